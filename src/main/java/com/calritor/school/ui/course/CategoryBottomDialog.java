/*
 * Shows a bottom sheet listing course tags that arrive as a JSON string in the fragment arguments.
 * newInstance stores the string, and onAttach applies the sheet style. onCreateView parses the
 * string into a TagModel list and inflates the layout. onViewCreated wires that list into a
 * single-column adapter with dividers. Each row and each click pick the tag's name in the app's
 * current language, and a click passes that name and the tag to the registered listener; the
 * cancel view closes the sheet.
 */
package com.calritor.school.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.util.AppLanguageUtils;
import com.valrelia.core.widget.SpacesItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calritor.school.R;
import com.calritor.school.databinding.DialogBottomRecyclerBinding;
import com.calritor.school.ui.course.bean.TagModel;
import com.calritor.school.weiget.CourseCategoryPopup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryBottomDialog extends BottomSheetDialogFragment implements BaseQuickAdapter.OnItemClickListener {

    private DialogBottomRecyclerBinding mBinding;
    /**
     * Argument key for the JSON text; onCreateView reads it with the same literal, so both must
     * stay equal.
     */
    private static final String BUNDLE_DATA = "data";
    /**
     * Tags parsed from the arguments; this stays null if no arguments were set.
     */
    private ArrayList<TagModel> mData;
    private ExchangeAdapter mAdapter;

    private CourseCategoryPopup.OnCategorySelectListener onCategorySelectListener;

    /**
     * Despite its name, showType must be a JSON array of TagModel objects, because onCreateView
     * parses this argument as ArrayList<TagModel>.
     */
    public static CategoryBottomDialog newInstance(String showType) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_DATA, showType);
        CategoryBottomDialog fragment = new CategoryBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // Set here, before the fragment builds its dialog, so the custom bottom sheet theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Dims the content behind the sheet to half strength, but only when a dialog already
            // exists at this point.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.dimAmount = 0.5f;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            String type = bundle.getString("data");
            Gson gson = new Gson();
            // Gson needs the TypeToken to keep the generic element type; without it the list would
            // hold untyped maps instead of TagModel objects.
            Type type1 = new TypeToken<ArrayList<TagModel>>() {
            }.getType();
            mData = gson.fromJson(type, type1);
        }
        mBinding = DialogBottomRecyclerBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        SpacesItemDecoration mDecoration = new SpacesItemDecoration(mContext, 1)
                .setParam(R.color.divider_color, 1, 0, 0);
        mBinding.recycler.addItemDecoration(mDecoration);
        // The adapter is built from mData, so onCreateView must have parsed the arguments first.
        mAdapter = new ExchangeAdapter(mData);
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mBinding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks do nothing until setOnCategorySelectListener has been called.
        if(onCategorySelectListener != null){
            // Language type 1 picks the cn name, 2 the tc name and 3 the en name; any other value
            // leaves title null, and the listener still receives that null.
            int type = AppLanguageUtils.Companion.getLanguageType();
            String title = null;
            switch (type) {
                case 1:
                    title = mAdapter.getData().get(position).getCn_name();
                    break;
                case 2:
                    title = mAdapter.getData().get(position).getTc_name();
                    break;
                case 3:
                    title = mAdapter.getData().get(position).getEn_name();
                    break;
            }
            onCategorySelectListener.onCategorySelect(title,mAdapter.getData().get(position));
        }
    }

    /**
     * Static, so it cannot reach the fragment's fields; the context used in convert is the
     * adapter's own inherited one.
     */
    private static class ExchangeAdapter extends BaseQuickAdapter<TagModel, BaseViewHolder> {

        public ExchangeAdapter(List<TagModel> data) {
            super(R.layout.item_simple_textview, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TagModel item) {
            // Uses the same language-to-name mapping as onItemClick, so a row's text matches the
            // title sent on click.
            int type = AppLanguageUtils.Companion.getLanguageType();
            String title = null;
            switch (type) {
                case 1:
                    title = item.getCn_name();
                    break;
                case 2:
                    title = item.getTc_name();
                    break;
                case 3:
                    title = item.getEn_name();
                    break;
            }
            // Selected tags are drawn in the accent color and others in black; selection state
            // comes only from the TagModel itself.
            helper.setTextColor(R.id.title_tv, ContextCompat.getColor(mContext, item.getSelected() ? R.color.colorAccent : R.color.black))
            .setText(R.id.title_tv,title);
        }
    }

    /**
     * The listener is read at click time, so it may be set before or after the sheet is shown.
     */
    public void setOnCategorySelectListener(CourseCategoryPopup.OnCategorySelectListener onCategorySelectListener) {
        this.onCategorySelectListener = onCategorySelectListener;
    }
}
