/*
 * Fragment that only binds the one-to-one layout. newInstance attaches an empty argument Bundle,
 * initView binds the view when one is given, and the data and business hooks do nothing.
 */
package com.calritor.live.classroom.fragment;

import android.os.Bundle;
import android.view.View;

import com.valrelia.core.base.common.BaseFragment;
import com.calritor.live.R;
import com.calritor.live.databinding.FragmentOne2oneBinding;

public class One2OneFragment extends BaseFragment {

    private FragmentOne2oneBinding mBinding;

    public static One2OneFragment newInstance() {

        Bundle args = new Bundle();

        One2OneFragment fragment = new One2OneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_one2one;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

        // Binding happens only when a view is supplied; otherwise mBinding stays null.
        if (v != null) {
            mBinding = FragmentOne2oneBinding.bind(v);
        }
    }

    @Override
    protected void onLazyInitView() {
        super.onLazyInitView();
    }

    @Override
    public void doBusiness() {

    }
}
