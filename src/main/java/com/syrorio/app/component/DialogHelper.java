/*
 * Static helpers that build and immediately show platform AlertDialogs: a text-input prompt, a
 * non-cancelable two-button confirmation, and a tappable list. Results reach the caller only
 * through the listeners passed in.
 */
package com.syrorio.app.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class DialogHelper {
    public interface InputDialogListener {
        void onContent(String content);
    }

    /**
     * 展示输入框弹窗
     */
    public static void showInputDialog(Context context, InputDialogListener listener) {
        EditText et = new EditText(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请输入昵称").setView(et);
        builder.setPositiveButton("确定", (dialog, which) -> {
            if (listener != null) {
                // The text is read and trimmed when the button is clicked; with a null listener
                // the click only closes the dialog.
                listener.onContent(et.getText().toString().trim());
            }
        }).show();
    }

    public static void show(Context context, String title, String msg, String positive, String negative, DialogInterface.OnClickListener onClick) {
        // setCancelable(false) means back presses and outside taps don't close it; only the
        // buttons do, and the negative one just dismisses.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(positive, onClick)
                .setNegativeButton(negative, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * 展示列表对话框
     */
    public static void showListDialog(Context context, String[] content, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The listener's which argument is the index of the tapped entry in content.
        builder.setItems(content, onClickListener);
        builder.create().show();
    }
}
