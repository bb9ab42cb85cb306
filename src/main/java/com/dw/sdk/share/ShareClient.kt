package com.dw.sdk.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 分享: hands a page or an image to the system share sheet.
 */
class ShareClient {

    companion object {

        /**
         * Shares a page: the title as subject, the text and the url as the message.
         */
        fun startShare(context: Context, title: String?, text: String?, url: String?) {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, listOf(text, url).filterNot { it.isNullOrEmpty() }.joinToString("\n"))
            start(context, Intent.createChooser(intent, title))
        }

        /**
         * Shares an image; the app that receives it may read the uri.
         */
        fun startShareImage(context: Context, uri: Uri) {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            start(context, Intent.createChooser(intent, null))
        }

        private fun start(context: Context, chooser: Intent) {
            if (context !is Activity) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(chooser)
        }
    }
}
