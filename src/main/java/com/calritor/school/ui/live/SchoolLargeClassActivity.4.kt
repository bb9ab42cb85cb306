package com.calritor.school.ui.live

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.visible
import com.calritor.school.databinding.ActivitySchoolLargeClassBinding
import com.calritor.school.ui.live.bean.ConnectMemberResponseModel
import com.calritor.school.ui.live.delegate.ConfluenceDelegate
import com.calritor.school.ui.live.delegate.LiveMyWhiteBoardDelegate
import com.calritor.school.ui.live.delegate.MainVideoManagerDelegate
import com.calritor.school.ui.live.interactive.InteractiveAreaFragment
import com.calritor.school.ui.live.sdk.im.bean.rest.LinkMediaChangedRESTCustomBean
import com.calritor.school.ui.live.sdk.trtc.SchoolLargeClassEventListener
import com.calritor.school.ui.live.widget.AnchorVideoView
import com.tencent.trtc.TRTCCloudDef
import java.util.ArrayList

class SchoolLargeClassActivity : BaseSchoolClassActivity(), SchoolLargeClassEventListener {

    lateinit var mBinding: ActivitySchoolLargeClassBinding

    var secondaryVideoContainerCL: AnchorVideoView? = null

    val mInteractiveAreaFragment = InteractiveAreaFragment()

    val mHandle = Handler(Looper.getMainLooper())

    private var mMyWhiteBoardDelegate: LiveMyWhiteBoardDelegate? = null

    private var mConfluenceDelegate: ConfluenceDelegate? = null

    private lateinit var mMainViewManagerDelegate: MainVideoManagerDelegate

    private var tabSelectIndexWhenBeforeFullScreen = 0

    /**
     * Zero delay still queues the start on the main looper, so it runs after the current callback
     * returns rather than inline.
     */
    private val DELAY_DURATION = 0L
    override fun onRemoteUserEnterRoom(userId: String) {
        super.onRemoteUserEnterRoom(userId)
        if (userId == mLiveDetailsInfo.speaker.id) {
            LogUtils.e("腾讯sdk 房间有人进来，刚才进来的是老师 $userId")
            if (mInteractiveAreaFragment.isConfluence()) {
                mConfluenceDelegate?.addRemoteUser(
                    userId,
                    mLiveDetailsInfo.speaker.name,
                    true
                )
            } else {
                // Added to the interactive area only when the detail speaker is not the current
                // speakerId.
                if (userId != speakerId) {
                    mInteractiveAreaFragment.addRemoteUser(
                        userId,
                        mLiveDetailsInfo.speaker.name
                    )
                }
            }
        } else if (userId == mWhiteBoardUserId) {

        } else if (userId == mScreenShareUserId) {

        } else {
            LogUtils.e("腾讯sdk，房间有人进来，刚才进来的是学生 $userId")
            mLiveViewModel.requireConnectUserInfoFromNetwork(
                liveId = mLiveId,
                userId = userId,
                success = {
                    LogUtils.e("李华找到 ---- ${it.userId} 麦克风 -- ${it.micStatus}")
                    mLiveViewModel.insertOrUpdateUserCameraInConnectMemberList(it)
                    addRemoteUserAfterGetName(it.userId, it.name)
                },
                failed = {
                    LogUtils.e("李华未找到 ---- -")
                    addRemoteUserAfterGetName(userId, "-")
                    super.onRemoteUserEnterRoom(userId)
                }
            )
        }
    }

    internal fun addRemoteUserAfterGetName(userId: String, userName: String) {
        if (mInteractiveAreaFragment.isConfluence()) {
            mConfluenceDelegate?.addRemoteUser(userId, userName)
        } else {
            if (userId == speakerId) {
                secondaryVideoContainerCL?.run {
                    setUserName(userName)
                }
                // Only non-empty names are cached, so an earlier name is not overwritten with an
                // empty one.
                if (!TextUtils.isEmpty(userName)) {
                    mInteractiveAreaFragment.mMapIdToName[userId] = userName!!
                }
            } else {
                mInteractiveAreaFragment.addRemoteUser(userId, userName)
            }
        }
    }

    override fun onRemoteRoomMemberStateChange(state: LinkMediaChangedRESTCustomBean.State) {
        LogUtils.e(state.type, state.userInfo.userId)
        val userId = state.userInfo.userId
        // Type 5: the speaker gets the leaving view instead of being removed, and others are
        // removed from whichever layout is active.
        if (state.type == 5) {

            if (userId == speakerId) {
                getMMainVideoContainerFL()?.showLeavingView()
            } else {
                if (mInteractiveAreaFragment.isConfluence()) {
                    mConfluenceDelegate?.removeRemoteUser(userId)
                } else {
                    mInteractiveAreaFragment.removeRemoteUser(userId)
                }
            }
        } else if (state.type == 2) {
            if (state.userInfo.role == 4) {
                if (currentVideoType == 2) {
                    mLargeClassContext.stopRemoteView(speakerId)
                    // The remote view is restarted one second after being stopped; the container
                    // is read when the post runs, so if it is null by then nothing is started.
                    mHandle.postDelayed({
                        secondaryVideoContainerCL?.run {
                            mLargeClassContext.startRemoteBigView(
                                speakerId,
                                mTXCloudVideoView
                            )
                        }
                        if (mMyWhiteBoardDelegate != null) {
                            secondaryVideoContainerCL?.run {
                                removeMyWhiteBoard(mMyWhiteBoardDelegate!!.boardView)
                            }
                        }
                    }, 1000L)
                }
            }
        }
    }

    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>) {
        super.onUserVoiceVolume(userVolumes)
        if (mInteractiveAreaFragment.isConfluence()) {
            mConfluenceDelegate?.setUserVolume(userVolumes, mUserId)
        } else {
            mInteractiveAreaFragment.setUserVolume(userVolumes)
        }
    }

    override fun onUserVideoAvailable(userId: String, available: Boolean) {
        LogUtils.e("摄像头可用$userId，$available")
        var data =
            mLiveViewModel.findUserInConnectMemberList(userId)
        // Known members only get cameraStatus changed in place; unknown ones are inserted with the
        // other fields set to 1 or empty.
        if (data != null) {
            //存在的
            data.cameraStatus = if (available) 1 else 0
        } else {
            //不存在
            data = ConnectMemberResponseModel(
                userId,
                1,
                if (available) 1 else 0,
                1,
                ""
            )
            mLiveViewModel.insertOrUpdateUserCameraInConnectMemberList(data)
        }
        if (mInteractiveAreaFragment.isConfluence()) {
            mConfluenceDelegate?.setUserVideoNotStream(userId, !available)
        } else {
            mInteractiveAreaFragment.setUserVideoNotStream(userId, !available)
        }
        // Only a camera becoming available reshows the speaker's main video; losing it just marks
        // the tile.
        if (available) {
            if (userId == speakerId) {
                getMMainVideoContainerFL()?.showVideo(null)
            }
        }
    }

    override fun onMeEnterRoomByTXSDK(result: Long) {
        // Entering while in landscape switches to full screen and records tab 2 as the tab to
        // restore.
        if (ScreenUtils.isLandscape()) {
            mMainViewManagerDelegate.toggleFullScreen(this, mBinding.zoomImageView)
            tabSelectIndexWhenBeforeFullScreen = 2
        }
        Log.e("dz", "加入腾讯sdk房间回调result = $result")
        // displayMode above 1 uses the confluence layout; otherwise the local user joins the
        // interactive list unless they are the speaker.
        if (displayMode > 1) {
            showConfluenceView(displayMode, true)
        } else {
            mInteractiveAreaFragment.showVideoView()
            mInteractiveAreaFragment.setApplyState(false)
            if (mUserId != speakerId) {
                mInteractiveAreaFragment.addLocalUser(mUserId, mLiveDetailsInfo.userName)
            }
        }
        hideAllWidget()
        mInteractiveAreaFragment.showBottomVideoCallView()

        mLiveViewModel.fetchConnectMicrophoneList(mLiveId)
        // A mute chosen before entering is applied only now that the room is joined.
        if (mInteractiveAreaFragment.disLocalAudioBeforeEnterCheck) {
            mInteractiveAreaFragment.muteAudioAfterEnterRoom()
        }
    }

    override fun onMeExitRoomByTXSDK(reason: Int) {
        Log.e("dz", "退出腾讯sdk房间reason = $reason")
    }

    override fun onMuteCoVideo(mute: Boolean) {
        super.onMuteCoVideo(mute)
        // onLinkMediaChanged is called only while inside the room.
        if (mLargeClassContext.isEnter()) {
            onLinkMediaChanged(false)
        }
        setInteractiveAreaView(mute, false)
        // Unmuting moves both the tab strip and the pager to index 2.
        if (!mute) {
            mBinding.tab.setCurrentItem(2)
            mBinding.vp2.setCurrentItem(2, true)
        }
    }

    override fun onToggleAnchorVideo(newSpeakerId: String, oldSpeakerId: String) {
        LogUtils.e("主持人切换$newSpeakerId，$oldSpeakerId")
        super.onToggleAnchorVideo(newSpeakerId, oldSpeakerId)
        // Outside the room there are no streams to move, so only the speaker's name is refreshed.
        if (!mLargeClassContext.isEnter()) {
            checkNewSpeakerSecondName(newSpeakerId)
            return
        }
        // Streams are swapped only in the non-confluence layout and only when the speaker actually
        // changes.
        if (!mInteractiveAreaFragment.isConfluence() && newSpeakerId != oldSpeakerId) {
            // Both speakers' current renderers are stopped before either is bound to the main or
            // secondary view, so neither stream stays bound to its old view.
            if (newSpeakerId == mUserId) {
                if (isWhiteBoard && mClassInfo != null) {
                    mLargeClassContext.startPublishing(mClassInfo!!.secondaryStreamId)
                }
                mLargeClassContext.stopLocalPreview()
            } else {
                mLargeClassContext.stopRemoteView(newSpeakerId)
            }

            if (oldSpeakerId == mUserId) {
                if (isWhiteBoard) {
                    mLargeClassContext.stopPublishing()
                }
                mLargeClassContext.stopLocalPreview()
            } else {
                mLargeClassContext.stopRemoteView(oldSpeakerId)
            }

            Log.e("dz", "829,, mClassContext.isCameraTurnOn = ${mClassContext.isCameraTurnOn}")
            // 主播切换
            if (currentVideoType == 1) {
                getMMainVideoContainerFL()?.showVideo { view ->
                    mHandle.postDelayed({
                        if (newSpeakerId == mUserId) {
                            mLargeClassContext.startLocalPreview(true, view)
                        } else {
                            if (finalBeingUseBoard()) {
                                // currentVideoType is read again when the post runs, so this
                                // branch follows the value at that moment.
                                if (currentVideoType == 2) {
                                    if (mMyWhiteBoardDelegate != null) {
                                        mMainViewManagerDelegate.checkAddMyWhiteBoard(
                                            mMyWhiteBoardDelegate!!.boardView
                                        )
                                    }
                                } else {
                                    mLargeClassContext.startRemoteBigView(newSpeakerId, view)
                                    if (mMyWhiteBoardDelegate != null) {
                                        mMainViewManagerDelegate.removeMyWhiteBoard(
                                            mMyWhiteBoardDelegate!!.boardView
                                        )
                                    }
                                }
                            } else {
                                mLargeClassContext.startRemoteBigView(newSpeakerId, view)
                                if (mMyWhiteBoardDelegate != null) {
                                    mMainViewManagerDelegate.removeMyWhiteBoard(
                                        mMyWhiteBoardDelegate!!.boardView
                                    )
                                }
                            }

                        }
                    }, DELAY_DURATION)
                }


            } else {
                secondaryVideoContainerCL?.run {
                    // If the secondary container or its video view is null here, no preview or
                    // remote view is started.
                    secondaryVideoContainerCL?.mTXCloudVideoView?.run {
                        mHandle.postDelayed({
                            // 主播切换
                            if (newSpeakerId == mUserId) {
                                mLargeClassContext.startLocalPreview(true, this)
                            } else {
                                if (finalBeingUseBoard()) {
                                    if (currentVideoType == 2) {
                                        if (mMyWhiteBoardDelegate != null) {
                                            mMainViewManagerDelegate.checkAddMyWhiteBoard(
                                                mMyWhiteBoardDelegate!!.boardView
                                            )
                                        }
                                    } else {
                                        mLargeClassContext.startRemoteBigView(newSpeakerId, this)
                                        if (mMyWhiteBoardDelegate != null) {
                                            mMainViewManagerDelegate.removeMyWhiteBoard(
                                                mMyWhiteBoardDelegate!!.boardView
                                            )
                                        }
                                    }
                                } else {
                                    mLargeClassContext.startRemoteBigView(newSpeakerId, this)
                                    if (mMyWhiteBoardDelegate != null) {
                                        mMainViewManagerDelegate.removeMyWhiteBoard(
                                            mMyWhiteBoardDelegate!!.boardView
                                        )
                                    }
                                }

                            }
                        }, DELAY_DURATION)
                    }
                }
            }

            checkNewSpeakerSecondName(newSpeakerId)

            // 之前主播的摄像头开启状态，需要设置给连麦状态列表
            mInteractiveAreaFragment.updateUser(newSpeakerId, oldSpeakerId)

            Log.e("dz", "922,, mClassContext.isCameraTurnOn = ${mClassContext.isCameraTurnOn}")
            // Reads isCameraTurnOn while it still holds the old speaker's state, so the old
            // speaker's tile shows muted video when the member list and that state say the camera
            // is off.
            mInteractiveAreaFragment.setMuteUserVideo(
                oldSpeakerId,
                !mLiveViewModel.findUserCameraInConnectMemberList(
                    userId = oldSpeakerId,
                    tencentCameraState = mClassContext.isCameraTurnOn
                )
            )

            // Reset only after the old speaker's mute state has been read above; moving it earlier
            // would make the old speaker's lookup always see the camera as on.
            mClassContext.isCameraTurnOn = true

            // The new speaker is looked up with the state just set to true, so the result depends
            // on the stored member entry.
            val findUserCameraInConnectMemberList =
                mLiveViewModel.findUserCameraInConnectMemberList(
                    userId = newSpeakerId,
                    tencentCameraState = mClassContext.isCameraTurnOn
                )
            // Camera on hides both placeholders; off shows the loading view in the secondary
            // container when currentVideoType is 2, otherwise the camera-state icon.
            if (findUserCameraInConnectMemberList) {
                secondaryVideoContainerCL?.hideLoadView()
                mBinding.ivCameraState.gone()
            } else {
                if (currentVideoType == 2) {
                    secondaryVideoContainerCL?.showIvLoadView()
                } else {
                    mBinding.ivCameraState.visible()
                }
            }
        }
    }
}
