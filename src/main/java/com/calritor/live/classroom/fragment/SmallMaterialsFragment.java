/*
 * Shows the activity's shared whiteboard fragment inside this fragment's layout and puts it in a
 * read-only state. initView binds the layout. doBusiness then removes the whiteboard fragment from
 * this child manager and adds it again under the whiteboard container. One second later it joins
 * the room taken from the activity's intent and locks the board. The activity must already hold
 * the whiteboard fragment and the room when doBusiness runs.
 */
package com.calritor.live.classroom.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.valrelia.core.base.common.BaseFragment;
import com.calritor.live.R;
import com.calritor.live.classroom.SmallClassActivity;
import com.calritor.live.classroom.bean.Room;
import com.calritor.live.databinding.FragmentSmallMaterialsBinding;

public class SmallMaterialsFragment extends BaseFragment {
    private FragmentSmallMaterialsBinding mBinding;

    public static SmallMaterialsFragment newInstance() {
        return new SmallMaterialsFragment();
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_small_materials;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View layout) {
        if (layout == null) {
            return;
        }
        mBinding = FragmentSmallMaterialsBinding.bind(layout);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void doBusiness() {
        SmallClassActivity mActivity = (SmallClassActivity) this.mActivity;
        if (mActivity == null) {
            return;
        }

        WhiteBoardFragment fragment = mActivity.getWhiteBoardFragment();
        // commitNow applies the removal synchronously, so it has finished before the add
        // transaction below is queued.
        getChildFragmentManager()
                .beginTransaction()
                .remove(fragment)
                .commitNow();

        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.layout_whiteboard, fragment)
                .show(fragment)
                .commit();

        // Runs 1000 ms later on the UI thread, after the asynchronous add has been queued. It
        // joins the board with the room's uuid and token, passing uid as a string user id, then
        // turns off device input and writing and locks the board through the activity.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            Room room = mActivity.getRoomFromIntent();
            mActivity.onWhiteboardChanged(room.whiteBoardUuid, room.whiteBoardRoomToken, room.uid + "");
            fragment.disableDeviceInputs(true);
            fragment.setWritable(false);
            mActivity.onLockWhiteboard(true);
        }, 1000L);
    }

    /**
     * mBinding is only set in initView, so this and getWhiteboardView need the view to have been
     * bound first.
     */
    public FrameLayout getShareView() {
        return mBinding.layoutShareVideo;
    }

    public FrameLayout getWhiteboardView() {
        return mBinding.layoutWhiteboard;
    }
}
