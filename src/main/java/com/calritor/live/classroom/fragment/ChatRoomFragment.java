/*
 * Fragment for the chat room: a message list, an input box and a send button. Sent and received
 * messages are appended through addMessage. Older history is pulled page by page when the list is
 * scrolled to the top. Both paths also record messages in ChatRecordManager, so
 * setChatRoomHistoryMessages can later repopulate the list from that record. Two mute flags, one
 * for everyone and one for this user, together decide whether input is enabled.
 */
package com.calritor.live.classroom.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.common.BaseFragment;
import com.valrelia.core.widget.DrawableBuilder;
import com.calritor.live.R;
import com.calritor.live.classroom.BaseClassActivity;
import com.calritor.live.classroom.adapter.MessageListAdapter;
import com.calritor.live.databinding.FragmentChatroomBinding;
import com.calritor.live.sdk.ChatRecordManager;
import com.calritor.live.sdk.RtmManager;

import io.rong.imlib.model.Message;

import java.util.Collections;
import java.util.List;

public class ChatRoomFragment extends BaseFragment implements BaseQuickAdapter.UpFetchListener {

    private FragmentChatroomBinding mBinding;
    private MessageListAdapter mAdapter;

    private boolean isMuteAll;// 全员禁言
    private boolean isMuteLocal;// 单体禁言

    public static ChatRoomFragment newInstance() {
        return new ChatRoomFragment();
    }

    @Override
    public void initData(Bundle bundle) {
        setRetainInstance(true);
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_chatroom;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (v != null) {
            mBinding = FragmentChatroomBinding.bind(v);
        }

        mAdapter = new MessageListAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mBinding.rvMsg.setLayoutManager(manager);
        mBinding.rvMsg.setAdapter(mAdapter);
        // 设置聊天室历史消息回溯
        mAdapter.setUpFetchEnable(true);
        // Fetching triggers when the list reaches position 0, its topmost item.
        mAdapter.setStartUpFetchPosition(0);
        mAdapter.setUpFetchListener(this);

        // Initial colour follows isMuteAll, then setEditTextEnable restores the input state from
        // both mute flags and repaints the button on each later mute change.
        mBinding.btnSend.setBackgroundDrawable(new DrawableBuilder()
                .corner(6.0F)
                .fill(ColorUtils.getColor(isMuteAll ? R.color.gray_99 : R.color.colorAccent))
                .build());
        setEditTextEnable(!isMuteAll && !isMuteLocal);
    }

    @Override
    public void doBusiness() {
        mBinding.btnSend.setOnClickListener(v -> {
            Editable editable = mBinding.etInputBox.getText();

            // Empty or whitespace-only input is refused with a toast; otherwise the untrimmed text
            // is sent.
            if (null == editable || TextUtils.isEmpty(editable.toString().trim())) {
                ToastUtils.showShort(R.string.live_please_type);
                return;
            }

            sendMessage(editable.toString());
        });
    }

    @Override
    public void onUpFetch() {
        // Marks a fetch as in progress; the flag is cleared in both the success and error
        // callbacks.
        mAdapter.setUpFetching(true);

        long time = 0;
        // Defaults used when there is no anchor message: id -1 and time 0.
        int id = -1;
        List<Message> messages = mAdapter.getData();
        // The top item is the anchor, so history is requested relative to its sent time and id.
        Message anchor = messages.get(0);
        if (anchor != null) {
            time = anchor.getSentTime();
            id = anchor.getMessageId();
        }
        // A zero time, whether from no anchor or an anchor with no sent time, falls back to the
        // current time.
        if (time == 0) {
            time = TimeUtils.getNowMills();
        }

        RtmManager.instance().getChatRoomHistoryMessages(time, id, result -> {
            mAdapter.setUpFetching(false);

            // An empty page turns up-fetching off, so no further history requests are made.
            if (CollectionUtils.isEmpty(result)) {
                mAdapter.setUpFetchEnable(false);
                return;
            }

            // Reverses the returned order before the page is inserted at index 0, ahead of every
            // loaded message.
            Collections.reverse(result);

            mAdapter.addData(0, result);

            ChatRecordManager.INSTANCE.add(result);
        }, error -> mAdapter.setUpFetching(false));

    }

    public boolean isMuteAll() {
        return isMuteAll;
    }

    public void setMuteAll(boolean isMuteAll) {
        // Ignored before the view is bound, and the flag is not stored either, so an early call is
        // lost.
        if (mBinding == null) return;
        this.isMuteAll = isMuteAll;
        // Input stays enabled only when neither mute flag is set.
        setEditTextEnable(!isMuteAll && !isMuteLocal);
    }

    public void setMuteLocal(boolean isMuteLocal) {
        if (mBinding == null) return;
        this.isMuteLocal = isMuteLocal;
        setEditTextEnable(!isMuteAll && !isMuteLocal);
    }

    private void setEditTextEnable(boolean enable) {

        // Runs on the UI thread, so mute changes can be applied from any thread.
        runOnUiThread(() -> {
            mBinding.etInputBox.setEnabled(enable);
            mBinding.btnSend.setEnabled(enable);
            mBinding.etInputBox.setHint(enable ? R.string.live_chat_msg_hint : R.string.chat_muting);

            mBinding.btnSend.setBackgroundDrawable(new DrawableBuilder()
                    .corner(6.0F)
                    .fill(ColorUtils.getColor(enable ? R.color.colorAccent : R.color.gray_99))
                    .build());
        });
    }

    private void sendMessage(String message) {
        String userName = "";
        // Uses the activity's user name when hosted in BaseClassActivity; otherwise the name is
        // empty.
        if (mContext instanceof BaseClassActivity) {
            userName = ((BaseClassActivity) mContext).getUserName();
        }

        // The box is cleared and the message shown only in the success callback.
        RtmManager.instance().sendChatMessage(message, userName, msg -> {
            mBinding.etInputBox.setText("");
            addMessage(msg, true);
        });
    }

    public void addMessage(Message rtmMsg, boolean isAutoScrollToBottom) {
        runOnUiThread(() -> {
            mAdapter.addData(rtmMsg);
            if (isAutoScrollToBottom) {
                // getItemPosition returns -1 when the message is not in the list.
                mBinding.rvMsg.scrollToPosition(getItemPosition(rtmMsg));
            }

            // Every message appended here is also recorded, keeping ChatRecordManager in step with
            // the list.
            ChatRecordManager.INSTANCE.add(rtmMsg);
        });

    }

    public void setChatRoomHistoryMessages() {

        // Runs 200 ms later on the UI thread; an empty record leaves the current list untouched.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            List<Message> result = ChatRecordManager.INSTANCE.get();
            if (CollectionUtils.isEmpty(result)) {
                return;
            }

            // Replaces the whole list with the recorded messages, then scrolls to the last one.
            mAdapter.setNewData(result);

            Message message = result.get(result.size() - 1);
            mBinding.rvMsg.scrollToPosition(getItemPosition(message));
        }, 200);
    }

    private int getItemPosition(Message rtmMsg) {
        List<Message> data = mAdapter.getData();
        if (rtmMsg == null || data.isEmpty()) {
            return -1;
        }

        // indexOf matches through Message.equals and gives -1 when absent.
        return data.indexOf(rtmMsg);
    }
}
