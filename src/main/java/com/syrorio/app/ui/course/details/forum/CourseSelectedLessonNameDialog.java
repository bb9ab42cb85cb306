/*
 * Shows the course's lessons in a bottom-sheet list and hands the tapped lesson back through a
 * callback. The list arrives as a parcelable array in the arguments, is bound to a simple adapter
 * in doBusiness, and a tap forwards the item to the listener and closes the sheet.
 */
package com.syrorio.app.ui.course.details.forum;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.base.BaseBottomSheetDialogFragment;
import com.syrorio.app.R;
import com.syrorio.app.databinding.CommonRvBinding;
import com.syrorio.app.ui.course.details.forum.response.CourseLessonNameRes;
import com.calritor.data.callback.SuccessCallback;

import java.util.ArrayList;

public class CourseSelectedLessonNameDialog extends BaseBottomSheetDialogFragment
        implements BaseQuickAdapter.OnItemClickListener {
    private static final String BUNDLE_DATA = "data";
    private CourseSelectedLessonNameAdapter mAdapter;
    private CommonRvBinding mBinding;
    private SuccessCallback<CourseLessonNameRes> callback;

    /**
     * Stores the list as parcelables so the sheet can rebuild it from its arguments.
     */
    public static CourseSelectedLessonNameDialog newInstance(ArrayList<CourseLessonNameRes> data) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(BUNDLE_DATA, data);
        CourseSelectedLessonNameDialog dialog = new CourseSelectedLessonNameDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onParseIntent(Bundle arguments) {
    }

    @Override
    public int onBindLayout() {
        return R.layout.common_rv;
    }

    @Override
    public void doBusiness() {
        Bundle arguments = getArguments();
        mBinding = CommonRvBinding.bind(mView);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Without arguments the adapter is never created.
        if (arguments != null)
            mAdapter = new CourseSelectedLessonNameAdapter(arguments.getParcelableArrayList(BUNDLE_DATA));
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CourseLessonNameRes data = mAdapter.getItem(position);
        // The callback fires only when a listener is set and the tapped position resolves to an
        // item.
        if (callback != null && data != null) {
            callback.onSuccess(data);
        }
        // Closes the sheet on every tap, whether or not a lesson was passed back.
        dismiss();
    }

    /**
     * Should be called before the sheet is shown, since a tap reads this field straight away.
     */
    public void setOnLessonNameListener(SuccessCallback<CourseLessonNameRes> callback) {
        this.callback = callback;
    }

    private static class CourseSelectedLessonNameAdapter extends BaseQuickAdapter<CourseLessonNameRes, BaseViewHolder> {
        public CourseSelectedLessonNameAdapter(ArrayList<CourseLessonNameRes> data) {
            super(R.layout.init_item_sel_lv0, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseLessonNameRes item) {
            // Each row shows only the lesson name.
            helper.setText(R.id.tv_name, item.getName());
        }
    }
}
