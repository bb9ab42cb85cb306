/*
 * Bottom sheet fragment base that fills in the IBaseDialogView hooks during the fragment
 * lifecycle. The layout comes from onBindLayout, then arguments go to onParseIntent once the view
 * exists, and doBusiness runs last. Context, activity and root view are kept in fields for
 * subclasses.
 */
package com.valrelia.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 *  @desc : BottomSheetDialogFragment基类
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements IBaseDialogView {

    protected Context mContext;
    protected View mView;
    protected AppCompatActivity mActivity;

    @Override
    public void onAttach(Context context) {
        // Stored before super runs, so the field is set even during the superclass's attach work.
        this.mContext = context;
        super.onAttach(context);
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        this.mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the dialog's container.
        mView = inflater.inflate(onBindLayout(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is null when no arguments were set, and then onParseIntent is not called.
        if (bundle != null) {
            onParseIntent(bundle);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onParseIntent, so business logic can use the parsed arguments.
        doBusiness();
    }

}
