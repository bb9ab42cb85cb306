/*
 * Binds search suggestion rows and colours the first place the current keyword appears in each
 * suggestion with the accent colour.
 */
package com.syrorio.app.ui.search;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrorio.app.R;

/**
 * 搜索界面—搜索词模糊搜索联想
 */
public class SearchClueAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Set by SearchActivity after each suggestion reply, and a null or empty value means no
     * highlight.
     */
    private String keyword;

    public SearchClueAdapter() {
        super(R.layout.shop_item_search_clue);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SpannableStringBuilder style = new SpannableStringBuilder(item);
        if (!StringUtils.isEmpty(keyword)) {
            // indexOf is case-sensitive and finds only the first match. For example, "apple pie"
            // with keyword "pie" gives index 6 and colours characters 6 to 9.
            int index = item.indexOf(keyword);
            if (index != -1) {
                style.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.colorAccent))
                        , index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        helper.setText(R.id.tv_clue_content, style);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
