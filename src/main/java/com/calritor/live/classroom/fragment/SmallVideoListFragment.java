/*
 * Shows the classroom's users in a horizontal RecyclerView and updates single rows when media or
 * signal state changes. initData builds the adapter from the local uid and the activity's user
 * list, and initView attaches that adapter to the list. The adapter therefore has to exist by the
 * time initView runs. setUserMute and setSignal look up a user by uid in the adapter's own list,
 * change one field and rebind only that row.
 */
package com.calritor.live.classroom.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.valrelia.core.base.common.BaseFragment;
import com.calritor.live.R;
import com.calritor.live.classroom.SmallClassActivity;
import com.calritor.live.classroom.adapter.ClassVideoAdapter;
import com.calritor.live.classroom.bean.User;
import com.calritor.live.databinding.FragmentVideoBinding;

import java.util.List;

public class SmallVideoListFragment extends BaseFragment {
    private FragmentVideoBinding mBinding;

    private ClassVideoAdapter mClassVideoAdapter;

    public static SmallVideoListFragment newInstance() {
        return new SmallVideoListFragment();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        SmallClassActivity mActivity = (SmallClassActivity) this.mActivity;
        // The adapter is given the local user's uid from the room in the launching intent, and the
        // activity's current user list as its first data.
        mClassVideoAdapter = new ClassVideoAdapter(mActivity.getRoomFromIntent().uid);
        mClassVideoAdapter.setNewData(mActivity.getUserList());
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View layout) {
        if (layout == null) {
            return;
        }
        mBinding = FragmentVideoBinding.bind(layout);
        initVideoList();
    }

    private void initVideoList() {
        // Item animation is turned off, so the notifyItemChanged calls below redraw a row in place
        // without a change animation.
        mBinding.videoRecycler.getItemAnimator().setChangeDuration(0L);
        mBinding.videoRecycler.setItemAnimator(null);
        mBinding.videoRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Adds 10 dp of space on the right of every item except the last. For example, with 3
        // items, positions 0 and 1 get 10 dp and position 2 gets none.
        mBinding.videoRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            //间隔
            private final int spacing = ConvertUtils.dp2px(10);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) {
                    return;
                }

                int itemCount = adapter.getItemCount();
                int currentPosition = parent.getChildLayoutPosition(view);

                // getChildLayoutPosition gives NO_POSITION (-1) for a view with no layout
                // position. That only equals itemCount - 1 when the adapter is empty, and in that
                // case no spacing is added.
                if (currentPosition == itemCount - 1) {
                    return;
                }

                outRect.right = spacing;
            }
        });
        mBinding.videoRecycler.setAdapter(mClassVideoAdapter);
    }

    @Override
    public void doBusiness() {

    }

    /**
     * Replaces the whole list. The call is ignored until initData has created the adapter.
     */
    public final void setNetData(List<User> userList) {
        if (mClassVideoAdapter != null) {
            mClassVideoAdapter.setNewData(userList);
        }
    }

    /**
     * mute true stores 0 and mute false stores 1, in enableVideo or enableAudio depending on
     * isVideo. An unknown uid changes nothing. Unlike setNetData there is no adapter null check,
     * so initData must already have run.
     */
    public void setUserMute(int uid, boolean mute, boolean isVideo) {
        List<User> userList = mClassVideoAdapter.getData();
        User user = CollectionUtils.find(userList, item -> item.uid == uid);
        if (user == null) {
            return;
        }
        if (isVideo) {
            user.enableVideo = mute ? 0 : 1;
        } else {
            user.enableAudio = mute ? 0 : 1;
        }
        int index = userList.indexOf(user);
        if (index >= 0 && index < userList.size()) {
            mClassVideoAdapter.notifyItemChanged(index);
        }

    }

    /**
     * Stores signal as the user's quality without changing it and rebinds only that row. Unknown
     * uids are ignored.
     */
    public final void setSignal(int uid, int signal) {
        List<User> userList = mClassVideoAdapter.getData();
        User user = CollectionUtils.find(userList, item -> item.uid == uid);
        if (user == null) {
            return;
        }
        user.quality = signal;
        int index = userList.indexOf(user);
        if (index >= 0 && index < userList.size()) {
            mClassVideoAdapter.notifyItemChanged(index);
        }
    }
}
