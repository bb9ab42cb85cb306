/*
 * Renders chat messages as rows of sender name, message text and head image. Each message's
 * content is read as a text message. The sender comes from the user info attached to it or,
 * failing that, from its extra string parsed as JSON into ChannelMsg.ExtraMsg. Name and head stay
 * as empty strings when neither source supplies them.
 */
package com.calritor.live.classroom.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.calritor.live.R;
import com.calritor.live.classroom.bean.msg.ChannelMsg;

import org.jetbrains.annotations.NotNull;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class MessageListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    public MessageListAdapter() {
        super(R.layout.item_chat_msg);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Message item) {
        TextMessage message = (TextMessage) item.getContent();
        UserInfo userInfo = message.getUserInfo();
        String name = "";
        String head = "";
        // Attached user info takes priority, and its extra field supplies the head image URL.
        if (userInfo != null) {
            userInfo = message.getUserInfo();
            name = userInfo.getName();
            head = userInfo.getExtra();
        } else if (!TextUtils.isEmpty(message.getExtra())) {
            // A null parse result leaves the name and head empty.
            ChannelMsg.ExtraMsg fromJson = GsonUtils.fromJson(message.getExtra(), ChannelMsg.ExtraMsg.class);
            if (fromJson != null) {
                name = fromJson.userName;
                head = fromJson.headUrl;
            }
        }
        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_msg_content, ((TextMessage) item.getContent()).getContent());
        // An empty head URL falls back to the default head drawable. With a URL, the same drawable
        // serves as placeholder and error image, so a failed load still shows it.
        if (StringUtils.isEmpty(head)) {
            helper.setImageResource(R.id.iv_head, R.drawable.ic_default_head);
        } else {
            ImageLoader.getInstance()
                    .load(head)
                    .skipLocalCache(true)
                    .error(R.drawable.ic_default_head)
                    .placeholder(R.drawable.ic_default_head)
                    .into(helper.getView(R.id.iv_head));
        }
    }
}
