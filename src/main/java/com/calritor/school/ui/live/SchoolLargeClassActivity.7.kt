package com.calritor.school.ui.live

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.ext.visible
import com.valrelia.core.util.AppLanguageUtils
import com.calritor.school.R
import com.calritor.school.databinding.ActivitySchoolLargeClassBinding
import com.calritor.school.ui.live.bean.JoinResponse
import com.calritor.school.ui.live.chat.SchoolChatRoomFragment
import com.calritor.school.ui.live.delegate.ConfluenceDelegate
import com.calritor.school.ui.live.delegate.DialogDelegate
import com.calritor.school.ui.live.delegate.MainVideoManagerDelegate
import com.calritor.school.ui.live.interactive.InteractiveAreaFragment
import com.calritor.school.ui.live.intro.SchoolLiveIntroFragment
import com.calritor.school.ui.live.sdk.trtc.SchoolLargeClassEventListener
import com.calritor.school.ui.live.widget.AnchorVideoView

class SchoolLargeClassActivity : BaseSchoolClassActivity(), SchoolLargeClassEventListener {

    /**
     * The view must be an AppCompatImageView or the cast throws. After the full-screen toggle,
     * control mode re-shows the confluence view whenever displayMode is above 1.
     */
    private fun handleClickEventLambda(v: SchoolLargeClassActivity, view: View) {
        val activity = v
        activity.mMainViewManagerDelegate.toggleFullScreen(
            activity,
            view as AppCompatImageView
        )
        if (activity.mLargeClassContext.isEnter) {
            if (activity.displayMode > 1) {
                activity.showConfluenceView(activity.displayMode)
            }
        }
    }

    /**
     * liveData 的observe
     */
    private fun handleObserve() {
        //获取直播间信息
        mLiveViewModel.liveDetailsLiveData.observeNonNull(this) {
            mLiveDetailsInfo = it
            // Language types 1 and 2 use name and type 3 uses enName. Any other type falls back to
            // livestreamTitle, then to an empty string.
            val name = when (AppLanguageUtils.getLanguageType()) {
                1 -> {
                    mLiveDetailsInfo.name
                }

                2 -> {
                    mLiveDetailsInfo.name
                }

                3 -> {
                    mLiveDetailsInfo.enName
                }

                else -> {
                    null
                }
            }
            mBinding.tvTitle.text = name
                ?: mClassInfo?.livestreamTitle ?: ""//优先显示多语言的

            isWhiteBoard = it.templet == 2
            chatEnabled = it.imSetting.chatEnabled
            realBeginTime = it.realBeginTime // 开播时时间
            speakerId = it.speaker.id
            mIntroFragment.setupLiveIntro(it)
            // Status 4 means the live has ended, so the replay is fetched instead of logging into
            // IM. mClassInfo must be non-null here or the !! throws.
            if (it.onlineStatus == 4) {
                //直播已结束，显示回放
                mLiveViewModel.fetchReplayUrl(mLiveId, mClassInfo!!.sign)
                mChatFragment.setEndStateView()
                mInteractiveAreaFragment.setEndStateView()
            } else {
                imLogin(it)
                mChatFragment.setSendImageEnable(it.imSetting.sendImgEnabled)
                mInteractiveAreaFragment.mMapIdToName[it.speaker.id] = it.speaker.name
            }
            // The secondary player is set up only for whiteboard rooms (templet 2) that have not
            // ended (onlineStatus 4).
            if (isWhiteBoard && it.onlineStatus != 4) {
                mLargeClassContext.createSecondaryLivePlayer()
                // The anchor view is created and added only once. Later emissions reuse it and
                // only refresh the name and the loading state.
                if (secondaryVideoContainerCL == null) {
                    secondaryVideoContainerCL = AnchorVideoView(mActivity)
                    // 默认大小 142dp * 79.875dp
                    val width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        142f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    // The height keeps a 16:9 ratio with the 142dp width: 142 * 9 / 16 = 79.875dp.
                    // Sizes are converted with the system display metrics, not this activity's
                    // resources.
                    val height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        (142 * 9f / 16f),
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    val params = FrameLayout.LayoutParams(width, height)
                    val decorView = mActivity.findViewById(android.R.id.content) as FrameLayout
                    // Places the small window 100dp below the 9/16 point of the content height.
                    // For example, a content view 1920px tall gives 1080px plus 100dp. If the
                    // content view hasn't been measured yet, measuredHeight is 0 and only the
                    // 100dp offset applies.
                    params.topMargin =
                        decorView.measuredHeight * 9 / 16 + TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            100f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    params.leftMargin =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    decorView.addView(secondaryVideoContainerCL, params)
                }
                secondaryVideoContainerCL?.setUserName(it.speaker.name)
                secondaryVideoContainerCL?.showTvLoadView()
            }
            // Rooms that are not whiteboard rooms get a grey main background.
            if (isWhiteBoard.not()) {
                mBinding.flMain.setBackgroundColor(
                    resources.getColor(R.color.grey_800)
                )
            }

        }
        //获取回放地址
        mLiveViewModel.replayUrlLiveDate.observeNonNull(this) {
            mMainViewManagerDelegate.loadReplayView(ReplayLoadCallback(this, it))
        }

        //加入直播间
        mLiveViewModel.joinLiveData.observeNonNull(this) {
            //dialog 关闭
            mDialogDelegate.hideLiveTicketDialog()
        }

        //获取我获得的奖品数量
        mLiveViewModel.myAwardNumLiveDate.observeNonNull(this) {
            mBinding.tvMyAward.visible()
            mBinding.tvMyAward.text = "x${it}"
            // Repeated award-count emissions must not stack click listeners, so one is attached
            // only the first time.
            if (mBinding.tvMyAward.hasOnClickListeners().not()) {
                mBinding.tvMyAward.setOnClickListener {
                    //查看我获得的奖品
                    mDialogDelegate.showAwardListDialog(mLiveId)
                }
            }
        }

        //退出直播间
        mLiveViewModel.exitRoomLiveDate.observeNonNull(this) {
            finish()
        }

        mLiveViewModel.muteStateLiveDate.observeNonNull(this) {
            if (it) mChatFragment.setMuteChat(null, true)
        }
        //获取连麦成员情况
        mLiveViewModel.connectMemberLiveDate.observeNonNull(this) {
            // An empty member list leaves the camera state and indicators unchanged.
            if (it.isEmpty()) return@observeNonNull
            if (mClassContext.isEnter.not()) {//非控场
                loop@ for (member in it) {
                    when (member.userId) {
                        speakerId -> {
                            //连麦者是主讲人
                            var userVideoMute = false
                            // Camera status 0 or 2 counts as video off. Any other value counts as
                            // on.
                            if (member.cameraStatus == 0 || member.cameraStatus == 2)
                                userVideoMute = true
                            mClassContext.cameraTurnOn = !userVideoMute
                            // Outside control mode, the off indicator is shown only when
                            // displayMode is 1. With video type 2 it goes on the secondary view,
                            // otherwise on ivCameraState.
                            if (userVideoMute && displayMode == 1) {
                                if (currentVideoType == 2) {
                                    secondaryVideoContainerCL?.showIvLoadView()
                                } else {
                                    mBinding.ivCameraState.visible()
                                }
                            }
                            if (!userVideoMute) {
                                mBinding.ivCameraState.gone()
                            }
                            // Only the first entry matching the speaker is applied.
                            break@loop
                        }
                    }
                }
            } else {//控场模式
                // In control mode, mute states go to the confluence delegate while confluence is
                // active, and to the interactive area otherwise. Both paths also record the
                // member's name.
                if (mInteractiveAreaFragment.isConfluence()) {
                    for (member in it) {
                        mInteractiveAreaFragment.mMapIdToName[member.userId] = member.name
                        Log.e("dz", "member.name :${member.name}; cameraStatus =${member.cameraStatus}")
                        mConfluenceDelegate?.setMuteUserAudio(member.userId, !member.micIsOn())
                        mConfluenceDelegate?.setMuteUserVideo(member.userId, !member.cameraIsOn())
                    }
                } else {
                    for (member in it) {
                        mInteractiveAreaFragment.mMapIdToName[member.userId] = member.name
                        Log.e("dz", "控场模式 member.name :${member.name}; cameraStatus =${member.cameraStatus}; micStatus =${member.micStatus}")
                        when (member.userId) {
                            speakerId -> {
                                var userVideoMute = false
                                if (member.cameraStatus == 0 || member.cameraStatus == 2)
                                    userVideoMute = true
                                mClassContext.cameraTurnOn = !userVideoMute
                                // Runs after cameraTurnOn is updated, so the main video is
                                // re-applied with the current video type and the speaker's camera
                                // state.
                                onMainVideoChanged(currentVideoType)
                                if (userVideoMute && isWhiteBoard) {
                                    if (currentVideoType == 2) {
                                        secondaryVideoContainerCL?.showIvLoadView()
                                    } else {
                                        mBinding.ivCameraState.visible()
                                    }
                                }
                            }

                            else -> {
                                mInteractiveAreaFragment.setMuteUserAudio(member.userId, !member.micIsOn())
                                Log.e("dz", "AC 右下角setMuteUserVideo member.userId = ${member.userId} videoMute = ${!member.cameraIsOn()}麦Mute=${!member.micIsOn()}")
                                mInteractiveAreaFragment.setMuteUserVideo(member.userId, !member.cameraIsOn())
                            }
                        }
                    }
                }

            }
        }
    }

    internal lateinit var mBinding: ActivitySchoolLargeClassBinding

    private val mIntroFragment = SchoolLiveIntroFragment()                    //直播简介frag
    internal val mChatFragment = SchoolChatRoomFragment()                     //聊天frag
    internal val mInteractiveAreaFragment = InteractiveAreaFragment()         //互动区域frag
    private lateinit var mDialogDelegate: DialogDelegate
    private var mConfluenceDelegate: ConfluenceDelegate? = null
    private lateinit var mMainViewManagerDelegate: MainVideoManagerDelegate

    /**
     * This stays null until a whiteboard room that has not ended is loaded.
     */
    internal var secondaryVideoContainerCL: AnchorVideoView? = null


    companion object {
        @JvmStatic
        fun start(context: Context, bean: JoinResponse) {
            // The room info travels under the "live_room_info" extra.
            val starter = Intent(context, SchoolLargeClassActivity::class.java)
                .putExtra("live_room_info", bean)
            context.startActivity(starter)
        }
    }
}
