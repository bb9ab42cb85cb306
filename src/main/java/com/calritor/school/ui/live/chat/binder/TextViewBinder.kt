/*
 * Binds a plain chat text message into the inflated chat_item_text layout. FaceManager first turns
 * the text's emoji codes into displayable text, and then userType decides the text colour and
 * bubble background.
 */
package com.calritor.school.ui.live.chat.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valrelia.core.ext.setColor
import com.calritor.school.R
import com.calritor.school.ui.live.chat.ContentHolder
import com.calritor.school.ui.live.face.FaceManager
import com.calritor.school.ui.live.sdk.im.bean.message.CustomTextMessageBean

class TextViewBinder(val mContext:Context) : BaseChatItemViewBinder<CustomTextMessageBean, TextViewBinder.ViewHolder>(mContext) {

    override fun onCreateContentViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ContentHolder = ViewHolder(
         inflater.inflate(
           R.layout.chat_item_text, parent, false
       )
   )

   override fun onBindContentViewHolder(holder: ViewHolder, messageBean: CustomTextMessageBean) {
       holder.text.text = FaceManager.handlerEmojiText(messageBean.text)
       // userType 3 gets dark text on the common bubble; every other value gets white text on the
       // blue bubble.
       holder.text.setColor(if (messageBean.userType==3) R.color.black_33 else R.color.white)
       holder.text.setBackgroundResource(if (messageBean.userType==3) R.drawable.bg_chat_common else R.drawable.bg_chat_blue_bg)
   }

   class ViewHolder(itemView: View) : ContentHolder(itemView) {
       /**
        * The text view is found once when the holder is created and reused on every bind.
        */
       val text: TextView = itemView.findViewById<TextView>(R.id.tv_text)
   }

}
