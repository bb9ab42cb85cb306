/*
 * Binds a list of users to small video tiles that are built in code rather than inflated from a
 * layout. Each tile is sized so that five fit across the parent. On a full bind, the tile is
 * attached through VideoMediator either to the local video or to the remote stream for that user's
 * uid, and then shows the user's mute, signal and name state. Partial updates with payloads
 * refresh only that state and leave the video binding as it was.
 */
package com.calritor.live.classroom.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calritor.live.R;
import com.calritor.live.classroom.bean.User;
import com.calritor.live.classroom.mediator.VideoMediator;
import com.calritor.live.widget.RtcSmallVideoView;

import java.util.List;

/**
 * 视频
 */
public class ClassVideoAdapter extends BaseQuickAdapter<User, ClassVideoAdapter.VideoViewHolder> {
    private final int localUid;
    private final int spacing = ConvertUtils.dp2px(10);

    public ClassVideoAdapter(int localUid) {
        // No layout id is needed because onCreateDefViewHolder builds every tile itself.
        super(0);
        this.localUid = localUid;
    }

    @NonNull
    @Override
    protected VideoViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        RtcSmallVideoView videoView = new RtcSmallVideoView(mContext);
        videoView.init(R.layout.layout_video_small_class, true);
        // The parent's inner width is split into five columns, minus the gap. For a parent 1080 px
        // wide with 20 px padding on each side at a density of 3, this gives (1080 - 40) / 5 - 30
        // = 178 px.
        int width = (parent.getWidth() - parent.getPaddingEnd() - parent.getPaddingStart()) / 5 - spacing;
        videoView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return new VideoViewHolder(videoView);
    }

    @Override
    protected void convert(@NonNull VideoViewHolder holder, User user) {
        // The local user is matched by the uid given to the constructor. Every other user gets a
        // remote view keyed by their own uid.
        if (user.uid == localUid) {
            VideoMediator.setupLocalVideo(holder.view);
        } else {
            VideoMediator.setupRemoteVideo(holder.view, user.uid);
        }
        holder.convert(user);
    }

    @Override
    protected void convertPayloads(@NonNull VideoViewHolder helper, User item, @NonNull List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // Any payload means only the user's state changed, so the tile is refreshed without
        // setting up its video again.
        if (payloads.size() > 0) {
            helper.convert(item);
        }
    }


    static class VideoViewHolder extends BaseViewHolder {
        private final RtcSmallVideoView view;

        public VideoViewHolder(RtcSmallVideoView view) {
            super(view);
            this.view = view;
        }

        void convert(User user) {
            view.muteVideo(!user.isVideoEnable());
            view.muteAudio(!user.isAudioEnable());
            view.setSignal(user.quality);
            view.setName(user.userName);
        }
    }
}
