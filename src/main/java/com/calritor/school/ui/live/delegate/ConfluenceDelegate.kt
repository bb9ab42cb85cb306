/*
 * Drives the split-screen video grid: a RecyclerView whose rows come from the view model's
 * videoItems list, which this delegate edits in place before sending matching notify calls to the
 * adapter. Grid setup is deferred with post until the view can report its height. setViewModel
 * must run before show or any user update, because mLiveViewModel is lateinit and reading it unset
 * throws. Users are matched by userId, and the local user is excluded from stream and leave
 * updates. Volume callbacks redraw only the speaker icon of rows that are on screen.
 */
package com.calritor.school.ui.live.delegate

import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrelia.core.base.advanced.BaseDelegate
import com.valrelia.core.ext.gone
import com.calritor.school.R
import com.calritor.school.ui.live.LiveViewModel
import com.calritor.school.ui.live.bean.VideoUserGridModel
import com.calritor.school.ui.live.sdk.trtc.SchoolLargeClassContext
import com.calritor.school.ui.live.widget.SecondaryVideoView
import com.calritor.school.weiget.GridIrregularSpacingDecoration
import com.calritor.school.weiget.multitype.MultiTypeAdapter
import com.tencent.trtc.TRTCCloudDef

/**
 * 分屏模式下的视频列表 Delegate
 */
@Suppress("LeakingThis")
class ConfluenceDelegate constructor(
    val recyclerView: RecyclerView,
    val userId: String,
    private val displayMode: Int,
    val mLargeClassContext: SchoolLargeClassContext
) : BaseDelegate(recyclerView) {
    /**
     * These are display mode values. The init block gives modes 2 and 3 two columns and every
     * other mode four columns.
     */
    companion object {
        const val SPLIT_SCREEN_ONE = 1
        const val SPLIT_SCREEN_TWO = 2
        const val SPLIT_SCREEN_FOUR = 3
        const val SPLIT_SCREEN_SIXTEEN = 4
    }


    /**
     * This is set through setViewModel and read by every method that touches videoItems.
     */
    private lateinit var mLiveViewModel: LiveViewModel
    /**
     * Only VideoUserGridModel rows are registered on this adapter, and its items are filled in
     * show.
     */
    private val mAdapter = MultiTypeAdapter()

    fun setViewModel(liveViewModel: LiveViewModel) {
        mLiveViewModel = liveViewModel
    }

    init {
        // This is posted so that recyclerView.height, passed on as totalHeight, is read after
        // construction instead of before the view has a size.
        recyclerView.post {
            val spanCount: Int =
                if (displayMode == SPLIT_SCREEN_TWO || displayMode == SPLIT_SCREEN_FOUR) 2 else 4

            recyclerView.layoutManager = GridLayoutManager(mContext, spanCount)
            // 2dp is converted with the system display metrics and truncated, so a density of 2.75
            // gives 5.5 and then 5 pixels.
            val horizontalSpacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                Resources.getSystem().displayMetrics
            ).toInt()
            val verticalSpacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                Resources.getSystem().displayMetrics
            ).toInt()

            recyclerView.addItemDecoration(
                GridIrregularSpacingDecoration(
                    spanCount,
                    horizontalSpacing,
                    verticalSpacing
                )
            )

            val delegate = ConfluenceVideoViewDelegate(
                context = mContext,
                userId = userId,
                displayMode = displayMode,
                totalHeight = recyclerView.height,
                mLargeClassContext = mLargeClassContext
            )

            mAdapter.register(VideoUserGridModel::class.java, delegate)
            recyclerView.adapter = mAdapter
        }
    }

    fun show() {
        // This loads the current list and fully rebinds the grid.
        mAdapter.setItems(mLiveViewModel.videoItems)
        mAdapter.notifyDataSetChanged()
    }

    fun hide() {
        // This only hides the view and leaves the list and adapter untouched.
        gone(recyclerView)
    }

    fun addRemoteUser(
        userId: String,
        userName: String? = null,
        isTeacher: Boolean = false
    ) {
        Log.e("dz","addRemoteUser :"+userId+"; userName ="+userName+"  isTeacher="+isTeacher)
        // A known user is never added twice: if the user was marked as gone, the flag is cleared
        // and the row redrawn, and the method returns either way.
        val find = mLiveViewModel.videoItems.find { it.userId == userId }
        find?.let {
            if (it.leave) {
                it.leave = false
                mAdapter.notifyItemChanged(mLiveViewModel.videoItems.indexOf(it))
            }
            return
        }
        val newUser = VideoUserGridModel(userName ?: "", userId)
        // A user not found in the connect member list starts with camera and microphone shown as
        // muted.
        newUser.muteVideo = !mLiveViewModel.findUserCameraInConnectMemberList(userId, true)
        newUser.muteAudio = !mLiveViewModel.findUserAudioInConnectMemberList(userId)
        // A teacher is inserted at index 0 so their tile leads the grid, and other users are
        // appended.
        if (isTeacher) {
            mLiveViewModel.videoItems.add(0, newUser)
            mAdapter.notifyItemInserted(0)
        } else{
            mLiveViewModel.videoItems.add(newUser)
            mAdapter.notifyItemInserted(mLiveViewModel.videoItems.size - 1)
        }
        compatibilityDataSizeChanged(1)

    }

    fun addLocalUser(userId: String, userName: String? = null) {
        val localUser = VideoUserGridModel(userName ?: "", userId)
        localUser.muteVideo = !mLiveViewModel.findUserCameraInConnectMemberList(userId, true)
        localUser.muteAudio = !mLiveViewModel.findUserAudioInConnectMemberList(userId)
        mLiveViewModel.videoItems.add(localUser)
        mAdapter.notifyItemInserted(mLiveViewModel.videoItems.size - 1)
        compatibilityDataSizeChanged(1)
    }

    /**
     * This forces a full refresh when the list size equals size. After an add, size 1 means the
     * list was empty before, and after a removal, size 0 means it is now empty.
     */
    private fun compatibilityDataSizeChanged(size: Int) {
        if (mLiveViewModel.videoItems.size == size) {
            mAdapter.notifyDataSetChanged()
        }
    }

    fun removeRemoteUser(userId: String) {
        val remoteUser = mLiveViewModel.videoItems.find { it.userId == userId }
        if (remoteUser != null) {
            // The index is taken before removal so notifyItemRemoved points at the row that
            // disappeared.
            val index = mLiveViewModel.videoItems.indexOf(remoteUser)
            mLiveViewModel.videoItems.removeAt(index)
            mAdapter.notifyItemRemoved(index)
            compatibilityDataSizeChanged(0)
        }
    }

    // 替换升降麦item
    fun replaceItem(newUserId: String, oldUserId: String) {
        // The tile keeps its position and flags and only takes the new id. Nothing happens if
        // oldUserId is absent.
        val remoteUser = mLiveViewModel.videoItems.find { it.userId == oldUserId }
        remoteUser?.let {
            it.userId = newUserId
            mAdapter.notifyItemChanged(mLiveViewModel.videoItems.indexOf(it))
        }
    }

    fun setUserVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>, mUserId: String) {
        for (trtcVolumeInfo in userVolumes) {
            // Only the first entry with no id gets mUserId, because of the break.
            if (trtcVolumeInfo.userId == null || trtcVolumeInfo.userId.isEmpty()) {
                trtcVolumeInfo.userId = mUserId
                break
            }
        }

        // With duplicate ids, the last entry in userVolumes wins.
        val userVolumeMap = userVolumes.associate { it.userId to it.volume }

        mLiveViewModel.videoItems.forEachIndexed { index, item ->

            if (item is VideoUserGridModel) {
                val newVolume = userVolumeMap[item.userId]

                // item.volume is updated only when the volume moves to a different level, so small
                // changes cause no redraw.
                if (newVolume != null &&
                    SecondaryVideoView.volumeLevel(item.volume) !=
                    SecondaryVideoView.volumeLevel(newVolume)
                ) {
                    item.volume = newVolume

                    // 获取对应位置的 item view
                    val holder = recyclerView.layoutManager?.findViewByPosition(index)
                    // findViewByPosition gives null for rows off screen. Those rows keep only the
                    // stored item.volume.
                    if(holder != null){
                        val ivSpeaker = holder.findViewById<AppCompatImageView>(R.id.iv_speaker)
                        // The icon is changed directly rather than through notifyItemChanged, so
                        // the row's video view is not rebound.
                        SecondaryVideoView.setVolumeUI(ivSpeaker, newVolume, item.muteAudio)
                    }
                }
            }
        }

    }

    fun setMuteUserVideo(userId: String, mute: Boolean) {
        Log.e("dz","setMuteUserVideo mLiveViewModel.videoItems = :" +userId+"  size = "+mLiveViewModel.videoItems.size)
        mLiveViewModel.videoItems.forEachIndexed { index, item ->
            if (item.userId == userId) {
                // The row is redrawn only when the flag actually changes, and the loop stops at
                // the first matching id.
                if (item.muteVideo != mute) {
                    item.muteVideo = mute
                    mAdapter.notifyItemChanged(index)
                }
                Log.e("dz","setMuteUserVideo命中 :" +userId+"; cameraStatus ="+mute+"  index="+index)
                return
            }
        }
    }

    fun setMuteUserAudio(userId: String, mute: Boolean) {
        mLiveViewModel.videoItems.forEachIndexed { index, item ->

            if (item is VideoUserGridModel &&
                item.userId == userId
            ) {

                if (item.muteAudio != mute) {
                    item.muteAudio = mute
                    mAdapter.notifyItemChanged(index)
                }
                return
            }
        }
    }

    fun setUserVideoNotStream(userId: String, mute: Boolean) {
        // The local user is ignored here.
        if (userId == this.userId)
            return
        mLiveViewModel.videoItems.forEachIndexed { index, item ->
            if (item.userId == userId) {
                // Unlike the mute setters, this notifies even when the value is unchanged.
                item.notStream = mute
                mAdapter.notifyItemChanged(index)
                return
            }
        }
    }

    fun updateUserLeave(userId: String, leave: Boolean) {
        if (userId == this.userId)
            return
        mLiveViewModel.videoItems.forEachIndexed { index, item ->
            if (item is VideoUserGridModel &&
                item.userId == userId
            ) {

                // addRemoteUser clears this flag again when the same id rejoins.
                item.leave = leave
                mAdapter.notifyItemChanged(index)
                return
            }
        }
    }
}
