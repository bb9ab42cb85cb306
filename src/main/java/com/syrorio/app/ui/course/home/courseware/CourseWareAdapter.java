/*
 * Binds each course-ware entry to a list row with a shadow, a validity line, a title that turns
 * grey when expired, a cover image, and a nested pseudo-list of the entry's stores. Clicks on the
 * row's bg view are only registered here; the owning screen handles them through its child-click
 * listener. Clicks inside the nested list are handled by the nested adapter, which opens a store's
 * detail list unless the store is expired. Rows and nested rows use the same rule: expired_flag ==
 * 1 means grey text.
 */
package com.syrorio.app.ui.course.home.courseware;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ShadowUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.syrorio.app.R;
import com.syrorio.app.ui.course.home.courseware.details.CourseWareDetailsListActivity;
import com.syrorio.app.ui.course.home.widget.BasePseudoViewHolder;
import com.syrorio.app.ui.course.home.widget.PseudoListAdapter;
import com.syrorio.app.ui.course.home.widget.PseudoListView;

import java.util.List;

public class CourseWareAdapter extends BaseQuickAdapter<CourseWareEntity, BaseViewHolder> {

    public CourseWareAdapter() {
        super(R.layout.course_item_learning_res);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseWareEntity item) {
        ShadowUtils.apply(helper.getView(R.id.root), new ShadowUtils.Config()
           .setShadowRadius(ConvertUtils.dp2px(8))
           .setShadowColor(ColorUtils.getColor(R.color.gray_f8))
           .setShadowSize(ConvertUtils.dp2px(4)));

        // An expired_time of 0 shows the permanent label. Any other value is read as epoch
        // milliseconds and formatted as year-month-day hour:minute. The title turns gray_99 only
        // when expired_flag is 1.
        helper.setText(R.id.tv_valid_time, StringUtils.getString(R.string.course_to_valid_period,
                item.getExpired_time() == 0 ? StringUtils.getString(R.string.shop_details_course_permanent) :
                        TimeUtils.millis2String(item.getExpired_time(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"))))
                .setText(R.id.tv_title, item.getName())
                .setTextColor(R.id.tv_title, ColorUtils.getColor(item.getExpired_flag() == 1?R.color.gray_99:R.color.black_1e))
                .addOnClickListener(R.id.bg);
        String coverUrl = item.getCover_url();
        // A null or empty URL sets the error drawable directly instead of calling the loader. Both
        // branches set an image, so a reused row never keeps the previous item's cover.
        if (StringUtils.isEmpty(coverUrl)) {
            helper.setImageResource(R.id.iv_cover_picture, R.drawable.ic_error);
        } else {
            ImageLoader.getInstance()
                    .load(coverUrl)
                    .crossFade()
                    .skipNetCache(true)
                    .angle(ConvertUtils.dp2px(4))
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_error)
                    .into(helper.getView(R.id.iv_cover_picture));
        }
        // A new nested adapter is built on every bind, so the nested list always reflects the
        // current item's store list, even when the row view is reused.
        helper.<PseudoListView>getView(R.id.plv_learning_res_list)
                .setAdapter(new ConcreteCourseWareAdapter(mContext, item.getCourseware_store_list()));
    }

    /**
     * Nested adapter for one entry's stores. Its data and context fields come from
     * PseudoListAdapter through the constructor.
     */
    private static class ConcreteCourseWareAdapter extends PseudoListAdapter<CourseWareEntity.CourseWareStoreBean> {

        public ConcreteCourseWareAdapter(Context context, List<CourseWareEntity.CourseWareStoreBean> list) {
            super(context, list);
        }

        @Override
        protected int onBindLayoutId() {
            return R.layout.course_item_learning_res_child;
        }

        @Override
        protected void onItemClick(View view, int position) {
            // Null entries in the store list are ignored rather than opened.
            CourseWareEntity.CourseWareStoreBean item = data.get(position);
            if (item == null) {
                return;
            }
            // Expired stores (flag 1) only show a toast and never open the detail list.
            if (item.getExpired_flag() == 1) {
                ToastUtils.showShort(R.string.material_expired);
                return;
            }
            // The detail screen uses the store name as its toolbar title and the id to fetch its
            // documents.
            CourseWareDetailsListActivity.start(context, item.getId(), item.getName());
        }

        @Override
        protected void convert(BasePseudoViewHolder helper, CourseWareEntity.CourseWareStoreBean item) {
            // Both text colours switch to gray_99 when expired_flag is 1; otherwise the count is
            // gray_66 and the title black_1e. The count line formats the store's amount into
            // course_ware_total.
            helper.setText(R.id.tv_title, item.getName())
                    .setGone(R.id.progress, false)
                    .setGone(R.id.tv_status, false)
                    .setText(R.id.tv_text, StringUtils.getString(R.string.course_ware_total, item.getAmount()))
                    .setTextColor(R.id.tv_text, ColorUtils.getColor(item.getExpired_flag() == 1?R.color.gray_99:R.color.gray_66))
                    .setTextColor(R.id.tv_title, ColorUtils.getColor(item.getExpired_flag() == 1?R.color.gray_99:R.color.black_1e));
        }
    }
}
