/*
 * Shows dialogs that cannot be dismissed without pressing the positive button. The action code
 * picks the title, the fallback message and whether confirming finishes the calling activity. For
 * showMultiLimit, confirming always finishes it.
 */
package com.calritor.live.classroom.herlper

import android.app.Activity
import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.calritor.live.R

class SystemNoticeDialogHelper {

    companion object {
        /**
         * 系统通知的弹框，action 为 2 或 5 时确认后关闭当前页面。
         */
        fun showSystemNotice(context: Context, action: Int, text: String?) {
            // Actions 2 and 5 pick the close strings and set the close flag; any other value, for
            // example 3, picks the warn strings and keeps the page open.
            val (title, message, isClose) = if (action == 2 || action == 5) {
                Triple(
                    R.string.system_notice_close,
                    R.string.system_notice_close_msg,
                    true
                )
            } else {
                Triple(
                    R.string.system_notice_warn,
                    R.string.system_notice_warn_msg,
                    false
                )
            }

            MaterialDialog(context).show {
                title(title)
                // Text passed in wins; the string resource is shown only when text is null.
                message(text = text ?: StringUtils.getString(message))
                cancelable(false)
                positiveButton {
                    if (isClose) {
                        // The context must be an Activity, or this cast fails when the button is
                        // pressed.
                        ActivityUtils.finishActivity(context as Activity)
                    }
                }
            }
        }

        fun showMultiLimit(context: Context) {
            MaterialDialog(context).show {
                title(R.string.system_notice_warn)
                message(R.string.live_multi_limit_error)
                cancelable(false)
                positiveButton {
                    // Confirming always closes the page, whatever caused the limit error.
                    ActivityUtils.finishActivity(context as Activity)
                }
            }
        }
    }
}
