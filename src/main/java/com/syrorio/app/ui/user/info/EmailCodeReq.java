/*
 * Holds the email address for a verification code request; UpdateEmailFragment fills it in.
 */
package com.syrorio.app.ui.user.info;

public class EmailCodeReq {
    private String mail_number;

    public String getMail_number() {
        return mail_number;
    }

    public void setMail_number(String mail_number) {
        this.mail_number = mail_number;
    }
}
