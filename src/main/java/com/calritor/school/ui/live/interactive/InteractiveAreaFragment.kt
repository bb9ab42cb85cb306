/*
 * Runs the interactive co-video area of a live class: a three-column grid of participant video
 * tiles, plus bottom buttons to apply for co-video, toggle the microphone and camera, and
 * disconnect. The host must call setUserId, setLiveId and setClassContext before the view is
 * created, because initVideoList reads the user id and the lateinit class context while building
 * the tile delegate. Button clicks send requests through LiveViewModel, and only the success
 * callbacks update the selected state, the labels and the local mute on the class context. The
 * grid renders tempItems, which is swapped between a single hint item, a single confluence
 * placeholder, and VideoUserGridModel tiles. Adding or removing a user also updates the view
 * model's videoItems, so showVideoView can rebuild the grid later.
 */
package com.calritor.school.ui.live.interactive

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.valrelia.core.base.common.BaseFragment
import com.valrelia.core.compoent.permission.PermissionHelper
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.visible
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.calritor.school.R
import com.calritor.school.databinding.FragmentInteractiveAreaBinding
import com.calritor.school.ui.live.LiveViewModel
import com.calritor.school.ui.live.bean.ApplyHint
import com.calritor.school.ui.live.bean.ConfluenceHint
import com.calritor.school.ui.live.bean.VideoUserGridModel
import com.calritor.school.ui.live.dialog.KeepAudioVideoStateDialog
import com.calritor.school.ui.live.interactive.binder.ApplyHintItemViewBinder
import com.calritor.school.ui.live.interactive.binder.ConfluenceHintViewDelegate
import com.calritor.school.ui.live.interactive.binder.InteractiveVideoViewDelegate
import com.calritor.school.ui.live.sdk.trtc.SchoolLargeClassContext
import com.calritor.school.ui.live.widget.SecondaryVideoView
import com.calritor.school.weiget.GridIrregularSpacingDecoration
import com.calritor.school.weiget.multitype.MultiTypeAdapter
import com.tencent.trtc.TRTCCloudDef

class InteractiveAreaFragment: BaseFragment() {
    /**
     * Assigned in initView only when contentView is non-null, and read by almost every method, so
     * no method may run before initView.
     */
    lateinit var mBinding: FragmentInteractiveAreaBinding

    private val mAdapter = MultiTypeAdapter()

    /**
     * Rows shown by the grid. The span lookup indexes it by adapter position, and every mutation
     * here is followed by an adapter notify call so positions stay in step.
     */
    val tempItems = mutableListOf<Any>()

    private var mViewDelegate: InteractiveVideoViewDelegate? = null

    private lateinit var mClassContext: SchoolLargeClassContext

    private val mLiveViewModel: LiveViewModel by activityViewModels()

    private var mUserId: Long = 0L

    private var mLiveId: Long = 0L

    /**
     * True while the confluence placeholder is shown. User add, remove, mute and volume updates
     * are ignored while it is set, and showVideoView clears it.
     */
    var isConfluence = false

    fun setUserId(userId: Long){
        mUserId = userId
    }

    fun setLiveId(liveId: Long){
        mLiveId = liveId
    }

    /**
     * Must be called before the view is created. Otherwise initVideoList reads the uninitialized
     * lateinit property and throws.
     */
    fun setClassContext(classContext: SchoolLargeClassContext){
        mClassContext = classContext
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_interactive_area
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // The binding is created before initVideoList because that method configures
        // mBinding.recycler.
        contentView?.let { mBinding = FragmentInteractiveAreaBinding.bind(it) }
        initVideoList()
    }

    override fun initData(bundle: Bundle?) {

    }

    override fun doBusiness() {
        mBinding.llApply.setOnClickListener {
            applyCoVideo()
        }
        mBinding.llVideo.setOnClickListener {
            muteVideo()
        }
        mBinding.llAudio.setOnClickListener {
            muteAudio()
        }
        mBinding.llDisconnectVideo.setOnClickListener {
            disconnectVideo()
        }
    }

    /**
     * The UI is reset to the not-applied state before operate 5 is sent. The request has no
     * callbacks, so the UI changes stay even if the request fails.
     */
    private fun disconnectVideo() {
        showBottomApplyView()
        showApplyHintUI(false)
        setApplyState(false)
        mLiveViewModel.coVideoStateUpdate(mLiveId, mUserId, 5, successBlock = null, errorBlock = null)
    }

    private fun initVideoList() {
        val screenWidth = CommonUtil.getScreenWidth(mContext)
        // Tile width is the screen width minus two 2dp gaps, split across SPAN_COUNT columns. For
        // example, on a 1080px screen where 2dp is 6px: (1080 - 12) / 3 = 356.0.
        val width = (screenWidth - ConvertUtils.dp2px(2f) * 2) / SPAN_COUNT.toDouble()
        mViewDelegate = InteractiveVideoViewDelegate(mContext, "$mUserId", mClassContext, width)
        mAdapter.register(VideoUserGridModel::class.java, mViewDelegate!!)
        mAdapter.register(ApplyHint::class.java, ApplyHintItemViewBinder())
        mAdapter.register(ConfluenceHint::class.java, ConfluenceHintViewDelegate(mContext))
        val gridLayoutManager = GridLayoutManager(mContext, SPAN_COUNT)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A video tile takes one span (3 / 3 = 1), so three tiles share a row. A hint or
                // confluence item takes all 3 spans and fills a row.
                return if (tempItems[position] is VideoUserGridModel) {
                    SPAN_COUNT / SPAN_COUNT
                } else {
                    SPAN_COUNT
                }
            }
        }
        mBinding.recycler.layoutManager = gridLayoutManager
        // The same 2dp value is converted with the system display metrics and used for both
        // spacing arguments of the decoration.
        val offset = 2f
        mBinding.recycler.addItemDecoration(
            GridIrregularSpacingDecoration(SPAN_COUNT,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offset,
                    Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offset,
                    Resources.getSystem().displayMetrics).toInt()))

        (mBinding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        mBinding.recycler.adapter = mAdapter
        mAdapter.items = tempItems
    }

    private fun muteAudio(){
        // The requested state is the opposite of the button's current selection.
        toggleAudioTo(!mBinding.ivAudio.isSelected)
    }

    private fun toggleAudioTo(newSelected: Boolean) {
        // newSelected maps to audioStatus 0, otherwise 1. In the success callback, the selection
        // comes from the returned microphoneState, not from the request, and that same value is
        // passed to muteLocalAudio. A failure only shows a toast and leaves the button unchanged.
        mLiveViewModel.updateAudioOrVideoStatus(
            "$mUserId",
            audioStatus = if (newSelected) 0 else 1,
            successBlock = { microphoneState, _ ->
                val isSelected = microphoneState == 0
                mBinding.ivAudio.isSelected = isSelected
                mBinding.tvAudio.text = if (isSelected) {
                    context?.getString(R.string.live_school_on_audio)
                } else {
                    context?.getString(R.string.live_school_mute_audio)
                }
                mClassContext.muteLocalAudio(isSelected)
            },
            errorBlock = { s ->
                ToastUtils.showShort(s)
            }
        )
    }

    fun muteAudioAfterEnterRoom() {
        // Always requests the selected state (audioStatus 0). On success this calls
        // muteLocalAudio(true).
        toggleAudioTo(true)
    }

    fun resetButtonsUI() {
        mBinding.ivAudio.isSelected = false
        mBinding.ivVideo.isSelected = false
        mBinding.tvAudio.text = context?.getString(R.string.live_school_mute_audio)
        mBinding.tvVideo.text = context?.getString(R.string.live_school_ban_video)
        // The video selection is cleared on the line above, so setVideoEnabled(true) never reaches
        // its keep-state dialog from here.
        setVideoEnabled(true)
    }

    /**
     * Updates only the button UI. Nothing is sent to the server or to the class context.
     */
    fun resetAudioButtonsUI(isSelected: Boolean) {
        mBinding.ivAudio.isSelected = isSelected
        mBinding.tvAudio.text = if (isSelected) {
            context?.getString(R.string.live_school_on_audio)
        } else {
            context?.getString(R.string.live_school_mute_audio)
        }
    }

    fun resetVideoButtonsUI(isSelected: Boolean) {
        mBinding.ivVideo.isSelected = isSelected
        mBinding.tvVideo.text = if (isSelected) {
            context?.getString(R.string.live_school_on_video)
        } else {
            context?.getString(R.string.live_school_ban_video)
        }
    }

    private fun muteVideo() {
        val selected = !mBinding.ivVideo.isSelected
        // Same flow as toggleAudioTo, but for the camera. cameraState 0 marks the button selected
        // and passes mute = true to muteLocalVideo.
        mLiveViewModel.updateAudioOrVideoStatus("$mUserId", videoStatus = if (selected) 0 else 1, successBlock = { _ , cameraState ->
            val isSelected = cameraState == 0
            mBinding.ivVideo.isSelected = isSelected
            mBinding.tvVideo.text = if (isSelected) {
                context?.getString(R.string.live_school_on_video)
            } else {
                context?.getString(R.string.live_school_ban_video)
            }
            mClassContext.muteLocalVideo(mute = isSelected)
        }, errorBlock = { s ->
            ToastUtils.showShort(s)
        }
        )
    }

    private fun applyCoVideo() {
        // The request runs only if both CAMERA and MICROPHONE are granted. Otherwise a toast asks
        // the user to check them.
        PermissionHelper.request(
            {
                // The new state is captured before the request, then applied in the success block.
                // Operate 1 is sent when applying and 4 when cancelling.
                val selected = !mBinding.ivApply.isSelected
                mLiveViewModel.coVideoStateUpdate(
                    mLiveId, mUserId,
                    operate = if (selected) {
                        1
                    } else {
                        4
                    },
                    successBlock = {
                        mBinding.ivApply.isSelected = selected
                        showApplyHintUI(selected)
                        mBinding.tvApply.text = if (selected) {
                            context?.getString(R.string.live_school_cancel_video)
                        } else {
                            context?.getString(R.string.live_school_apply_video)
                        }

                    },
                    errorBlock = { s -> ToastUtils.showShort(s) })
            },
            {
                ToastUtils.showShort(R.string.live_check_camera_mico)
            },
            "CAMERA",
            "MICROPHONE"
        )
    }

    /**
     * Disabling greys out the row and swaps the icon. Re-enabling while the button is still
     * selected asks whether to keep that state. Confirm calls muteAudio, which flips the
     * selection. Cancel re-sends audioStatus 0 without touching the UI, so the selected state is
     * kept.
     */
    fun setAudioEnabled(enabled: Boolean) {
        mBinding.llAudio.isEnabled = enabled
        mBinding.ivAudio.setImageResource(if (enabled) R.drawable.live_school_audio else R.drawable.ic_live_audio_close_plus)
        if (!enabled) {
            mBinding.tvAudio.text = context?.getString(R.string.live_school_on_audio)
        }
        if (enabled) {
            if (mBinding.ivAudio.isSelected) {
                val dialog = KeepAudioVideoStateDialog.newInstance(getString(R.string.live_hint_audio_state))
                dialog.setConfirmListener {
                    muteAudio()
                }
                dialog.setCancelListener {
                    mLiveViewModel.updateAudioOrVideoStatus(
                        "$mUserId",
                        audioStatus = 0,
                        successBlock = null,
                        errorBlock = null
                    )
                }
                dialog.show(childFragmentManager, KeepAudioVideoStateDialog::class.java.name)
            }
        }
    }

    /**
     * Same as setAudioEnabled, but for the camera row, using muteVideo on confirm and videoStatus
     * 0 on cancel.
     */
    fun setVideoEnabled(enabled: Boolean) {
        mBinding.llVideo.isEnabled = enabled
        mBinding.ivVideo.setImageResource(if (enabled) R.drawable.live_school_video else R.drawable.ic_live_video_close_plus)
        if (!enabled) {
            mBinding.tvVideo.text = context?.getString(R.string.live_school_on_video)
        }
        if (enabled) {
            if (mBinding.ivVideo.isSelected) {
                val dialog = KeepAudioVideoStateDialog.newInstance(getString(R.string.live_hint_video_state))
                dialog.setConfirmListener {
                    muteVideo()
                }
                dialog.setCancelListener {
                    mLiveViewModel.updateAudioOrVideoStatus(
                        "$mUserId",
                        videoStatus = 0,
                        successBlock = null,
                        errorBlock = null
                    )
                }
                dialog.show(childFragmentManager, KeepAudioVideoStateDialog::class.java.name)
            }
        }
    }

    fun getLocalAudioState(): Boolean {
        // Returns true when the audio button is not selected, which is the state that leaves
        // muteLocalAudio(false).
        return !mBinding.ivAudio.isSelected
    }

    fun getLocalVideoState(): Boolean {
        return !mBinding.ivVideo.isSelected
    }

    fun getDisLocalAudioBeforeEnterCheck(): Boolean {
        return mBinding.cbAutoDismic.isChecked
    }

    override fun onLazyInitView() {
    }

    /**
     * Updates only the apply button, and does nothing once the fragment is detached, so it is safe
     * to call from network callbacks.
     */
    fun setApplyState(selected: Boolean) {
        if (!isAdded) {
            return
        }
        mBinding.ivApply.isSelected = selected
        mBinding.tvApply.setText(
            if (selected) {
                R.string.live_school_cancel_video
            } else {
                R.string.live_school_apply_video
            }
        )
    }

    fun showBottomVideoCallView() {
        if (!isAdded) {
            return
        }
        mBinding.llVideo.visible()
        mBinding.llAudio.visible()
        mBinding.llDisconnectVideo.visible()
        mBinding.llApply.gone()
    }

    fun showBottomApplyView() {
        if (!isAdded) {
            return
        }
        mBinding.llVideo.gone()
        mBinding.llAudio.gone()
        mBinding.llDisconnectVideo.gone()
        mBinding.llApply.visible()
    }

    /**
     * Maps user id to display name. addRemoteUser and addLocalUser fill it, updateUser reads it,
     * and removeRemoteUser deletes entries from it.
     */
    val mMapIdToName = HashMap<String, String>()

    fun showVideoView() {
        if (!isAdded) {
            return
        }
        // Rebuilds the grid from the view model's videoItems with a full refresh. The visibility
        // of the recycler is not changed here.
        tempItems.clear()
        tempItems.addAll(mLiveViewModel.videoItems)
        mAdapter.notifyDataSetChanged()
        isConfluence = false
    }

    fun showUnopenedView() {
        if (!isAdded) {
            return
        }
        mBinding.recycler.gone()
        mBinding.llInteractiveArea.gone()
        mBinding.tvUnopened.visible()
    }

    fun showConfluenceView() {
        if (!isAdded) {
            return
        }
        isConfluence = true
        tempItems.clear()
        tempItems.add(ConfluenceHint())
        mAdapter.notifyDataSetChanged()
    }

    fun showApplyHintUI(applying: Boolean) {
        if (!isAdded) {
            return
        }
        // Makes the grid visible again in case showUnopenedView or setEndStateView hid it, then
        // replaces all rows with one full-width hint.
        mBinding.recycler.visible()
        mBinding.llInteractiveArea.visible()
        mBinding.tvUnopened.gone()
        tempItems.clear()
        tempItems.add(
            ApplyHint(
                getString(
                    if (applying) {
                        R.string.live_applying
                    } else {
                        R.string.live_not_apply
                    }
                ),
                R.drawable.ic_area_placeholder
            )
        )
        mAdapter.notifyDataSetChanged()
    }

    fun updateUser(newUserId: String, oldUserId: String) {
        // The tile currently showing newUserId is relabelled in place to oldUserId, with the
        // stored name or an empty string if none is stored. Nothing happens if no such tile
        // exists, and any exception is swallowed.
        try {
            val find = tempItems.find { it is VideoUserGridModel && it.userId == newUserId }
            if (find != null && find is VideoUserGridModel) {
                val indexOf = tempItems.indexOf(find)
                find.userId = oldUserId
                find.userName = mMapIdToName[oldUserId] ?: ""
                mAdapter.notifyItemChanged(indexOf)
            }
        } catch (e: Exception) {

        }
    }

    fun setUserVideoNotStream(userId: String, mute: Boolean) {
        // The local user's own tile is never changed by this call.
        if (userId == "$mUserId") {
            return
        }
        // forEachIndexed is inline, so the return inside it exits the whole method after the first
        // matching tile is updated.
        tempItems.forEachIndexed { index, it ->
            if (it is VideoUserGridModel) {
                if (it.userId == userId) {
                    it.notStream = mute
                    mAdapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    fun updateUserVideo(userId: String, enabled: Boolean) {
        if (userId == "$mUserId") {
            return
        }
        tempItems.forEachIndexed { index, it ->
            if (it is VideoUserGridModel) {
                if (it.userId == userId) {
                    // The flag is stored inverted: enabled = true gives muteVideo = false.
                    it.muteVideo = !enabled
                    mAdapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    fun updateUserLeave(userId: String, leave: Boolean) {
        if (userId == "$mUserId") {
            return
        }
        tempItems.forEachIndexed { index, it ->
            if (it is VideoUserGridModel) {
                if (it.userId == userId) {
                    it.leave = leave
                    mAdapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    fun addRemoteUser(userId: String, userName: String? = null) {
        if (!isAdded) {
            return
        }
        if (isConfluence) {
            return
        }
        // Only an empty or blank stored name is replaced, so the first non-blank name given for an
        // id is kept.
        if (mMapIdToName[userId].isNullOrBlank()) {
            mMapIdToName[userId] = userName ?: ""
        }

        var findAny = tempItems.find { it is VideoUserGridModel && it.userId == userId }
        if (findAny != null) {
            //说明用户尚未断开连接
            (findAny as VideoUserGridModel).apply {
                // A tile that is already present only has its leave flag cleared. Its name and
                // mute flags are left as they are.
                if (leave) {
                    leave = false
                    val index = tempItems.indexOf(findAny)
                    mAdapter.notifyItemChanged(index)
                }
            }
            return
        }

        val videoUser = VideoUserGridModel(userName ?: "", userId)
        // Initial camera and microphone flags come from the view model's connected-member lookups,
        // each inverted into a mute flag.
        videoUser.muteVideo = !mLiveViewModel.findUserCameraInConnectMemberList(userId, true)
        videoUser.muteAudio = !mLiveViewModel.findUserAudioInConnectMemberList(userId)

        tempItems.add(videoUser)
        mAdapter.notifyItemInserted(tempItems.size - 1)
        // Passing 1 forces a full refresh when this insert made the list go from empty to one row.
        compatibilityDataSizeChanged(1)

        // Adds the tile to the view model only if that id is not already there, so repeated calls
        // do not duplicate entries in videoItems.
        findAny = mLiveViewModel.videoItems.find { (it as VideoUserGridModel).userId == userId }
        if (findAny == null) {
            mLiveViewModel.videoItems.add(videoUser)
        }
    }

    fun removeRemoteUser(userId: String) {
        if (!isAdded) {
            return
        }
        if (isConfluence) {
            return
        }
        // The stored name is dropped even when no matching tile is found.
        mMapIdToName.remove(userId)

        val find = tempItems.find { it is VideoUserGridModel && it.userId == userId }
        if (find != null) {
            val indexOf = tempItems.indexOf(find)
            tempItems.removeAt(indexOf)
            mAdapter.notifyItemRemoved(indexOf)
            // Passing 0 forces a full refresh when the last tile has just been removed.
            compatibilityDataSizeChanged(0)

            val anyVideo =
                mLiveViewModel.videoItems.find { (it as VideoUserGridModel).userId == userId }
            (anyVideo as VideoUserGridModel?)?.let {
                val any =
                    mLiveViewModel.videoItems.indexOf(anyVideo)
                if (any in 0..mLiveViewModel.videoItems.lastIndex) {
                    mLiveViewModel.videoItems.removeAt(any)
                }
            }


        }
    }

    fun addLocalUser(userId: String, userName: String? = null) {
        if (!isAdded) {
            return
        }
        if (isConfluence) {
            return
        }
        // Unlike addRemoteUser, this overwrites the stored name and always appends a new tile
        // without first looking for an existing one.
        mMapIdToName[userId] = userName ?: ""
        val videoUser = VideoUserGridModel(userName ?: "", userId)
        videoUser.muteVideo = !mLiveViewModel.findUserCameraInConnectMemberList(userId, true)
        videoUser.muteAudio = !mLiveViewModel.findUserAudioInConnectMemberList(userId)
        Log.e("dz", "addLocalUser videoUser.muteVideo = ${videoUser.muteVideo}")
        tempItems.add(videoUser)
        mAdapter.notifyItemInserted(tempItems.size - 1)
        compatibilityDataSizeChanged(1)
        val anyVideo = mLiveViewModel.videoItems.find { (it as VideoUserGridModel).userId == userId }
        if (anyVideo == null) {
            mLiveViewModel.videoItems.add(videoUser)
        }
    }

    /**
     * 列表数量正好为 size 时整体刷新
     */
    private fun compatibilityDataSizeChanged(size: Int) {
        // For example, the first tile added to an empty grid gives size 1, matching the argument
        // 1, so notifyDataSetChanged runs after the insert notification.
        if (tempItems.size == size) {
            mAdapter.notifyDataSetChanged()
        }
    }

    fun setMuteUserAudio(userId: String, mute: Boolean) {
        // Ignored when detached, when the grid is empty, or while confluence is shown.
        if (!isAdded || tempItems.isEmpty() || isConfluence) {
            Log.e("dz", "右下角setMuteUserAudio没匹配到 userId = $userId mute = $mute 当前人员size=${tempItems.size}")
            return
        }
        var exits = false
        tempItems.forEachIndexed { index, it ->
            if (it is VideoUserGridModel) {
                if (it.userId == userId) {
                    exits = true
                    // The tile is notified only when the flag actually changes, which avoids
                    // needless rebinds from repeated events.
                    if (it.muteAudio != mute) {
                        it.muteAudio = mute
                        Log.e("dz", "右下角setMuteUserAudio 匹配到girdView麦克风 userId = $userId mute = $mute")
                        mAdapter.notifyItemChanged(index)
                    }
                    return
                }
            }
        }
        if (!exits) {
            Log.e("dz", "右下角setMuteUserAudio没匹配到 userId = $userId mute = $mute")
        }
    }

    fun setMuteUserVideo(userId: String, mute: Boolean) {
        if (!isAdded || tempItems.isEmpty() || isConfluence) {
            return
        }
        tempItems.forEachIndexed { index, it ->
            if (it is VideoUserGridModel) {
                if (it.userId == userId) {
                    if (it.muteVideo != mute) {
                        it.muteVideo = mute
                        // A real camera mute change also clears the no-stream flag set by
                        // setUserVideoNotStream.
                        it.notStream = false
                        Log.e("dz", "右下角setMuteUserVideo 用户摄像头 userId = $userId videoMute = $mute")
                        mAdapter.notifyItemChanged(index)
                    }
                    return
                }
            }
        }
    }

    fun setUserVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>) {
        if (!isAdded || tempItems.isEmpty() || isConfluence) {
            return
        }

        // 第一项没有 userId 的音量信息视为本地用户
        for (userVolume in userVolumes) {
            if (userVolume.userId.isNullOrEmpty()) {
                userVolume.userId = "$mUserId"
                break
            }
        }

        // If several entries share a user id, the last entry in the input list overwrites the
        // earlier ones.
        val volumeMap = LinkedHashMap<String, Int>()
        for (userVolume in userVolumes) {
            volumeMap[userVolume.userId] = userVolume.volume
        }
        tempItems.forEachIndexed { index, item ->
            if (item is VideoUserGridModel) {
                val userVolume = volumeMap[item.userId]
                userVolume?.let {
                    // Only a change in volume level, not in raw volume, triggers an update.
                    if (SecondaryVideoView.volumeLevel(item.volume) != SecondaryVideoView.volumeLevel(it)) {
                        item.volume = it
                        // The speaker icon is set directly on the bound view instead of calling
                        // notifyItemChanged. If the tile is off screen, only item.volume is
                        // stored.
                        val viewByPosition = mBinding.recycler.layoutManager?.findViewByPosition(index)
                        if (viewByPosition != null) {
                            val ivSpeaker: AppCompatImageView =
                                viewByPosition.findViewById(R.id.iv_speaker)
                            SecondaryVideoView.setVolumeUI(ivSpeaker, it, item.muteAudio)
                        }
                    }

                }
            }
        }
    }

    fun setEndStateView() {
        if (!isAdded) {
            return
        }
        // Hides the grid and the buttons, then reuses the unopened text view to show the
        // end-of-live message.
        mBinding.recycler.gone()
        mBinding.llInteractiveArea.gone()
        mBinding.tvUnopened.visible()
        mBinding.tvUnopened.text = StringUtils.getString(R.string.live_live_end)
    }

    /**
     *  指定用户的摄像头是否关闭
     * */
    fun findUserIsMute(userId: String): Boolean {
        for (it in tempItems) {
            if (it is VideoUserGridModel) {
                // Returns false when the user has no tile, and also when their tile's camera is
                // not muted.
                if (it.userId == userId && it.muteVideo) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        /**
         * Column count shared by the tile width, the span lookup and the spacing decoration.
         */
        private const val SPAN_COUNT = 3

        @JvmStatic
        fun newInstance(): InteractiveAreaFragment {
            return InteractiveAreaFragment()
        }
    }
}
