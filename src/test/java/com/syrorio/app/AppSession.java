package com.syrorio.app;

import backend.Backend;

import com.syrorio.app.data.DataManager;
import com.syrorio.app.ui.login.CodeLoginParams;
import com.syrorio.app.ui.login.CodeParams;
import com.syrorio.app.ui.login.LoginEntity;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.component.BiometricHelper;

/**
 * Signs a user of the app in through the app's own code login calls (the SMS code read from the
 * backend's outbox), and keeps the session as the login screen does on success.
 */
public final class AppSession {

    private AppSession() {
    }

    public static LoginEntity signIn(String phone) {
        CodeParams code = new CodeParams();
        code.zone = "86";
        code.phone = phone;
        new DataManager().fetchCode(code).blockingFirst();
        CodeLoginParams login = new CodeLoginParams();
        login.zone = "86";
        login.phone = phone;
        login.verify_code = Backend.get().lastCode(phone);
        LoginEntity entity = new DataManager().codeLogin(login.create()).blockingFirst().getData();
        SyncClassLoginManager.INSTANCE.login(entity);
        Wait.until(() -> entity.getToken().equals(SyncClassLoginManager.INSTANCE.getToken())
                && entity.getId().equals(BiometricHelper.INSTANCE.fetchUserId()));
        return entity;
    }
}
