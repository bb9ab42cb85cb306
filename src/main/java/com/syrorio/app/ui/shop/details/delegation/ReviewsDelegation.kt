/*
 * Fills the product-details reviews section from a summary entity and a review list. It shows the
 * average score as text and as a rating bar, the reviewer count, and at most three review rows in
 * a vertical RecyclerView. The "see all" link and every row open the same appraise page for the
 * given sku at page 1. The nested adapter binds each review's avatar, name, course, text, date,
 * reply count and score.
 */
package com.syrorio.app.ui.shop.details.delegation

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valrelia.core.base.BaseDelegation
import com.valrelia.core.compoent.picture.ImageLoader
import com.syrorio.app.R
import com.syrorio.app.databinding.ShopVsProductDetailsReviewsBinding
import com.syrorio.app.ui.other.ShopProductAppraiseActivity
import com.syrorio.app.ui.shop.details.entity.ReviewsInfoEntity
import com.syrorio.app.ui.shop.details.entity.ReviewsListEntity
import com.calritor.data.HybridPage
import java.text.SimpleDateFormat

/**
 * 课程评价委托者
 */
class ReviewsDelegation(context: Context, private val mBinding: ShopVsProductDetailsReviewsBinding)
    : BaseDelegation(context) {

    fun init(skuCode: String, entity: ReviewsInfoEntity, data: List<ReviewsListEntity>) {
        mBinding.reviewsView.visibility = View.VISIBLE
        // 显示评价信息
        mBinding.tvAverageScore.text = "" + entity.score
        // The rating bar takes a Float, so the score is converted here; the text view above shows
        // the same value unconverted.
        mBinding.rbScore.rating = entity.score.toFloat()
        mBinding.tvTotalEvaluate.text = StringUtils.getString(
            R.string.shop_total_reviews, entity.score_user_num)
        // 显示全部评价
        mBinding.tvSeeAllAppraise.run {
            // With three or fewer reviews every one fits in the list, so the link is removed from
            // layout; with four or more it keeps whatever visibility the layout gives it.
            if (data.size < 4) {
                visibility = View.GONE
            }
            setOnClickListener {
                ShopProductAppraiseActivity.start(mContext, HybridPage.productAppraise(skuCode, 1))
            }
        }
        // 显示评价列表
        mBinding.recyclerEvaluate.layoutManager = LinearLayoutManager(mContext)
        // The adapter is built from the full list and trimmed afterwards, so the trimming below
        // works on the adapter's own data.
        val reviewsAdapter = ReviewsAdapter(data)
        reviewsAdapter.setOnItemClickListener { _, _, _ ->
            ShopProductAppraiseActivity.start(mContext, HybridPage.productAppraise(skuCode, 1))
        }
        // Drops every entry from index 3 on, before the adapter is attached. With 4 reviews this
        // leaves 3 rows.
        while (reviewsAdapter.data.size > 3) {
            reviewsAdapter.remove(3)
        }
        // Attaching only after trimming means the RecyclerView first lays out the shortened list,
        // not the full one.
        mBinding.recyclerEvaluate.adapter = reviewsAdapter
    }

    /**
     * Row adapter for the reviews list; convert runs once per visible row with that row's entity.
     */
    class ReviewsAdapter(data: List<ReviewsListEntity>)
        : BaseQuickAdapter<ReviewsListEntity, BaseViewHolder>(R.layout.shop_item_product_details_reviews, data) {

        override fun convert(helper: BaseViewHolder, item: ReviewsListEntity) {
            // The avatar skips the local cache, and the default head image is shown while loading
            // and on failure.
            ImageLoader.getInstance().load(item.head_url)
                .skipLocalCache(true)
                .error(R.drawable.ic_default_head)
                .placeholder(R.drawable.ic_default_head)
                .into(helper.getView(R.id.iv_user_head))
            // A new formatter is built on every bind; a create_time in milliseconds becomes a day
            // string such as 2020-01-31 in the device's default time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            // 将毫秒转换成日期, 用于显示评价时间
            val time = TimeUtils.millis2String(item.create_time, dateFormat)
            helper.setText(R.id.tv_user_name, item.nick_name)
                .setText(R.id.tv_course_name, item.course_name)
                .setText(R.id.tv_content, item.comment)
                .setText(R.id.tv_date, time)
                .setText(R.id.tv_reviews_num, "" + item.comment_reply_vos.size)
                .setRating(R.id.rb_score, item.score)
                .setText(R.id.tv_score, "" + item.score)
        }

    }

}
