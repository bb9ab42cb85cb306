/*
 * Wraps the shared TRTC cloud instance for one live class: construction fixes local render and
 * encoder settings and builds a listener that relays SDK callbacks to an optional
 * SchoolClassEventListener, while the public methods pass room, publishing, preview and mute
 * commands straight to the SDK. The expected order is createTRTCCloud to attach the listener, then
 * enterRoom, then preview and publishing calls, then exitRoom, with lifecycle destroy releasing
 * the shared instance. isEnter and isPublishing are the states this class tracks itself. Flags in
 * FirstVideoFrameHelper and LiveVideoPlayerHelper are shared with other code through static
 * fields.
 */
package com.calritor.school.ui.live.sdk.trtc

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.calritor.school.ui.live.helper.LiveVideoPlayerHelper
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

/**
 * Registered as a lifecycle observer, it reacts to its owner's resume, pause and destroy;
 * subclasses must implement preConfig.
 */
abstract class SchoolClassContext(val context: Context) : DefaultLifecycleObserver {
    private val mTRTCCloud: TRTCCloud
    private val mTRTCCloudListener: TRTCCloudListener
    /**
     * Guards startPublishing and stopPublishing so each SDK call is made only on a real change of
     * state.
     */
    private var isPublishing = false
    /**
     * Set as soon as enterRoom is requested, before the SDK reports the outcome, and cleared by
     * exitRoom.
     */
    var isEnter = false
    var isCameraTurnOn = false
    var beingUseBoard = false

    /**
     * Null until setSchoolClassEventListener runs; SDK events that arrive earlier are dropped by
     * the safe calls.
     */
    private var schoolClassEventListener: SchoolClassEventListener? = null

    fun setSchoolClassEventListener(schoolClassEventListener: SchoolClassEventListener) {
        this.schoolClassEventListener = schoolClassEventListener
    }

    init {
        // sharedInstance returns the same process-wide instance on every call, so every context
        // created here drives one SDK state.
        mTRTCCloud = TRTCCloud.sharedInstance(context)
        val mRenderParams = TRTCCloudDef.TRTCRenderParams().apply {
            mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE
            fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT
        }
        mTRTCCloud.setLocalRenderParams(mRenderParams)
        isCameraTurnOn = true
        // The encoder starts at 960x540 portrait, 30 fps, with a 1500 kbps target and a 100 kbps
        // floor; resetTRTCParamToPortrait repeats these values and changes only the orientation.
        val param = TRTCCloudDef.TRTCVideoEncParam().apply {
            videoFps = 30
            videoBitrate = 1500
            minVideoBitrate = 100
            videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540
            videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
        }
        TRTCCloud.setLogLevel(4)
        mTRTCCloud.setVideoEncoderParam(param)
        // This listener has no effect until createTRTCCloud registers it with the SDK.
        mTRTCCloudListener = object : TRTCCloudListener() {
            override fun onEnterRoom(result: Long) {
                super.onEnterRoom(result)
                schoolClassEventListener?.onMeEnterRoomByTXSDK(result)
            }

            override fun onExitRoom(reason: Int) {
                super.onExitRoom(reason)
                // Reset on exit so the next session waits again for its own first sent frame.
                FirstVideoFrameHelper.isFirstVideoFrame = false
                Log.e("dz", "腾讯 onExitRoom reason = $reason")
                schoolClassEventListener?.onMeExitRoomByTXSDK(reason)
            }

            override fun onRemoteVideoStatusUpdated(
                userId: String?,
                streamType: Int,
                status: Int,
                reason: Int,
                extraInfo: Bundle?
            ) {
                super.onRemoteVideoStatusUpdated(userId, streamType, status, reason, extraInfo)
            }

            override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
                super.onFirstVideoFrame(userId, streamType, width, height)
            }

            override fun onSendFirstLocalVideoFrame(streamType: Int) {
                super.onSendFirstLocalVideoFrame(streamType)
                // Marks that the local stream has sent video; the flag stays true until onExitRoom
                // clears it.
                FirstVideoFrameHelper.isFirstVideoFrame = true
            }

            override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
                super.onError(errCode, errMsg, extraInfo)
                LogUtils.e(errCode, errCode)
            }

            override fun onUserVideoAvailable(userId: String, available: Boolean) {
                super.onUserVideoAvailable(userId, available)
                schoolClassEventListener?.onUserVideoAvailable(userId, available)
            }

            override fun onUserAudioAvailable(userId: String, available: Boolean) {
                super.onUserAudioAvailable(userId, available)
                schoolClassEventListener?.onUserAudioAvailable(userId, available)
            }

            override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>, totalVolume: Int) {
                super.onUserVoiceVolume(userVolumes, totalVolume)
                // totalVolume is not forwarded, so listeners receive only the per-user entries.
                schoolClassEventListener?.onUserVoiceVolume(userVolumes)
            }

            override fun onNetworkQuality(
                localQuality: TRTCCloudDef.TRTCQuality?,
                remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?
            ) {
                super.onNetworkQuality(localQuality, remoteQuality)
            }

            override fun onUserSubStreamAvailable(userId: String, available: Boolean) {
                super.onUserSubStreamAvailable(userId, available)
            }

            override fun onRemoteUserEnterRoom(userId: String) {
                super.onRemoteUserEnterRoom(userId)
                schoolClassEventListener?.onRemoteUserEnterRoom(userId)
            }

            override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
                super.onRemoteUserLeaveRoom(userId, reason)
                // Only reason 0 is forwarded; a leave reported with any other reason does not
                // reach the listener.
                if (reason == 0) {
                    schoolClassEventListener?.onRemoteUserLeaveRoom(userId)
                }
            }

            override fun onStartPublishing(err: Int, errMsg: String?) {
                super.onStartPublishing(err, errMsg)
            }

            override fun onStopPublishing(err: Int, errMsg: String?) {
                super.onStopPublishing(err, errMsg)
            }
        }
    }

    /**
     * Passing false switches to landscape with the same 960x540, 30 fps and bitrate settings;
     * passing true restores the initial portrait mode.
     */
    fun resetTRTCParamToPortrait(toPortrait: Boolean) {
        val param = TRTCCloudDef.TRTCVideoEncParam().apply {
            videoFps = 30
            videoBitrate = 1500
            minVideoBitrate = 100
            videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540
            videoResolutionMode = if (toPortrait) {
                TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
            } else {
                TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE
            }
        }
        mTRTCCloud.setVideoEncoderParam(param)
    }

    protected abstract fun preConfig()
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Clears the shared flag each time the owner resumes.
        LiveVideoPlayerHelper.keepFetchStream = false
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        LiveVideoPlayerHelper.keepFetchStream
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Log.e("dz", "ClassContext onDestroy, isEnter = $isEnter")
        // Releases the shared instance that mTRTCCloud refers to, so SDK calls through this object
        // belong before the owner is destroyed.
        TRTCCloud.destroySharedInstance()
        super.onDestroy(owner)
    }

    /**
     * Mutes or unmutes local audio and the big video stream together; the small stream is left
     * unchanged.
     */
    fun setLocalTRTCMuteVideoAndAudio(mute: Boolean) {
        mTRTCCloud.muteLocalAudio(mute)
        mTRTCCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mute)
    }

    fun setRemoteTRTCMuteVideoAndAudio(mute: Boolean) {
        // Applies to all remote users at once, video first and then audio.
        mTRTCCloud.muteAllRemoteVideoStreams(mute)
        mTRTCCloud.muteAllRemoteAudio(mute)
    }

    fun setRemoteMuteVideoAndAudio(userId: String, mute: Boolean) {
        mTRTCCloud.muteRemoteAudio(userId, mute)
        mTRTCCloud.muteRemoteVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mute)
    }

    /**
     * Must run before enterRoom for any SDK callback to reach this class; it also asks for volume
     * reports every 1000 ms, which arrive in onUserVoiceVolume.
     */
    open fun createTRTCCloud() {
        mTRTCCloud.apply {
            setListener(mTRTCCloudListener)
            enableAudioVolumeEvaluation(1000)
        }
    }

    /**
     * Joins by string room id, with the numeric roomId set to 0 so that strRoomId is used. The
     * user enters as anchor in the live scene, and the outcome arrives later through onEnterRoom.
     */
    open fun enterRoom(sdkAppId: Int, userId: String, roomId: String, userSig: String) {
        isEnter = true
        val trtcParams = TRTCCloudDef.TRTCParams().apply {
            this.sdkAppId = sdkAppId
            this.userId = userId
            this.roomId = 0
            this.strRoomId = roomId
            this.userSig = userSig
            this.role = TRTCCloudDef.TRTCRoleAnchor
        }
        mTRTCCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
    }

    /**
     * Tears down in order: publishing, local camera and microphone, remote views and remote audio,
     * then the room itself; onExitRoom later reports completion.
     */
    open fun exitRoom() {
        Log.e("dz", "exitRoom()")
        isEnter = false
        stopPublishing()
        mTRTCCloud.stopLocalPreview()
        mTRTCCloud.stopLocalAudio()
        mTRTCCloud.stopAllRemoteView()
        mTRTCCloud.muteAllRemoteAudio(true)
        mTRTCCloud.exitRoom()
    }

    /**
     * A second call while publishing is ignored, even with a different streamId, until
     * stopPublishing has run.
     */
    open fun startPublishing(streamId: String) {
        if (isPublishing) {
            return
        }
        mTRTCCloud.startPublishing(streamId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
        isPublishing = true
    }

    open fun stopPublishing() {
        if (!isPublishing) {
            return
        }
        mTRTCCloud.stopPublishing()
        isPublishing = false
    }

    /**
     * Fit mode is applied to this user's big stream before rendering into videoView starts.
     */
    open fun startRemoteBigView(userId: String, videoView: TXCloudVideoView) {
        mTRTCCloud.setRemoteRenderParams(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, TRTCCloudDef.TRTCRenderParams().apply {
            fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT
        })
        mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoView)
    }

    open fun startRemoteSmallView(userId: String, videoView: TXCloudVideoView) {
        mTRTCCloud.setRemoteRenderParams(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, TRTCCloudDef.TRTCRenderParams().apply {
            fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT
        })
        mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, videoView)
    }

    /**
     * Stops only the big stream; a view started by startRemoteSmallView keeps rendering.
     */
    open fun stopRemoteView(userId: String) {
        mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
    }

    /**
     * Also starts microphone capture, then reapplies the unmirrored fit render settings used at
     * construction.
     */
    open fun startLocalPreview(frontCamera: Boolean, videoView: TXCloudVideoView) {
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
        mTRTCCloud.startLocalPreview(frontCamera, videoView)
        mTRTCCloud.setLocalRenderParams(TRTCCloudDef.TRTCRenderParams().apply {
            mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE
            fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT
        })
    }

    open fun startLocalAudio() {
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
    }

    open fun updateLocalView(videoView: TXCloudVideoView) {
        mTRTCCloud.updateLocalView(videoView)
    }

    open fun stopLocalPreview() {
        mTRTCCloud.stopLocalPreview()
    }

    open fun muteLocalAudio(mute: Boolean) {
        mTRTCCloud.muteLocalAudio(mute)
    }

    /**
     * Because mute follows a parameter with a default, callers must name it, as in
     * muteLocalVideo(mute = true), to get the big stream default.
     */
    open fun muteLocalVideo(streamType: Int = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mute: Boolean) {
        mTRTCCloud.muteLocalVideo(streamType, mute)
    }

    open fun muteRemoteAudio(userId: String, mute: Boolean) {
        mTRTCCloud.muteRemoteAudio(userId, mute)
    }

    open fun muteRemoteVideo(userId: String, streamType: Int, mute: Boolean) {
        mTRTCCloud.muteRemoteVideoStream(userId, streamType, mute)
    }

    fun destoryTRTCInstance() {
        TRTCCloud.destroySharedInstance()
    }
}
