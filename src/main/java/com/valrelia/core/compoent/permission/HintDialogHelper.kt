/*
 * Shows permission alert dialogs on the current top activity. One dialog asks whether to continue
 * a permission request and passes the answer back through ShouldRequest. The other sends the user
 * to the app's system settings page. Each does nothing when there is no top activity.
 */
package com.valrelia.core.compoent.permission

import androidx.core.text.HtmlCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.valrelia.core.R

class HintDialogHelper {

    companion object {

        /**
         * Each button dismisses the dialog and then answers. OK continues the request with true
         * and Cancel with false. Closing the dialog any other way sends no answer.
         */
        fun showRationaleDialog(shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null) {
                // The labels are wrapped in a font tag so HtmlCompat colors them. Passing null as
                // the resource id makes the dialog use this text instead.
                val ok = "<font color='#EA5517'>" + StringUtils.getString(android.R.string.ok) + "</font>"
                val cancel = "<font color='#EA5517'>" + StringUtils.getString(android.R.string.cancel) + "</font>"
                MaterialDialog(topActivity).show {
                    title(android.R.string.dialog_alert_title)
                    message(R.string.permission_rationale_message)
                    negativeButton(null, HtmlCompat.fromHtml(cancel, HtmlCompat.FROM_HTML_MODE_LEGACY)) {
                        it.dismiss()
                        shouldRequest.again(false)
                    }
                    positiveButton(null, HtmlCompat.fromHtml(ok, HtmlCompat.FROM_HTML_MODE_LEGACY)) {
                        it.dismiss()
                        shouldRequest.again(true)
                    }
                }
            }
        }

        fun showOpenAppSettingDialog() {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null) {
                MaterialDialog(topActivity).show {
                    title(android.R.string.dialog_alert_title)
                    message(R.string.permission_denied_forever_message)
                    negativeButton(android.R.string.cancel) {
                        it.dismiss()
                    }
                    positiveButton(android.R.string.ok) {
                        it.dismiss()
                        PermissionUtils.launchAppDetailsSettings()
                    }
                }
            }
        }

    }

}
