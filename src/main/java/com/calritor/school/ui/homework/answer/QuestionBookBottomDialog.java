/*
 * Shows a bottom sheet that lays question entries out in a six-column grid, with one outlined cell
 * per entry showing its index. The entries arrive as a JSON array string in the fragment
 * arguments. Gson parses them into QuestionBookBean objects in onCreateView, and onViewCreated
 * hands them to the adapter, so parsing has to happen before the adapter is built. The cancel
 * button dismisses the sheet.
 */
package com.calritor.school.ui.homework.answer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.widget.DrawableBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calritor.school.R;
import com.calritor.school.databinding.DialogBottomRecyclerBinding;
import com.calritor.school.weiget.GridIrregularSpacingDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class QuestionBookBottomDialog extends BottomSheetDialogFragment implements BaseQuickAdapter.OnItemClickListener {
    private static final String BUNDLE_DATA = "data";
    private DialogBottomRecyclerBinding mBinding;
    private QuestionBookAdapter mAdapter;
    private ArrayList<QuestionBookBean> mData;
    private Context mContext;

    /**
     * The JSON goes into the arguments bundle, which Android keeps when it recreates the fragment,
     * so the list can be parsed again after recreation.
     */
    public static QuestionBookBottomDialog newInstance(String data) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_DATA, data);
        QuestionBookBottomDialog fragment = new QuestionBookBottomDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        // setStyle only works before the dialog is created, and onAttach runs before that, so the
        // custom bottom sheet theme applies here.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Dims the content behind the sheet to half strength. This is skipped when there is no
            // dialog.
            getDialog().getWindow().getAttributes().dimAmount = 0.5f; // 设置阴影
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            String data = arguments.getString(BUNDLE_DATA);
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // QuestionBookBean objects rather than generic maps. If there are no arguments, mData
            // stays null.
            Type type = new TypeToken<ArrayList<QuestionBookBean>>() {
            }.getType();
            this.mData = new Gson().fromJson(data, type);
        }

        mBinding = DialogBottomRecyclerBinding.inflate(inflater);
        return mBinding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int spanCount = 6;
        mBinding.recycler.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // The decoration gets the same spanCount as the grid, so changing the column count here
        // updates both together.
        GridIrregularSpacingDecoration spacingDecoration = new GridIrregularSpacingDecoration(spanCount, 20, 20);
        mBinding.recycler.addItemDecoration(spacingDecoration);

        // mData is whatever onCreateView parsed, so the adapter can receive null when no arguments
        // were set.
        mAdapter = new QuestionBookAdapter(mData);
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mBinding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuestionBookBottomDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    private OnQuestionBookSelectListener onQuestionBookSelectListener;

    public void setOnQuestionBookSelectListener(OnQuestionBookSelectListener onQuestionBookSelectListener) {
        this.onQuestionBookSelectListener = onQuestionBookSelectListener;
    }

    public interface OnQuestionBookSelectListener {
        void onQuestionBookSelect(String result, QuestionBookBean questionBookBean);
    }

    /**
     * Binds each entry to item_questionbook_textview, showing only its index in title_tv.
     */
    private static class QuestionBookAdapter extends BaseQuickAdapter<QuestionBookBean, BaseViewHolder> {
        public QuestionBookAdapter(List<QuestionBookBean> data) {
            super(R.layout.item_questionbook_textview, data);
        }

        @Override
        protected void convert(BaseViewHolder bindingHolder, QuestionBookBean item) {
            // An index of 3 renders as "3". Each bind builds a fresh outline drawable with a
            // width-2.0 orange line and no corner rounding, so recycled cells never share a
            // background.
            String index = String.valueOf(item.getIndex());
            Drawable drawable = new DrawableBuilder()
                    .line(ColorUtils.getColor(R.color.orange_ff))
                    .lineWidth(2.0f)
                    .corner(0)
                    .build();
            bindingHolder.getView(R.id.title_tv).setBackground(drawable);
            bindingHolder.setText(R.id.title_tv, index);
        }
    }
}
