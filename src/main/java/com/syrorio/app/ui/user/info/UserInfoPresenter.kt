/*
 * Declares a presenter that adds no members to BasePresenter.
 */
package com.syrorio.app.ui.user.info

import com.valrelia.core.base.BasePresenter

class UserInfoPresenter : BasePresenter()
