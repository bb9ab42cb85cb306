/*
 * Sends a collect or uncollect request for one target once the login check passes, then reports
 * success or failure to a listener and shows a toast with the outcome.
 */
package com.syrorio.app.ui.shop.home.view;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.syrorio.app.R;
import com.syrorio.app.data.network.api.UserService;
import com.syrorio.app.ui.login.state.LoginContextImpl;
import com.syrorio.app.ui.user.attention.CancelAttentionParams;
import com.calritor.data.NetworkClient;
import com.calritor.data.exception.BusinessException;
import com.calritor.data.response.BaseCallback;

public class CollectionHelper {

    /**
     * 收藏或取消收藏
     *
     * @param context 上下文用于校验登录
     * @param targetId 目标ID
     * @param attentionStatus 0取消收藏，其他为收藏
     * @param listener 监听操作结果
     */
    public static void execute(Context context, String targetId, int attentionStatus, OnCollectionListener listener) {
        // The request is built and sent only inside this callback, so whether it runs at all
        // depends on verifyStatus.
        LoginContextImpl.getInstance().verifyStatus(context, () -> {
            CancelAttentionParams params = new CancelAttentionParams(false);
            params.target_id = targetId;
            // Per the doc comment 0 cancels and any other value collects; the same value later
            // picks which success toast is shown.
            params.attention_status = attentionStatus;
            NetworkClient.getInstance().create(UserService.class)
                    .cancelAttentionCall(params.create())
                    .enqueue(new BaseCallback<>(data -> {
                        // On success the listener is told before the toast appears; on failure the
                        // toast comes first.
                        listener.onResult(true);
                        ToastUtils.showShort(params.attention_status == 0 ? R.string.shop_collect_cancel : R.string.shop_collect_success);
                    }, e -> {
                        // The toast text is the exception's message in either branch.
                        String msg = e instanceof BusinessException ? ((BusinessException) e).getMessage() : e.getMessage();
                        ToastUtils.showShort(msg);
                        listener.onResult(false);
                    }));
        });
    }

    /**
     * Receives true after a successful response and false after any error passed to the callback.
     */
    public interface OnCollectionListener {
        void onResult(boolean success);
    }
}
