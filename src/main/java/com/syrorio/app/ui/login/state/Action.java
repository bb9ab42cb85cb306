/*
 * Contract for a login state deciding what happens when status is verified.
 */
package com.syrorio.app.ui.login.state;

import android.content.Context;

public interface Action {
    void verifyStatus(Context context, ActionCallback callback);
}
