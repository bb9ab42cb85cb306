package com.calritor.school.ui.live

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.visible
import com.calritor.school.databinding.ActivitySchoolLargeClassBinding
import com.calritor.school.ui.live.bean.GroupInfoBean
import com.calritor.school.ui.live.delegate.LiveMyWhiteBoardDelegate
import com.calritor.school.ui.live.delegate.MainVideoManagerDelegate
import com.calritor.school.ui.live.dialog.TICMenuDialog
import com.calritor.school.ui.live.interactive.InteractiveAreaFragment
import com.calritor.school.ui.live.sdk.trtc.SchoolLargeClassEventListener
import com.calritor.school.ui.live.widget.AnchorVideoView
import java.lang.ref.WeakReference

class SchoolLargeClassActivity : BaseSchoolClassActivity(), SchoolLargeClassEventListener {

    internal val mInteractiveAreaFragment = InteractiveAreaFragment()

    private lateinit var mBinding: ActivitySchoolLargeClassBinding

    private lateinit var mMainViewManagerDelegate: MainVideoManagerDelegate

    private val mHandle = Handler(Looper.getMainLooper())

    //切换流之前的延迟（毫秒）
    private val DELAY_DURATION: Long = 500

    private var mMyWhiteBoardDelegate: LiveMyWhiteBoardDelegate? = null

    private var secondaryVideoContainerCL: AnchorVideoView? = null

    /**
     * Marks the application state, enters the room, then fetches the connected users' info.
     */
    private fun onMicStateChanged() {
        mInteractiveAreaFragment.setApplyState(true)
        enterRoom()
        mLiveViewModel.requireConnectUserInfoFromNetwork(mLiveId, mUserId, onMicStateCallback(this), null)
    }

    /**
     * Runs only when the screen type actually changes, so a repeated value never restarts the
     * streams.
     */
    override fun screenChanged(type: Int) {
        if (currentVideoType != type) {
            //先切 后修改 顺序需要保证
            onMainVideoChanged(type)
            // While onMainVideoChanged runs synchronously, currentVideoType still holds the old
            // type. Its delayed runnables run after this assignment and see the new one.
            currentVideoType = type
            //主讲人切换相机，这里就需要变化
            Log.e("dz", "292,, mClassContext.isCameraTurnOn = ${mClassContext.isCameraTurnOn}")
            // When the speaker's camera is not found in the connected-member list, type 2 shows
            // the loading view in the secondary container and hides the camera-state icon. Any
            // other type does the reverse.
            if (isWhiteBoard && !mLiveViewModel.findUserCameraInConnectMemberList(speakerId, mClassContext.isCameraTurnOn)) {
                if (currentVideoType == 2) {
                    secondaryVideoContainerCL?.showIvLoadView()
                    gone(mBinding.ivCameraState)
                } else {
                    secondaryVideoContainerCL?.hideLoadView()
                    visible(mBinding.ivCameraState)
                }
            }
        }
    }

    override fun onMainVideoChanged(screen: Int, streamId: String?) {
        super.onMainVideoChanged(screen, streamId)

        LogUtils.e("在这里设置流地址 screen = $screen")

        // Once the RTC room is entered, views are bound by user id. Before that, streams are
        // pulled by URL.
        if (mLargeClassContext.isEnter) {
            if (speakerId == mUserId) {
                mLargeClassContext.stopLocalPreview()
            } else {
                mLargeClassContext.stopRemoteView(speakerId)
            }
            if (isWhiteBoard) {
                mLargeClassContext.stopRemoteView(mWhiteBoardUserId)
                mLargeClassContext.stopRemoteView(mScreenShareUserId)
            }
            // With screen 2, the main view shows the whiteboard or screen-share user and the
            // secondary view shows the speaker. Any other value swaps them.
            val rtcMainUserId: String = if (screen == 2) {
                currentWhiteOrScreenId()
            } else {
                speakerId
            }
            mMainVideoContainerFL?.showVideo {
                // Runs DELAY_DURATION (500 ms) after the old views were stopped above.
                // rtcMainUserId and screen are captured now, not when the runnable runs.
                mHandle.postDelayed({
                    if (rtcMainUserId == mUserId) {
                        mLargeClassContext.startLocalPreview(true, it)
                    } else {
                        // When this is true, the whiteboard position shows the local board view
                        // instead of a remote stream.
                        val isShowMainVideoView = finalBeingUseBoard()
                        if (isShowMainVideoView) {
                            if (screen == 2) {
                                mMyWhiteBoardDelegate?.let { mMainViewManagerDelegate.checkAddMyWhiteBoard(it.boardView) }
                            } else {
                                mLargeClassContext.startRemoteBigView(rtcMainUserId, it)
                                mMyWhiteBoardDelegate?.let { mMainViewManagerDelegate.removeMyWhiteBoard(it.boardView) }
                            }
                        } else {
                            mLargeClassContext.startRemoteBigView(rtcMainUserId, it)
                            mMyWhiteBoardDelegate?.let { mMainViewManagerDelegate.removeMyWhiteBoard(it.boardView) }
                        }
                    }
                }, DELAY_DURATION)
            }

            if (isWhiteBoard) {
                Log.e("dz", "357,,连麦中 mClassContext.isCameraTurnOn = ${mClassContext.isCameraTurnOn}")
                if (mLiveViewModel.findUserCameraInConnectMemberList(
                        speakerId,
                        mClassContext.isCameraTurnOn
                    )
                ) {
                    if (currentVideoType == 2) {
                        secondaryVideoContainerCL?.hideLoadView()
                    }
                }

                val rtcSecondaryUserId: String = if (screen == 2) {
                    speakerId
                } else {
                    currentWhiteOrScreenId()
                }
                mHandle.postDelayed({
                    if (rtcSecondaryUserId == mUserId) {
                        secondaryVideoContainerCL?.let { mLargeClassContext.startLocalPreview(true, it.mTXCloudVideoView) }
                    } else {
                        val isShowMainVideoView = finalBeingUseBoard()
                        if (isShowMainVideoView) {
                            // Reads currentVideoType when the runnable runs, so a call from
                            // screenChanged sees the new type here.
                            if (currentVideoType == 2) {
                                secondaryVideoContainerCL?.let { mLargeClassContext.startRemoteBigView(rtcSecondaryUserId, it.mTXCloudVideoView) }
                                mMyWhiteBoardDelegate?.let { secondaryVideoContainerCL?.removeMyWhiteBoard(it.boardView) }
                            } else {
                                mMyWhiteBoardDelegate?.let { secondaryVideoContainerCL?.checkAddMyWhiteBoard(it.boardView) }
                            }
                        } else {
                            secondaryVideoContainerCL?.let { mLargeClassContext.startRemoteBigView(rtcSecondaryUserId, it.mTXCloudVideoView) }
                            mMyWhiteBoardDelegate?.let { secondaryVideoContainerCL?.removeMyWhiteBoard(it.boardView) }
                        }
                    }
                }, DELAY_DURATION)
            }

        } else {
            // Without entering the room, streams are pulled only when onlineStatus is 2. Otherwise
            // nothing changes.
            if (mLiveDetailsInfo.onlineStatus != 2) {
                return
            }

            val findUserCameraInConnectMemberList = mLiveViewModel.findUserCameraInConnectMemberList(speakerId, mClassContext.isCameraTurnOn)
            if (findUserCameraInConnectMemberList) {
                //加上这个，如果摄像头打开走这里，关闭走下面的代码
                mMainVideoContainerFL?.showVideo()
                secondaryVideoContainerCL?.hideLoadView()
                LogUtils.e("MainVideo true表示主持人开了摄像头")
            } else {
                LogUtils.e("MainVideo false表示主持人关闭了摄像头")
                if (currentVideoType == 2) {
                    mMainVideoContainerFL?.showVideo()
                    gone(mBinding.ivCameraState)
                    secondaryVideoContainerCL?.showIvLoadView()
                } else{
                    visible(mBinding.ivCameraState)
                    secondaryVideoContainerCL?.hideLoadView()
                }
            }

            if (isWhiteBoard) {
                //白板模板，开始拉流
                LogUtils.e("MainVideo 白板模板，开始拉流screen=$screen ； currentShareOrWhiteBoard = $currentShareOrWhiteBoard")
                // Screen 2 puts the share-screen URL (when currentShareOrWhiteBoard is 2) or
                // mMainVideoUrl in the main player. Any other screen puts mSecondaryVideoUrl
                // there. secondaryVideoUrl below is the mirror image.
                val mainVideoUrl: String = if (screen == 2) {
                    if (currentShareOrWhiteBoard == 2) {
                        mShareScreenPullUrl
                    } else {
                        mMainVideoUrl
                    }
                } else {
                    mSecondaryVideoUrl
                }
                val secondaryVideoUrl: String = if (screen == 2) {
                    mSecondaryVideoUrl
                } else if (currentShareOrWhiteBoard == 2) {
                    mShareScreenPullUrl
                } else {
                    mMainVideoUrl
                }

                val isShowMainVideo = finalBeingUseBoard()
                if (isShowMainVideo) {
                    // The board view is moved, not copied: it is removed from one container before
                    // being added to the other. The player at the board's position is stopped.
                    // mMyWhiteBoardDelegate must be non-null here, or the !! throws.
                    if (screen == 2) {
                        mLargeClassContext.stopMainPlay()
                        mLargeClassContext.startSecondaryPlay(secondaryVideoUrl)

                        secondaryVideoContainerCL?.removeMyWhiteBoard(mMyWhiteBoardDelegate!!.boardView)
                        mMainViewManagerDelegate.checkAddMyWhiteBoard(mMyWhiteBoardDelegate!!.boardView)
                    } else {
                        mLargeClassContext.startMainPlay(mainVideoUrl)
                        mLargeClassContext.stopSecondaryPlay()
                        mMainViewManagerDelegate.removeMyWhiteBoard(mMyWhiteBoardDelegate!!.boardView)
                        secondaryVideoContainerCL?.checkAddMyWhiteBoard(mMyWhiteBoardDelegate!!.boardView)
                    }
                } else {
                    mLargeClassContext.startMainPlay(mainVideoUrl)
                    mLargeClassContext.startSecondaryPlay(secondaryVideoUrl)
                    mMyWhiteBoardDelegate?.let {
                        mMainViewManagerDelegate.removeMyWhiteBoard(it.boardView)
                        secondaryVideoContainerCL?.removeMyWhiteBoard(it.boardView)
                    }
                }
            } else {
                //播放器初始化
                mLargeClassContext.startMainPlay(mMainVideoUrl)
            }
        }
    }

    override fun onParseGroupInfoFirstTime(groupInfo: GroupInfoBean) {
        // The board is created only for whiteboard classes whose onlineStatus is not 4. mClassInfo
        // and its whiteUserSig must be non-null.
        if (isWhiteBoard && mLiveDetailsInfo.onlineStatus != 4) {
            mMyWhiteBoardDelegate = LiveMyWhiteBoardDelegate(WeakReference(this))
            mMyWhiteBoardDelegate!!.createBoardIfNeeded(
                mClassInfo!!.whiteSdkAppId,
                mClassInfo!!.userId,
                mClassInfo!!.whiteUserSig!!,
                mClassInfo!!.channel,
                mClassInfo!!.name
            )
            // The cast throws ClassCastException unless mySettingCallback implements
            // MyBoardMenuSelectedListener.
            mMainViewManagerDelegate.setOnMyBoardMenuSelectedListener(
                mMyWhiteBoardDelegate!!.mySettingCallback as TICMenuDialog.MyBoardMenuSelectedListener
            )
        }
    }
}
