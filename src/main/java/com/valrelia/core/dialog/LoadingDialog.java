/*
 * A modal dialog that shows the wait_dialog layout with a text message, which defaults to the
 * base_dialog_loading string. Either setMessage overload can replace the message later.
 */
package com.valrelia.core.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valrelia.core.R;
import com.valrelia.core.widget.SmartTextView;

public class LoadingDialog extends AppCompatDialog {

	private final SmartTextView tvWaitMessage;

	public LoadingDialog(Context context) {
		this(context, StringUtils.getString(R.string.base_dialog_loading));
	}

	public LoadingDialog(Context context, CharSequence message) {
		super(context, R.style.LoadingDialogStyle);
		View view = View.inflate(context, R.layout.wait_dialog, null);
		setContentView(view);
		Window window = this.getWindow();
		if (window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			// Sets the window's y offset to minus 100 dp in pixels; for a centered window, a
			// negative y moves it upward.
			params.y = -ConvertUtils.dp2px(100f);
		}
		tvWaitMessage = view.findViewById(R.id.tv_wait_message);
		tvWaitMessage.setText(message);
		// Back press still cancels the dialog, but touches outside it do not.
		setCanceledOnTouchOutside(false);
		setCancelable(true);
	}

	public void setMessage(String message) {
		this.tvWaitMessage.setText(message);
	}

	public void setMessage(int message) {
		this.tvWaitMessage.setText(message);
	}
}
