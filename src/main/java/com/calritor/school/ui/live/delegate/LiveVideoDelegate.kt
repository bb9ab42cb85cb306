/*
 * Passes the main video container to BaseDelegate and adds no behaviour of its own.
 */
package com.calritor.school.ui.live.delegate

import com.valrelia.core.base.advanced.BaseDelegate
import com.calritor.school.ui.live.widget.MainVideoContainerFL

class LiveVideoDelegate(mainVideoContainerFL: MainVideoContainerFL) : BaseDelegate(mainVideoContainerFL)
