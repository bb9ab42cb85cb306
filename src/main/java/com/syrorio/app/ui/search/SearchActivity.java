/*
 * Runs the product search entry screen. Hot keywords come from the network and recent keywords
 * from local storage through DataManager, and both are shown as tags. Typing asks for suggestions,
 * which appear in a list. Tapping a tag or suggestion, or pressing the keyboard's search key,
 * opens ShopProductSearchActivity. Typed keywords are saved at search time, and a confirm dialog
 * clears the recent ones.
 */
package com.syrorio.app.ui.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valrelia.core.base.activity.SimpleActivity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.widget.DrawableBuilder;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.ShopActivitySearchBinding;
import com.syrorio.app.ui.shop.search.ShopProductSearchActivity;
import com.syrorio.app.widget.MessageDialog;
import com.calritor.data.response.BaseCallback;

import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends SimpleActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        context.startActivity(starter);
    }

    private ShopActivitySearchBinding mBinding;
    private SearchClueAdapter mClueAdapter;
    private DataManager mDataManager;

    @Override
    protected View onBindView() {
        mBinding = ShopActivitySearchBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarLightMode(this, true);

        // Every fetch and save in doBusiness goes through this instance, so it must exist before
        // doBusiness runs.
        mDataManager = new DataManager();
        mBinding.searchLayout.setBackground(new DrawableBuilder()
                .fill(ColorUtils.getColor(R.color.gray_f2))
                .corner(30)
                .build());
    }

    @Override
    public void doBusiness() {
        initSearchHot();

        initSearchRecent();

        initClueView();

        // Empty text hides the clear button and suggestion list and skips the request; any other
        // text shows both and fetches suggestions for it.
        mBinding.etInput.setOnTextChangedListener(text -> {
            mBinding.ivClear.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            mBinding.recycler.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            if (!StringUtils.isEmpty(text)) {
                fetchClueData(text);
            }
        });

        // Returning false leaves the editor action unconsumed, so the default handling still runs.
        mBinding.etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this);

                Editable text = mBinding.etInput.getText();
                // Only non-empty text is saved as a recent keyword, while empty text still opens
                // the results screen with "".
                if (!StringUtils.isEmpty(text)) {
                    mDataManager.saveNativeKeyword(text.toString());
                    ShopProductSearchActivity.start(mContext, text.toString());
                } else {
                    ShopProductSearchActivity.start(mContext, "");
                }
                KeyboardUtils.hideSoftInput(this);
            }
            return false;
        });

        mBinding.tvCancel.setOnClickListener(v -> finish());
        mBinding.ivClear.setOnClickListener(v -> mBinding.etInput.setText(""));

        mBinding.etInput.requestFocus();
        KeyboardUtils.showSoftInput();
    }

    private void initSearchHot() {
        // The transformer is given this activity. On success the hot tags are built, and a tap
        // searches for the tapped word.
        mDataManager.fetchNotKeywordsData()
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<HotWordRes>>() {
                    @Override
                    public void onSuccess(List<HotWordRes> list) {
                        SearchKeywordAdapter adapter = new SearchKeywordAdapter(mContext,
                                mBinding.getRoot(), list, SearchKeywordAdapter.LabelType.HOT);
                        mBinding.flHot.setAdapter(adapter);
                        mBinding.flHot.setOnTagClickListener((view, position, parent) -> {
                            // position indexes the same list that was handed to the adapter, so it
                            // maps to the tapped tag.
                            ShopProductSearchActivity.start(mContext, list.get(position).getName());
                            KeyboardUtils.hideSoftInput(SearchActivity.this);
                            return false;
                        });
                    }
                });
    }

    private void initSearchRecent() {
        List<String> recordedWords = mDataManager.fetchNativeKeyword();
        // With no saved keywords the section keeps the visibility its layout declares, and no
        // clear handler is set.
        if (CollectionUtils.isEmpty(recordedWords)) {
            return;
        }
        setRecentViewStatus(View.VISIBLE);
        // Wraps each saved string in a HotWordRes holding only the name, so the shared tag adapter
        // can show it.
        List<HotWordRes> recentWords = (List<HotWordRes>) CollectionUtils.collect(recordedWords,
                o -> {
                    HotWordRes bean = new HotWordRes();
                    bean.setName(o);
                    return bean;
                });
        SearchKeywordAdapter adapter = new SearchKeywordAdapter(mContext, mBinding.getRoot(),
                recentWords, SearchKeywordAdapter.LabelType.RECENT);
        mBinding.flRecent.setAdapter(adapter);
        mBinding.flRecent.setOnTagClickListener((view, position, parent) -> {
            ShopProductSearchActivity.start(mContext, recentWords.get(position).getName());
            KeyboardUtils.hideSoftInput(SearchActivity.this);
            return false;
        });
        mBinding.tvClear.setOnClickListener(v -> {
            // The dialog is built once and reused, and isAdded keeps it from being shown a second
            // time while it is already on screen.
            if (dialog == null) {
                dialog = MessageDialog.Companion.newInstance()
                        .setMessage(R.string.search_history_clear)
                        .setOnClickListener(v1 -> {
                            // Confirming empties the tags, clears the stored records and hides the
                            // section.
                            adapter.clear();
                            SearchRecordHelper.INSTANCE.clear();
                            setRecentViewStatus(View.GONE);
                            dialog.dismiss();
                        });
            }
            if (dialog.isAdded()) return;
            dialog.show(getSupportFragmentManager(), "SearchActivity");
        });
    }

    private MessageDialog dialog;

    /**
     * The label, the clear button and the tag flow always change visibility together.
     */
    private void setRecentViewStatus(int status) {
        mBinding.tvRecentText.setVisibility(status);
        mBinding.tvClear.setVisibility(status);
        mBinding.flRecent.setVisibility(status);
    }


    private void initClueView() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mClueAdapter = new SearchClueAdapter();
        mBinding.recycler.setAdapter(mClueAdapter);

        // The typed text, not the tapped suggestion, is saved as a recent keyword, while the
        // search itself uses the suggestion.
        mClueAdapter.setOnItemClickListener((adapter, view, position) -> {
            Editable text = mBinding.etInput.getText();
            if (!StringUtils.isEmpty(text)) {
                mDataManager.saveNativeKeyword(text.toString());
            }
            ShopProductSearchActivity.start(mContext, mClueAdapter.getItem(position));
            KeyboardUtils.hideSoftInput(SearchActivity.this);
        });
    }

    /**
     * Holds the most recent keyword sent for suggestions, so replies to older ones can be dropped.
     */
    private String mLatestClueKeyword;

    private void fetchClueData(String keyword) {
        mLatestClueKeyword = keyword;
        // Old suggestions are cleared at once so they never show under new text.
        mClueAdapter.setNewData(null);
        mDataManager.fetchClueData(keyword).enqueue(new BaseCallback<>(data -> {
            // A reply is shown only if no newer keyword was sent since. For example, typing "ab"
            // then "abc" makes a late reply for "ab" fail this check and be discarded.
            if (keyword.equals(mLatestClueKeyword)) {
                mClueAdapter.setNewData(data);
                mClueAdapter.setKeyword(keyword);
            }
        }));
    }

}
