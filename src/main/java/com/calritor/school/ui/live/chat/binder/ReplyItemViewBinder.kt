/*
 * Builds the body of a reply chat message at bind time from views made in code. Each holder
 * inflates its layout once, and every bind empties the holder's container and fills it again. The
 * reply's own payload goes in first, as a styled text bubble or as an image loaded with Coil. A
 * quoted block follows with the replied-to message's nick, then its text or a small thumbnail.
 * Every size is given in dp and converted with the system display metrics, and bubble colours
 * depend on whether userType is 3.
 */
package com.calritor.school.ui.live.chat.binder

import android.content.res.Resources
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import coil.load

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.Utils
import com.valrelia.core.ext.setColor
import com.calritor.school.R
import com.calritor.school.ui.live.chat.ContentHolder
import com.calritor.school.ui.live.face.FaceManager
import com.calritor.school.ui.live.sdk.im.bean.message.CustomReplyMessageBean

/**
 * Supplies only holder creation and the filling of the content container for
 * CustomReplyMessageBean items; the base class gets the same context.
 */
class ReplyItemViewBinder(val mContext:Context) :
    BaseChatItemViewBinder<CustomReplyMessageBean, ReplyItemViewBinder.ViewHolder>(mContext) {


    /**
     * The layout is inflated without attaching it to parent; the returned holder is the ViewHolder
     * type that onBindContentViewHolder later receives.
     */
    override fun onCreateContentViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ContentHolder = ViewHolder(
        inflater.inflate(
            R.layout.chat_item_base_reply, parent, false
        )
    )

    override fun onBindContentViewHolder(holder: ViewHolder, messageBean: CustomReplyMessageBean) {
        // Holders are reused, so views added by an earlier bind must be removed first, or the
        // previous reply's views would pile up above the new ones.
        holder.container.removeAllViews()
        val replyPayload = messageBean.replyPayload
        // Any payload type other than exactly "TEXT" takes the image branch, and data is handed to
        // Coil as the image source.
        if (replyPayload.type.equals("TEXT")) {
            val appCompatTextView = AppCompatTextView(Utils.getApp())
            appCompatTextView.textSize = 12f
            appCompatTextView.text = FaceManager.handlerEmojiText(replyPayload.data)
            // userType 3 gets dark text on the common bubble; every other userType gets white text
            // on the blue bubble, the same rule TextViewBinder applies.
            appCompatTextView.setColor(if (messageBean.userType==3) R.color.black_33 else R.color.white)
            appCompatTextView.setBackgroundResource(if (messageBean.userType==3) R.drawable.bg_chat_common else R.drawable.bg_chat_blue_bg)
            // applyDimension multiplies dp by the screen density and toInt truncates, so 185dp at
            // density 3.0 caps the width at 555px.
            appCompatTextView.maxWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                185f,
                Resources.getSystem().displayMetrics
            ).toInt()
            // -2 is WRAP_CONTENT for both width and height.
            appCompatTextView.layoutParams = LinearLayoutCompat.LayoutParams(-2, -2)
            // 10dp left and right and 7dp top and bottom, for example 30px and 21px at density
            // 3.0.
            appCompatTextView.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    7f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    7f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
            )
            holder.container.addView(appCompatTextView)
        } else {
            val appCompatImageView = AppCompatImageView(Utils.getApp())
            appCompatImageView.maxWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                185f,
                Resources.getSystem().displayMetrics
            ).toInt()
            appCompatImageView.maxHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                105f,
                Resources.getSystem().displayMetrics
            ).toInt()
            // maxWidth and maxHeight only take effect with adjustViewBounds on, which also keeps
            // the image's aspect ratio inside the 185 by 105dp box.
            appCompatImageView.adjustViewBounds = true
            appCompatImageView.layoutParams = LinearLayoutCompat.LayoutParams(-2, -2)
            // Coil loads asynchronously, so the view is added empty and its size changes once the
            // image arrives.
            appCompatImageView.load(replyPayload.data)
            holder.container.addView(appCompatImageView)
        }

        // The quoted original message, read here for its nick, its type and its data.
        val replyMessageBean = replyPayload.replyMsg
        val linearLayoutCompat = LinearLayoutCompat(Utils.getApp())
        linearLayoutCompat.orientation = LinearLayoutCompat.VERTICAL
        linearLayoutCompat.setBackgroundResource(R.drawable.bg_chat_common)
        val layoutParams = LinearLayoutCompat.LayoutParams(-2, -2)
        // The 4dp top margin separates the quoted block from the reply content added before it.
        layoutParams.setMargins(
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            0,
            0,
        )
        linearLayoutCompat.layoutParams = layoutParams
        linearLayoutCompat.setPadding(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                7f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                7f,
                Resources.getSystem().displayMetrics
            ).toInt(),
        )

        val nickTextView = AppCompatTextView(Utils.getApp())
        nickTextView.textSize = 11f
        // Shows the label string, then a full-width colon, then the quoted sender's nick.
        nickTextView.text = "${nickTextView.context.resources.getString(R.string.liveroom_repeat)}：${replyMessageBean.nick}"
        // 165dp is 20dp less than the outer 185dp cap, matching the 10dp padding on each side of
        // the quoted block.
        nickTextView.maxWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 165f, Resources.getSystem().displayMetrics
        ).toInt()
        nickTextView.setTextColor(ColorUtils.getColor(R.color.grey_66))
        nickTextView.layoutParams = LinearLayoutCompat.LayoutParams(-2, -2)
        linearLayoutCompat.addView(nickTextView)
        // This uses the same "TEXT" test as the payload branch; anything else becomes a thumbnail.
        if (replyMessageBean.type == "TEXT") {
            val appCompatTextView = AppCompatTextView(Utils.getApp())
            appCompatTextView.textSize = 12f
            appCompatTextView.text = FaceManager.handlerEmojiText(replyMessageBean.data)
            appCompatTextView.setTextColor(ColorUtils.getColor(R.color.black_33))
            appCompatTextView.maxWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 165f, Resources.getSystem().displayMetrics
            ).toInt()
            appCompatTextView.layoutParams = LinearLayoutCompat.LayoutParams(-2, -2)

            linearLayoutCompat.addView(appCompatTextView)
        } else {
            val appCompatImageView = AppCompatImageView(Utils.getApp())
            // The thumbnail has a fixed 40dp square size, for example 120 by 120px at density 3.0,
            // whatever the source image's shape.
            appCompatImageView.layoutParams = LinearLayoutCompat.LayoutParams(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    40f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    40f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
            )
            appCompatImageView.load(replyMessageBean.data)
            linearLayoutCompat.addView(appCompatImageView)
        }
        // The quote is added last, so it follows the reply content in the container's child order.
        holder.container.addView(linearLayoutCompat)
    }


    /**
     * The container is looked up once per holder, so binds do not search the view tree each time.
     */
    class ViewHolder(itemView: View) : ContentHolder(itemView) {
        val container: LinearLayoutCompat = itemView.findViewById(R.id.container)
    }
}
