/*
 * Third-party login request whose body is the object itself, carrying type, user id, nickname,
 * avatar and email.
 */
package com.syrorio.app.ui.login;

import com.valrelia.core.base.BaseParams;

public class ThirdLoginParams extends BaseParams {

    public int type;

    public String third_user_id;

    public String nick_name;

    public String avatar;

    public String email;

    @Override
    protected Object requestBody() {
        return this;
    }

}
