/*
 * Operations that switch the session between logged-in and logged-out states.
 */
package com.syrorio.app.ui.login.state;

public interface LoginContext {
    void login();

    void logout();
}
