/*
 * Manages the main-screen slot of the live-class screen, where one payload view (a live video
 * container, a three-split RecyclerView or a replay player) sits at index 0 of mainRoot and an
 * optional whiteboard sits at index 1. Each load method clears the tagged children through
 * removeAllTagView, lets the caller configure the new view, inserts it, records mPayloadType and
 * reports it through onToggleListener. The whiteboard also gets a floating tools bar in the
 * activity's content frame. Full-screen toggling moves mainRoot between the fixed container and
 * the activity's ConstraintLayout and switches orientation and system bars.
 */
package com.calritor.school.ui.live.delegate

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.advanced.BaseDelegate
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.calritor.school.R
import com.calritor.school.ui.live.SchoolLargeClassActivity
import com.calritor.school.ui.live.dialog.TICMenuDialog
import com.calritor.school.ui.live.replay.ReplayVideoPlayer
import com.calritor.school.ui.live.widget.MainVideoContainerFL
import com.calritor.school.ui.live.widget.MyBoardToolsBarLayout
import java.lang.ref.WeakReference

class MainVideoManagerDelegate(private val mActivityWeak: WeakReference<SchoolLargeClassActivity>, private val mainRoot: RelativeLayout) :
    BaseDelegate(mainRoot) {

    companion object {
        // 回放
        const val REPLAY = 1
        // 上课
        const val LIVE = 2
        // 三分屏
        const val CONFLUENCE = 3
    }

    /**
     * Stays 0 until the first load, then holds REPLAY, LIVE or CONFLUENCE to match the view at
     * index 0.
     */
    var mPayloadType = 0
    /**
     * These Int tags are compared with == against view.tag, so each must be distinct for
     * removeAllTagView to recognise its views.
     */
    private val MainVideoViewTAG = 2457
    private val ConfluenceRecyclerViewTag = 2456
    private val MyBoardViewTag = 2454
    private val MyBoardMenuViewTag = 2453
    private val ReplayViewTag = 2452
    private var boardMenuView: MyBoardToolsBarLayout? = null

    @get:JvmName("getIsFullScreen")
    var isFullScreen = false
        private set
    /**
     * The default does nothing. It is invoked only after a new payload view is added, not when
     * loadLiveView reuses an existing one.
     */
    var onToggleListener : (view: View, index: Int) -> Unit = { viewTarget, index ->

    }
    val myBoardMenuView: View?
        get() = boardMenuView

    /**
     * Must be assigned before checkAddMyWhiteBoard first builds the tools bar, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onMyBoardMenuSelectedListener: TICMenuDialog.MyBoardMenuSelectedListener

    fun loadLiveView(block: MainVideoContainerFL.() -> Unit) {
        var liveView: MainVideoContainerFL? = null
        // Reuse path: if a live container already sits at index 0, only block runs. Nothing is
        // removed, mPayloadType is left as is and the listener is not called.
        if (mainRoot.childCount != 0 && mainRoot[0] is MainVideoContainerFL) {
            liveView = mainRoot[0] as MainVideoContainerFL
            block(liveView)
            return
        }
        // Clears every managed child of mainRoot, including a whiteboard at index 1, so the new
        // payload is the only tagged view left.
        removeAllTagView()
        liveView = MainVideoContainerFL(mContext)
        liveView.tag = MainVideoViewTAG
        block(liveView)
        // block runs before insertion, so the view is configured while detached. Index 0 keeps it
        // below any other children, and -1, -1 means MATCH_PARENT.
        mainRoot.addView(liveView, 0, RelativeLayout.LayoutParams(-1, -1))
        mPayloadType = LIVE;
        onToggleListener(liveView, mPayloadType)
    }

    /**
     * Unlike loadLiveView, this always builds a fresh RecyclerView.
     */
    fun loadConfluenceView(block: RecyclerView.() -> Unit){
        removeAllTagView()
        val recyclerView = RecyclerView(mContext)
        recyclerView.tag = ConfluenceRecyclerViewTag
        block(recyclerView)
        mainRoot.addView(recyclerView, 0, RelativeLayout.LayoutParams(-1, -1))
        mPayloadType = CONFLUENCE
        onToggleListener(recyclerView, mPayloadType)
    }

    fun loadReplayView(block: (ReplayVideoPlayer) -> Unit) {
        removeAllTagView()
        val replayVideoPlayer = ReplayVideoPlayer(mContext)
        replayVideoPlayer.tag = ReplayViewTag
        block(replayVideoPlayer)
        mainRoot.addView(replayVideoPlayer, 0, RelativeLayout.LayoutParams(-1, -1))
        mPayloadType = REPLAY
        onToggleListener(replayVideoPlayer, mPayloadType)
    }

    /**
     * 主屏的画面（直播、合流或回放）重新铺满主屏容器
     */
    fun fillMainZoomViewContainer() {
        // Only the payload at index 0 is reset; other children keep their layout params.
        if (mainRoot.childCount != 0) {
            mainRoot[0].layoutParams = RelativeLayout.LayoutParams(-1, -1)
        }
    }

    fun checkAddMyWhiteBoard(myBoardView: View) {
        // The guard makes repeated calls harmless once the board is already inside mainRoot.
        if (mainRoot.indexOfChild(myBoardView) == -1) {
            // 解绑myBoard
            if (myBoardView.parent != null) {
                val vParent = myBoardView.parent as ViewGroup
                vParent.removeView(myBoardView)
            }
            myBoardView.tag = MyBoardViewTag
            myBoardView.setBackgroundColor(ColorUtils.getColor(R.color.grey_66));
            // Index 1 places the board above the payload and needs a child at index 0; an index
            // beyond childCount throws IndexOutOfBoundsException.
            mainRoot.addView(myBoardView, 1, RelativeLayout.LayoutParams(-1, -1))
            // The tools bar is built once and reused until removeMyWhiteBoard clears the field.
            if (boardMenuView == null) {
                val boardMenuView: MyBoardToolsBarLayout = View.inflate(
                    mainRoot.context, R.layout.layout_live_myboard_tools, null
                ) as MyBoardToolsBarLayout
                this.boardMenuView = boardMenuView
                boardMenuView.tag = MyBoardMenuViewTag
                boardMenuView.also {
                    it.gravity = Gravity.CENTER
                    it.onMyBoardMenuSelectedListener = onMyBoardMenuSelectedListener
                    // If the activity has been collected, this returns from the whole method,
                    // leaving the menu stored in boardMenuView but not attached.
                    val activity = mActivityWeak.get() ?: return
                    val container = activity.findViewById<FrameLayout>(android.R.id.content)
                    val lps = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    lps.leftMargin = it.resources.getDimension(R.dimen.spacing_20).toInt()
                    // The top margin places the menu's top edge at mid-height. For example, a
                    // content height of 1080 gives a margin of 540; before the first layout pass
                    // the height is 0.
                    lps.topMargin = container.measuredHeight / 2
                    container.addView(it, lps)
                    it.initView()
                }
            }
        }
    }

    fun removeMyWhiteBoard(myBoardView: View) {
        mainRoot.removeView(myBoardView)
        boardMenuView?.also {
            it.hideCustomImagePopupWindow()
            // If the activity is gone, the method returns before boardMenuView is set to null.
            val activity = mActivityWeak.get() ?: return
            val container = activity.findViewById<FrameLayout>(android.R.id.content)
            container.removeView(it)
        }
        boardMenuView = null
    }

    fun newMyWhiteBoardLocalImageSelected(
        selectedImageRemoteThumbUrl: String,
        selectedImageRemoteUrl: String
    ) {
        // Does nothing when no tools bar exists.
        boardMenuView?.addLocalCustomImage(
            selectedImageRemoteThumbUrl,
            selectedImageRemoteUrl
        )
    }

    fun toggleFullScreen(mActivity: SchoolLargeClassActivity, zoomImageView: AppCompatImageView) {
        // Both callbacks receive the state from before the toggle, so onDidFullScreenToggle gets
        // false when entering full screen and true when leaving it.
        mActivity.onWillFullScreenToggle(isFullScreen)
        if (!isFullScreen) {
            isFullScreen = !isFullScreen
            activityToLandscape()
            zoomImageView.setImageResource(R.drawable.live_to_noraml)
            val vp = mainRoot.parent as ViewGroup
            vp.removeView(mainRoot)
            val rootView = mActivity.findViewById<ConstraintLayout>(R.id.constraintLayout)
            // Searching from the end finds navigation_line_view. Inserting mainRoot at that index
            // puts it just before the line in drawing order, filling the ConstraintLayout.
            for (i in rootView.childCount - 1 downTo 0) {
                if (rootView.getChildAt(i).id == R.id.navigation_line_view) {
                    val lp = ConstraintLayout.LayoutParams(-1, -1)
                    rootView.addView(mainRoot, i, lp)
                    break
                }
            }
            rootView.findViewById<View>(R.id.navigation_line_view).visibility = View.GONE
            mActivity.onDidFullScreenToggle(false)
        } else {
            isFullScreen = !isFullScreen
            activityToPortrait()
            toNormalScreen(mActivity, zoomImageView)
            val constraintLayout = mActivity.findViewById<ConstraintLayout>(R.id.constraintLayout)
            constraintLayout.findViewById<View>(R.id.navigation_line_view).visibility =
                View.VISIBLE
            mActivity.onDidFullScreenToggle(true)
        }
    }

    /**
     * Sends mainRoot back to the fixed container, filling it, and restores the full-screen icon.
     */
    private fun toNormalScreen(mActivity: Activity, zoomImageView: AppCompatImageView) {
        zoomImageView.setImageResource(R.drawable.live_fullscreen)
        val vp = mainRoot.parent as ViewGroup
        vp.removeView(mainRoot)
        val container = mActivity.findViewById<FrameLayout>(R.id.fl_main_fixed_container)
        container.addView(mainRoot, FrameLayout.LayoutParams(-1, -1))
    }

    private fun activityToLandscape() {
        val activity = mActivityWeak.get() ?: return
        val activity2 = activity as Activity
        val orientationBefore = activity2.requestedOrientation
        // Keeps reverse landscape if it is already requested; otherwise it asks for normal
        // landscape.
        val newOrientation =
            if (orientationBefore != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        try {
            activity2.requestedOrientation = newOrientation
            ImmersionBar.with(activity2).hideBar(BarHide.FLAG_HIDE_BAR).init()
        } catch (error: IllegalStateException) {
            // Setting the orientation can throw IllegalStateException. On API 26 and 27 the error
            // is logged through Debuger; elsewhere its stack trace is printed.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                Debuger.printfError("OrientationUtils", error)
            } else {
                error.printStackTrace()
            }
        }
    }

    private fun activityToPortrait() {
        val activity = mActivityWeak.get() ?: return
        val activity2 = activity as Activity
        // Bars are shown before the switch to portrait, the reverse of the order used in
        // activityToLandscape.
        ImmersionBar.with(activity2).hideBar(BarHide.FLAG_SHOW_BAR).init()
        activity2.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun removeAllTagView() {
        // Iterating backwards means a removal never shifts the indices still to be visited.
        for (i in mainRoot.childCount - 1 downTo 0) {
            val view = mainRoot[i]
            if (view.tag == MainVideoViewTAG
                || view.tag == ConfluenceRecyclerViewTag
                || view.tag == MyBoardViewTag
                || view.tag == MyBoardMenuViewTag
                || view.tag == ReplayViewTag
            ) {
                mainRoot.removeView(view)
            }
        }
    }

}
