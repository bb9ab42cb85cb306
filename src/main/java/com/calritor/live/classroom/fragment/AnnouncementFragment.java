/*
 * Fragment that shows announcement text in a scrollable view, with an empty-state label until text
 * arrives. initView binds the view, and setAnnouncement later hides the empty label and sets the
 * text on the UI thread after a short delay.
 */
package com.calritor.live.classroom.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.valrelia.core.base.common.BaseFragment;
import com.calritor.live.R;
import com.calritor.live.databinding.FragmentAnnouncementBinding;

public class AnnouncementFragment extends BaseFragment {

    private FragmentAnnouncementBinding mBinding;

    public static AnnouncementFragment newInstance() {
        return new AnnouncementFragment();
    }

    @Override
    public void initData(Bundle bundle) {
        // Keeps this fragment instance across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_announcement;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        if (v != null) {
            mBinding = FragmentAnnouncementBinding.bind(v);
            // Lets a long announcement scroll inside the TextView itself.
            mBinding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    @Override
    protected void onLazyInitView() {
        super.onLazyInitView();
    }

    @Override
    public void doBusiness() {

    }

    public void setAnnouncement(String s) {
        // Posts to the UI thread 500 ms later, so it can be called from any thread. The binding
        // must already exist when the task runs.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            mBinding.tvEmpty.setVisibility(View.GONE);
            mBinding.tvContent.setText(s);
        }, 500);
    }
}
