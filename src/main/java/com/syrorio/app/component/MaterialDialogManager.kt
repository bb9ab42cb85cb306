/*
 * Wraps Material Dialogs in two static helpers. One lists the items of an array resource and
 * passes the tapped index to a callback. The other shows the fixed search_history_clear message
 * with confirm and cancel buttons.
 */
package com.syrorio.app.component

import android.content.Context
import androidx.annotation.ArrayRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.syrorio.app.R

class MaterialDialogManager {
    companion object {
        fun showListMaterialDialog(context: Context, @ArrayRes arrayId: Int, listener: (Int) -> Unit) {
            MaterialDialog(context).show {
                listItems(res = arrayId, selection = { _, index, _ ->
                    listener.invoke(index)
                })
            }
        }

        fun showNormalDialog(
            context: Context,
            listener: (() -> Unit)? = null,
        ) {
            MaterialDialog(context)
                .message(R.string.search_history_clear)
                .positiveButton(R.string.confirm, click = {
                    it.dismiss()
                    listener?.invoke()
                })
                .negativeButton(R.string.cancel, click = {
                    it.dismiss()
                })
                .show()
        }
    }
}
