/*
 * Runs the chat pane of a live class: a message list fed by chat history, incoming items and the
 * user's own sends, plus an input bar with keyboard, emoji and extra panels. Host code supplies
 * the user id, chat provider and chat info through setters. The user id must be set before
 * initView, because the award row delegate is built from it there, and the provider and info must
 * be set before any send. Outgoing text and images go through sendMessage, which appends a row and
 * later replaces it by msgId when the provider calls back. Every add, replace and remove edits one
 * list and then notifies the adapter at the matching index, while the two mute flags gate the
 * input bar.
 */
package com.calritor.school.ui.live.chat

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valrelia.core.base.common.BaseFragment
import com.valrelia.core.ext.dpToPx
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.ext.visible
import com.valrelia.core.widget.DrawableBuilder
import com.valrelia.core.widget.decoration.LinearSpacingItemDecoration
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnViewClickListener
import com.effective.android.panel.view.panel.IPanelView
import com.effective.android.panel.view.panel.PanelView
import com.luck.picture.lib.entity.LocalMedia
import com.calritor.school.R
import com.calritor.school.databinding.FragmentSchoolChatRoomBinding
import com.calritor.school.ui.live.LiveViewModel
import com.calritor.school.ui.live.bean.Chat
import com.calritor.school.ui.live.bean.User
import com.calritor.school.ui.live.chat.binder.AwardViewDelegate
import com.calritor.school.ui.live.chat.binder.BanChatViewDelegate
import com.calritor.school.ui.live.chat.binder.ImageViewBinder
import com.calritor.school.ui.live.chat.binder.PraiseViewDelegate
import com.calritor.school.ui.live.chat.binder.ReplyItemViewBinder
import com.calritor.school.ui.live.chat.binder.RevokeViewDelegate
import com.calritor.school.ui.live.chat.binder.TextViewBinder
import com.calritor.school.ui.live.chat.binder.WelcomeViewDelegate
import com.calritor.school.ui.live.dialog.LiveUserInfoUpdateDialog
import com.calritor.school.ui.live.face.FaceManager
import com.calritor.school.ui.live.helper.LiveVideoPlayerHelper
import com.calritor.school.ui.live.sdk.im.ChatMessageBuilder
import com.calritor.school.ui.live.sdk.im.bean.ChatInfo
import com.calritor.school.ui.live.sdk.im.bean.message.CustomBanChatMessageBean
import com.calritor.school.ui.live.sdk.im.bean.message.CustomBaseChatMessageBean
import com.calritor.school.ui.live.sdk.im.bean.message.CustomDeleteMessageBean
import com.calritor.school.ui.live.sdk.im.bean.message.CustomImageMessageBean
import com.calritor.school.ui.live.sdk.im.bean.message.CustomReplyMessageBean
import com.calritor.school.ui.live.sdk.im.bean.message.CustomTextMessageBean
import com.calritor.school.ui.live.sdk.im.bean.message.TUIMessageBean
import com.calritor.school.ui.live.sdk.im.bean.rest.AwardRESTMessageBean
import com.calritor.school.ui.live.sdk.im.bean.rest.PraiseRESTMessageBean
import com.calritor.school.ui.live.sdk.im.bean.rest.WelcomeRESTMessageBean
import com.calritor.school.ui.live.sdk.im.listener.IUIKitCallback
import com.calritor.school.ui.live.sdk.im.model.ChatProvider
import com.calritor.school.util.PictureUtils
import com.calritor.school.util.SimpleResult
import com.calritor.school.weiget.multitype.MultiTypeAdapter
import kotlin.properties.Delegates

/**
 * Also listens for taps on the emoji grid, so emoji cell clicks arrive in onItemClick.
 */
class SchoolChatRoomFragment : BaseFragment(),
    BaseQuickAdapter.OnItemClickListener {
    companion object {
        /**
         * scrollToPositionWithOffset measures this from the list's top edge, so a large negative
         * value asks for the last item's top far above the view. LinearLayoutManager then settles
         * at the list's end, which shows the bottom of a tall last row rather than its top.
         */
        private const val SCROLL_TO_END_OFFSET = -999999

        @JvmStatic
        fun newInstance(): SchoolChatRoomFragment {
            // The argument bundle stays empty; all real inputs arrive through the setters.
            val bundle = Bundle()
            val fragment = SchoolChatRoomFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Room-wide mute, taken from a ban message that lists no members; ORed with mute in
     * setMuteChat.
     */
    private var allMute: Boolean = false
    /**
     * Per-user mute, set only when a ban message lists mUserId among its members.
     */
    private var mute: Boolean = false
    private lateinit var mBinding: FragmentSchoolChatRoomBinding
    private val mAdapter = MultiTypeAdapter()
    /**
     * Built once in doBusiness; the null check stops a second call from creating another helper.
     */
    private var mHelper: PanelSwitchHelper? = null
    /**
     * Holds Chat wrappers and non-chat beans in display order. Its indices are the ones passed to
     * the adapter's notify calls, so each change here needs the matching notify.
     */
    private val loadedMessageInfoList = mutableListOf<Any>()
    private lateinit var mChatInfo: ChatInfo
    private lateinit var mChatProvider: ChatProvider
    /**
     * Reading this before liveUserInfoLiveDate has delivered a value throws IllegalStateException,
     * for example when the profile dialog is confirmed too early.
     */
    private var mLivestreamId: Long by Delegates.notNull()
    /**
     * Must be set before initView, because createMessageList hands it to AwardViewDelegate, and it
     * is compared against ban message members.
     */
    private lateinit var mUserId: String
    private val mLiveViewModel: LiveViewModel by activityViewModels()

    fun setUserId(userId: String) {
        mUserId = userId
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_school_chat_room
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.let {
            // Binds to the layout from onBindLayout; every later view access goes through
            // mBinding.
            mBinding = FragmentSchoolChatRoomBinding.bind(contentView)
        }
        mBinding.editText.background = DrawableBuilder()
            .corner(6f)
            .fill(ColorUtils.getColor(R.color.gray_fa))
            .build()

        // Runs here so the adapter and list exist before the observers started in onLazyInitView
        // begin adding history.
        createMessageList()
    }

    override fun initData(bundle: Bundle?) {
    }


    override fun doBusiness() {
        if (mHelper == null) {
            mHelper =
                PanelSwitchHelper.Builder(this)
                    //可选
                    .addKeyboardStateListener(object : OnKeyboardStateListener {
                        override fun onKeyboardChange(visible: Boolean, height: Int) {
                        }
                    })
                    //可选
                    .addEditTextFocusChangeListener(object : OnEditFocusChangeListener {
                        override fun onFocusChange(view: View?, hasFocus: Boolean) {
                            // Gaining focus in the input jumps to the newest message, so the
                            // latest chat is in view when typing starts.
                            if (hasFocus) {
                                scrollToEnd()
                            }
                        }
                    })
                    //可选
                    .addViewClickListener(object : OnViewClickListener {
                        override fun onClickBefore(view: View?) {
                            // Runs before the helper handles a click on its trigger views. The
                            // input, add and emoji ids each scroll to the newest message; any
                            // other id does nothing.
                            when (view!!.id) {
                                R.id.edit_text -> {
                                    scrollToEnd()
                                }
                                R.id.add_btn -> {
                                    scrollToEnd()
                                }
                                R.id.emotion_btn -> {
                                    scrollToEnd()
                                }
                            }

                        }
                    })
                    .addPanelChangeListener(object : OnPanelChangeListener {
                        override fun onKeyboard() {
                            // The emoji button's selected state tracks whether the emoji panel is
                            // open, so the keyboard or no panel clears it.
                            mBinding.emotionBtn.isSelected=false
                        }

                        override fun onNone() {
                            mBinding.emotionBtn.isSelected=false
                        }

                        override fun onPanel(view: IPanelView?) {
                            // Opening panel_emotion selects the button; opening panel_addition, or
                            // any other PanelView, deselects it.
                            if (view is PanelView) {
                                mBinding.emotionBtn.isSelected =
                                    view.id == R.id.panel_emotion
                            }
                        }

                        override fun onPanelSizeChange(
                            panelView: IPanelView?,
                            portrait: Boolean,
                            oldWidth: Int,
                            oldHeight: Int,
                            width: Int,
                            height: Int
                        ) {
                            if (panelView is PanelView) {
                                when (panelView.id) {
                                    R.id.panel_emotion -> {
                                        mBinding.root.findViewById<RecyclerView>(R.id.rv_expression)
                                            .apply {
                                                // The grid is built lazily on the first size change
                                                // of the emoji panel. This guard skips later
                                                // resizes, which would otherwise add another spacing
                                                // decoration and a new adapter each time.
                                                if (adapter != null) return@apply
                                                val gridLayoutManager =
                                                    GridLayoutManager(this@SchoolChatRoomFragment.mContext, 7)
                                                mEmojiAdapter=LiveChatInputEmojiAdapter()
                                                addItemDecoration(
                                                    LinearSpacingItemDecoration(ConvertUtils.dp2px(12f))
                                                )
                                                layoutManager = gridLayoutManager
                                                adapter=mEmojiAdapter
                                                mEmojiAdapter.setNewData(FaceManager.getEmojiList())
                                                mEmojiAdapter.onItemClickListener=this@SchoolChatRoomFragment
                                            }
                                    }
                                    R.id.panel_addition -> {

                                    }
                                }
                            }
                        }
                    })

                    //可选
                    .addPanelHeightMeasurer {
                        // Panel height is not copied from the keyboard; the panel triggered by
                        // add_btn opens at a default height of 120dp.
                        synchronizeKeyboardHeight { false }
                        getTargetPanelDefaultHeight { dpToPx(120) }
                        getPanelTriggerId { R.id.add_btn }
                    }
                    .logTrack(true)
                    .build()
        }
        mBinding.sendTv.setOnClickListener {
            // Blank or whitespace-only input shows the hint toast and sends nothing.
            val trim = mBinding.editText.text.toString().trim()
            if (trim.isBlank()) {
                ToastUtils.showShort(R.string.live_school_input_hint)
                return@setOnClickListener
            }
            val textMessage =
                ChatMessageBuilder.buildTextMessage(
                    mLiveViewModel.mUserName,
                    mLiveViewModel.mUserHead,
                    trim
                )
            sendMessage(textMessage)
            mBinding.editText.setText("")
            // After a send the input is cleared and the helper is reset, closing any open panel or
            // keyboard state it tracks.
            mHelper?.resetState()
        }
        mBinding.recyclerView.setPanelSwitchHelper(mHelper)
        val imageView = mBinding.root.findViewById<View>(R.id.picture_iv)
        imageView.setOnClickListener {
            selectPicture()
        }
        val profileIv = mBinding.root.findViewById<View>(R.id.profile_ll)
        profileIv.setOnClickListener {
            showUserInfoDialog()
        }
    }

    private lateinit var mEmojiAdapter: LiveChatInputEmojiAdapter

    /**
     * Inserts the tapped emoji's filter text at the cursor. For example, with the cursor at 3 in
     * "abcd", the text becomes "abc", then the filter, then "d". The whole resulting text is then
     * passed to FaceManager.handlerEmojiText.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position with no item is ignored.
        val item = mEmojiAdapter.getItem(position)?: return
        val start=mBinding.editText.selectionStart
        val editable = mBinding.editText.text
        editable?.insert(start,item.filter)
        FaceManager.handlerEmojiText(mBinding.editText, editable.toString(), true)
    }



    override fun onLazyInitView() {
        // Observers are registered on lazy init, so history and uploads are handled only once this
        // fragment is first shown.
        handleObserve()
    }

    private fun handleObserve() {
        mLiveViewModel.liveUserInfoLiveDate.observeNonNull(this) {
            // Supplies the livestream id used by the profile update call.
            mLivestreamId = it.livestreamId
        }
        mLiveViewModel.fileUrlLiveDate.observeNonNull(this) {
            // Each delivered upload result becomes one image message, built from the triple's
            // three parts in order.
            val model = ChatMessageBuilder.buildImageMessage(
                mLiveViewModel.mUserName,
                mLiveViewModel.mUserHead,
                it.first,
                it.second,
                it.third
            )
            sendMessage(model)
        }
        mLiveViewModel.liveChatHistoryLiveDate.observeNonNull(this) {
            // History items go through the same path as live items, so deletes, bans and filtering
            // apply to them too.
            for (chat in it) {
                addMessageInfo(chat)
            }
        }
    }


    private fun showUserInfoDialog() {
        val dialog = LiveUserInfoUpdateDialog.newInstance(mLiveViewModel.mUserName, mLiveViewModel.mUserHead)
        dialog.onInfoUpdateListener = {
            if (it.name.isNullOrBlank()) {

            }
            mLiveViewModel.updateLiveUserInfo(mLivestreamId, mUserId.toLong(), it.name, it.headUrl)
        }
        dialog.show(childFragmentManager, LiveUserInfoUpdateDialog::class.java.name)
    }

    private fun selectPicture() {
        // This flag is set before the picker opens.
        LiveVideoPlayerHelper.keepFetchStream = true
        // Up to 9 files can be picked. Each one is uploaded separately, and every upload that
        // completes reaches the fileUrlLiveDate observer as its own image message.
        PictureUtils.selectMultiple(null, this, 9, object : SimpleResult() {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                if (result.isNullOrEmpty()) {
                    return
                }
                result.forEach { media ->
                    mLiveViewModel.fetchFileUrl(
                        media.availablePath, 0, media.width, media.height
                    )
                }
            }
        })
    }

    private fun sendMessage(json: String) {
        val chatMessageBean = ChatMessageBuilder.buildCustomMessage(json)
        // The row's id is the value the provider returns; the callbacks may run later and locate
        // the row by msgId.
        chatMessageBean.id =
            mChatProvider.sendMessage(chatMessageBean, mChatInfo, object :
                IUIKitCallback<TUIMessageBean>() {
                override fun onSuccess(data: TUIMessageBean?) {
                    // Status 2 is set on success and 3 on error. Either way the row is redrawn
                    // through updateMessageInfo.
                    chatMessageBean.status = 2
                    updateMessageInfo(chatMessageBean)
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    LogUtils.e(errCode, errMsg)
                    chatMessageBean.status = 3
                    updateMessageInfo(chatMessageBean)
                }

            })
        // Status 1 is set and the row appended after the provider call returns. updateMessageInfo
        // can only replace a row once this append has happened.
        chatMessageBean.status = 1
        addMessageInfo(chatMessageBean)
    }

    fun updateMessageInfo(messageInfo: TUIMessageBean) {
        // Scans for the first Chat whose bean has the same msgId as the given bean; a bean that is
        // not a CustomBaseChatMessageBean matches nothing.
        loadedMessageInfoList.forEachIndexed { index, any ->
            val msgInfo = any as? Chat
            val chatMessageBean = messageInfo as? CustomBaseChatMessageBean
            if (msgInfo != null && chatMessageBean != null
                && msgInfo.messageBean.msgId == chatMessageBean.msgId
            ) {
                // The row is replaced with a new Chat that keeps the old user. For example, a
                // match at index 4 swaps in the updated bean and redraws only row 4.
                loadedMessageInfoList[index] = Chat(msgInfo.user, chatMessageBean)
                mAdapter.notifyItemChanged(index)
                return
            }
        }
    }

    private fun removeMessageInfo(id: String) {
        // Only the first Chat with this msgId is removed; an unknown id leaves the list untouched.
        val index =
            loadedMessageInfoList.indexOfFirst { it is Chat && it.messageBean.msgId == id }
        if (index != -1) {
            loadedMessageInfoList.removeAt(index)
            // When the last row is removed, the whole adapter is refreshed instead of notifying a
            // single removal.
            if (loadedMessageInfoList.isEmpty()) {
                mAdapter.notifyDataSetChanged()
            } else {
                mAdapter.notifyItemRemoved(index)
            }
        }
    }

    private fun createMessageList() {
        mAdapter.apply {
            // Each non-chat bean class gets its own delegate, while Chat rows are split further by
            // the linker below.
            register(
                CustomBanChatMessageBean::class.java,
                BanChatViewDelegate(mContext)
            )
            register(
                PraiseRESTMessageBean::class.java,
                PraiseViewDelegate()
            )
            register(
                WelcomeRESTMessageBean::class.java,
                WelcomeViewDelegate()
            )
            register(
                CustomDeleteMessageBean::class.java,
                RevokeViewDelegate(mContext)
            )
            register(
                AwardRESTMessageBean::class.java,
                AwardViewDelegate(mContext, mUserId)
            )
            register(Chat::class.java)
                .to(
                    TextViewBinder(mContext),
                    ImageViewBinder(mContext),
                    ReplyItemViewBinder(mContext)
                ).withLinker { index, data ->
                    when (data.messageBean) {
                        is CustomTextMessageBean -> 0
                        is CustomImageMessageBean -> 1
                        is CustomReplyMessageBean -> 2
                        else -> 0
                    }
                }
        }
        mBinding.recyclerView.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        // The adapter is given the same list reference that later adds and removes mutate.
        mAdapter.setItems(loadedMessageInfoList)
    }

    private fun onMsgAddBack() {
        // Auto-scroll happens only when the list was at its bottom, so reading older messages is
        // not interrupted.
        if (isLastItemVisibleCompleted()) {
            scrollToEnd()
        }

    }

    /**
     * True when the list, as last laid out, cannot scroll further down, so its last item is fully
     * in view. Otherwise new messages do not pull the list away from history being read.
     */
    private fun isLastItemVisibleCompleted(): Boolean {
        return !mBinding.recyclerView.canScrollVertically(1)
    }

    private fun scrollToEnd() {
        val layoutManager: RecyclerView.LayoutManager? = mBinding.recyclerView.layoutManager
        val itemCount: Int = mAdapter.getItemCount()
        // An empty list or a non-linear layout manager leaves the scroll position unchanged.
        if (layoutManager is LinearLayoutManager && itemCount > 0) {
            layoutManager.scrollToPositionWithOffset(
                itemCount - 1,
                SCROLL_TO_END_OFFSET
            )
        }
    }


    fun addMessageInfo(item: Any) {
        // The message named by the delete bean is removed first. The delete bean itself then falls
        // through to the append below, where its RevokeViewDelegate row draws it.
        if (item is CustomDeleteMessageBean) {
            removeMessageInfo(item.msgId)
        }
        if (item is CustomBanChatMessageBean) {
            item.muteBean.apply {
                // A ban that lists members returns before the append, so it is never shown. For
                // example, with members "7" and "9", mUserId "9" and isMute true, only the
                // per-user mute is set and the list stays as it was.
                if (isIncludeMember) {
                    members.forEach {
                        if (mUserId == it) {
                            setMuteChat(mute = isMute)
                        }
                    }
                    return
                }
                // A ban with no member list sets the room-wide flag and then continues to the
                // append steps below.
                setMuteChat(allMute = isMute)
            }
        }
        // If the list held 5 items and one is appended, oldSize is 5, so notifyItemInserted(5)
        // targets exactly the new row.
        val oldSize = loadedMessageInfoList.size
        if (item is CustomBaseChatMessageBean) {
            loadedMessageInfoList.add(
                Chat(
                    User(
                        userName = item.nickName,
                        avatarUrl = item.faceUrl,
                        userType = item.userType
                    ), item
                )
            )
        } else if (item is PraiseRESTMessageBean) {
            // Praise items without praiseTipCn are dropped. The size does not change, so no insert
            // is notified, but the scroll check below still runs.
            if (item.praisePayload.praiseTipCn != null) {
                loadedMessageInfoList.add(item)
            }
        } else {
            loadedMessageInfoList.add(item)
        }


        // Notifies the inserted entry, if any, then auto-scrolls if the bottom was
        // fully in view.
        if (loadedMessageInfoList.size > oldSize) {
            mAdapter.notifyItemInserted(oldSize)
        }
        onMsgAddBack()
    }


    fun setChatProvider(chatProvider: ChatProvider) {
        mChatProvider = chatProvider
    }

    fun setChatInfo(chatInfo: ChatInfo) {
        mChatInfo = chatInfo

    }

    fun setEndStateView() {
        // The binding and context are used only while the fragment is attached; otherwise this
        // call does nothing.
        if (!isAdded) {
            return
        }
        // Replaces everything in the container with one centred end-of-live label that fills it.
        mBinding.container.removeAllViews()
        val liveEnd = AppCompatTextView(mContext).apply {
            textSize = 12f
            layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            text = StringUtils.getString(R.string.live_live_end)
        }

        mBinding.container.addView(liveEnd)
    }

    fun setTopViewState(text: String) {
        // Non-blank text shows the banner with that text; blank text hides it.
        if (text.isNotBlank()) {
            mBinding.tvChatUnPublic.visible()
            mBinding.tvChatUnPublic.text = text
        } else {
            mBinding.tvChatUnPublic.gone()
        }
    }

    /**
     * A null argument leaves that flag as it was, and the input is locked while either flag is
     * true. For example, after allMute=true and mute=true, calling setMuteChat(allMute = false)
     * still leaves the input locked because mute stays true.
     */
    fun setMuteChat(
        allMute: Boolean? = null,
        mute: Boolean? = null
    ) {
        if (allMute != null) {
            this.allMute = allMute
        }
        if (mute != null) {
            this.mute = mute
        }
        val isMute = this.allMute||this.mute

        if (isMute){
            // Muting discards any draft in the input.
            mBinding.editText.setText("")
        }

        mBinding.editText.isEnabled = !isMute
        mBinding.emotionBtn.isEnabled = !isMute
        // The picture button's icon is swapped together with its enabled state, so the disabled
        // look matches the mute.
        mBinding.root.findViewById<ImageView>(R.id.picture_iv).apply {
            isEnabled = !isMute
            setImageResource(if (isMute) R.drawable.chat_extend_photo_disable else R.drawable.chat_extend_photo)
        }
        mBinding.sendTv.isEnabled = !isMute

        if (isMute){
            // While muted, the mute notice takes the input's place.
            mBinding.editText.gone()
            mBinding.tvMuteText.visible()
        }else{
            mBinding.editText.visible()
            mBinding.tvMuteText.gone()
        }
    }

    /**
     * Toggles only the picture button. A later setMuteChat call overwrites this with its own
     * mute-based state.
     */
    fun setSendImageEnable(enable:Boolean){
        mBinding.root.findViewById<ImageView>(R.id.picture_iv).apply {
            isEnabled = enable
            setImageResource(if (enable) R.drawable.chat_extend_photo else R.drawable.chat_extend_photo_disable)
        }
    }

}
