package com.calritor.school.ui.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.calritor.school.databinding.ActivitySchoolLargeClassBinding
import com.calritor.school.ui.live.bean.JoinResponse
import com.calritor.school.ui.live.delegate.DialogDelegate
import com.calritor.school.ui.live.delegate.MainVideoManagerDelegate
import com.calritor.school.ui.live.interactive.InteractiveAreaFragment
import com.calritor.school.ui.live.sdk.im.bean.MembersInfoBean
import com.calritor.school.ui.live.sdk.im.listener.IUIKitCallback
import com.calritor.school.ui.live.sdk.trtc.SchoolLargeClassEventListener
import com.calritor.school.ui.live.widget.AnchorVideoView

class SchoolLargeClassActivity : BaseSchoolClassActivity(),
    SchoolLargeClassEventListener {
    private val mInteractiveAreaFragment = InteractiveAreaFragment.newInstance(InteractiveAreaFragment.AREA_TYPE_CHAT)
    lateinit var mBinding: ActivitySchoolLargeClassBinding
    private lateinit var mDialogDelegate: DialogDelegate
    private lateinit var mMainViewManagerDelegate: MainVideoManagerDelegate
    var secondaryVideoContainerCL: AnchorVideoView? = null
    private val mHandle = Handler(Looper.getMainLooper())

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Prefers the locally cached name and queries the group only when it is missing or empty.
     */
    private fun checkNewSpeakerSecondName(speakerId: String) {
        val speakerName = mInteractiveAreaFragment.mMapIdToName.get(speakerId)
        if (speakerName == null || speakerName.isEmpty()) {
            // Name not known locally yet, ask the group for it
            val groupId = mChatInfo.id
            mGroupInfoProvider
                .getGroupMembersInfo(groupId, listOf(speakerId), object : IUIKitCallback<List<MembersInfoBean>> {
                    override fun onSuccess(data: List<MembersInfoBean>) {
                        // Only the first member is used. An empty result or an error leaves the
                        // shown name unchanged.
                        if (data.isNotEmpty()) {
                            // The container may have been cleared before the reply arrives; the
                            // name is then dropped.
                            secondaryVideoContainerCL?.setUserName(data[0].userName)
                        }
                    }

                    override fun onError(module: String?, errCode: Int, errMsg: String) {}
                })
        } else {
            secondaryVideoContainerCL?.setUserName(speakerName)
        }
    }

    override fun onUserAudioAvailable(userId: String, available: Boolean) {
    }

    override fun onTryAndSeeEnd() {
    }

    fun newMyWhiteBoardLocalImageSelected(selectedImageRemoteThumbUrl: String, selectedImageRemoteUrl: String) {
        mMainViewManagerDelegate.newMyWhiteBoardLocalImageSelected(selectedImageRemoteThumbUrl, selectedImageRemoteUrl)
    }

    /**
     * Written on entering full screen and read on leaving it. Starts at 0 if portrait is restored
     * without a prior save.
     */
    private var tabSelectIndexWhenBeforeFullScreen = 0

    fun onWillFullScreenToggle(toPortrait: Boolean) {
        // The index is saved only when entering full screen, so leaving it restores the tab chosen
        // before, not one picked meanwhile.
        if (!toPortrait) tabSelectIndexWhenBeforeFullScreen = mBinding.tab.getCurrentItemIndex()
        mDialogDelegate.checkAllViewIfOutScreen(true)
        secondaryVideoContainerCL?.let {
            mDialogDelegate.checkIfOutScreen(it, true)
        }
        mMainViewManagerDelegate.myBoardMenuView?.let {
            mDialogDelegate.checkIfOutScreen(it, true)
        }
    }

    fun onDidFullScreenToggle(toPortrait: Boolean) {
        mLargeClassContext.resetTRTCParamToPortrait(toPortrait)
        if (toPortrait) {//退出全屏切换Tab
            Log.e("dz", "did currentItemIndex = ${mBinding.tab.getCurrentItemIndex()} tabSelectIndexWhenBeforeFullScreen = $tabSelectIndexWhenBeforeFullScreen")
            // Runs 250 ms after the toggle finishes rather than at once. Tab and pager are both
            // set to the saved index so they show the same page.
            mHandle.postDelayed( {
                mBinding.tab.setCurrentItem(tabSelectIndexWhenBeforeFullScreen)
                mBinding.vp2.setCurrentItem(tabSelectIndexWhenBeforeFullScreen,true)
            },250)

        }
        mLargeClassContext.isEnter()
    }

    override fun getClassType(): Int = 2
    companion object {
        @JvmStatic
        fun start(context: Context, bean: JoinResponse) {
            val starter = Intent(context, SchoolLargeClassActivity::class.java)
                .putExtra("live_room_info", bean)
            context.startActivity(starter)
        }
    }
}
