/*
 * Callback a login state invokes to let the caller's action proceed.
 */
package com.syrorio.app.ui.login.state;

public interface ActionCallback {
    void onAction();
}
