/*
 * Binds Message items whose message field holds JSON for a MessageContent. Each JSON is parsed
 * once per position, and both the parse and the measured line count are cached. Text longer than
 * three lines shows an expand control whose label, arrow and line limit follow item.isExpand.
 * Clicks on the row, the text and the link icon are registered with the adapter's child click
 * handling.
 */
package com.calritor.school.ui.user.adapter

import android.util.ArrayMap
import android.util.SparseArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.setDrawableRight
import com.valrelia.core.ext.visible
import com.calritor.school.R
import com.calritor.school.ui.user.bean.Message
import com.calritor.school.ui.user.bean.MessageContent
import com.calritor.school.util.shadow

class MessageAdapter : BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_message) {
    /**
     * Both caches are keyed by adapter position, and an entry is dropped when the message bound
     * at its position changes.
     */
    private val msgSpa = SparseArray<MessageContent>()
    private val lineCountMap = ArrayMap<Int, Int>()
    /**
     * Raw message string last bound at each position; a different value clears both caches for
     * that position.
     */
    private val msgKeySpa = SparseArray<String?>()
    override fun convert(helper: BaseViewHolder, item: Message) {
        if (msgKeySpa[helper.bindingAdapterPosition] != item.message) {
            msgSpa.remove(helper.bindingAdapterPosition)
            lineCountMap.remove(helper.bindingAdapterPosition)
            msgKeySpa.put(helper.bindingAdapterPosition, item.message)
        }
        var msgContent = msgSpa[helper.bindingAdapterPosition]
        if (msgContent == null) {
            msgContent = GsonUtils.fromJson(item.message, MessageContent::class.java)
            msgSpa.put(helper.bindingAdapterPosition, msgContent)
        }
        // A row leads somewhere when it has a link, a course id, or both a livestream id and a
        // type.
        val goDetail = msgContent.link.isNullOrEmpty().not()
                || msgContent.courseId.isNullOrEmpty().not()
                || (msgContent.livestreamId != null && msgContent.type != null)

        helper.getView<View>(R.id.container).shadow()
        // setGone here shows the link icon only when goDetail is true and hides it otherwise.
        helper.setGone(R.id.iv_link,goDetail).addOnClickListener(R.id.view)
        helper.addOnClickListener(R.id.tv_content, R.id.iv_link)
        val tvContent = helper.getView<AppCompatTextView>(R.id.tv_content)
        val tvShowMore = helper.getView<AppCompatTextView>(R.id.tv_show_more)
        val groupExpand = helper.getView<Group>(R.id.group_expand)
        tvContent.text = msgContent.text

        // A cached count lets a rebound row set its expand state at once, without waiting for a
        // layout pass.
        if (lineCountMap[helper.bindingAdapterPosition]!=null){
            val contentLineCount = lineCountMap[helper.bindingAdapterPosition]!!
            if (contentLineCount > 3) visible(groupExpand) else gone(groupExpand)
            setExpandView(item, tvContent, tvShowMore)
        }else{
            // line count is only known after layout
            tvContent.post {
                val contentLineCount = tvContent.lineCount
                // Stored under the position read when the runnable runs. For example, a count of 5
                // shows the expand group and a count of 3 hides it.
                lineCountMap[helper.bindingAdapterPosition] = contentLineCount
                if (contentLineCount > 3) visible(groupExpand) else gone(groupExpand)
                setExpandView(item, tvContent, tvShowMore)
            }
        }
    }

    private fun setExpandView(
        item: Message,
        tvContent: AppCompatTextView,
        tvShowMore: AppCompatTextView
    ) {
        if (item.isExpand) {
            tvContent.maxLines = Int.MAX_VALUE
            tvShowMore.setText(R.string.message_pack_up)
            tvShowMore.setDrawableRight(R.drawable.ic_arrow_message_up)
        } else {
            // Collapsed rows show three lines, the same threshold convert uses to decide whether
            // the expand control appears.
            tvContent.maxLines = 3
            tvShowMore.setText(R.string.message_expand)
            tvShowMore.setDrawableRight(R.drawable.ic_arrow_message_down)
        }
    }
}
