/*
 * Wraps one interactive whiteboard controller for the large-class live screen: it creates and
 * authenticates the controller on first request, exposes its render view and tears it down. A
 * brush colour saved in shared preferences, picked at random on first run, seeds both the pen and
 * text colours at init. The menu dialog receives a snapshot of the board's state each time it
 * opens, and the inner listener sends the user's choices back, nearly always as a direct call on
 * the controller. This delegate is also the controller's callback; only the init and error events
 * do anything, by installing creator-only permissions and by destroying the board.
 * createBoardIfNeeded must run before any other member touches mBoard.
 */
package com.calritor.school.ui.live.delegate

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Point
import android.text.TextUtils
import android.view.View
import com.valrelia.core.base.advanced.BaseDelegate
import com.luck.picture.lib.entity.LocalMedia
import com.calritor.school.ui.live.SchoolLargeClassActivity
import com.calritor.school.ui.live.dialog.TICMenuDialog
import com.calritor.school.util.PictureUtils
import com.calritor.school.util.SimpleResult
import com.tencent.teduboard.TEduBoardController
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Random

/**
 * The activity is held weakly and read through get() at each use, which yields null once the
 * activity is gone; the delegate itself receives every whiteboard event because it implements the
 * controller callback.
 */
class LiveMyWhiteBoardDelegate(val mActivityWeak: WeakReference<SchoolLargeClassActivity>) : BaseDelegate(null),
    TEduBoardController.TEduBoardCallback {
    /**
     * Assigned once, inside createBoardIfNeeded; touching it earlier throws
     * UninitializedPropertyAccessException, even at the call sites written with ?. or !!.
     */
    private lateinit var mBoard: TEduBoardController
    /**
     * Stays null until createBoardIfNeeded has run init, so the boardView getter throws a
     * NullPointerException if it is read before then.
     */
    private var mBoardRenderView: View? = null                       // 白板用于显示的View
    /**
     * Built on the first showMenuDialog call and then reused for every later opening.
     */
    private var moreDlg: TICMenuDialog? = null                       // 白板的菜单

    // 白板用于显示的View对象
    val boardView: View
        get() = mBoardRenderView!!

    // 监听更多
    var mySettingCallback: MySettingCallback = MySettingCallback()
    /**
     * Set in createBoardIfNeeded before init; onTEBInit uses it to build the creator role for the
     * permission checker.
     */
    private var myUserid: String? = null
    /**
     * Only stored here; no code in this class reads it back.
     */
    private var myName: String? = null

    /**
     * Precondition: channel must be a decimal integer string, because it is turned into the
     * numeric room id with toInt() and anything else throws NumberFormatException before init. The
     * user id and signature go into the auth parameters unchanged.
     */
    fun createBoardIfNeeded(
        sdkAppId: Int,
        userId: String,
        sdkUserSig: String,
        channel: String,
        myName: String?
    ) {
        // Makes repeated calls no-ops. destroyBoard does not clear mBoard, so this check still
        // sees it as initialized after teardown and does not build a new controller.
        if (!this::mBoard.isInitialized) {
            this.myName = myName
            myUserid = userId
            // 白板的鉴权、 初始化
            var authParam = TEduBoardController.TEduBoardAuthParam(sdkAppId, userId, sdkUserSig)
            var initParam = TEduBoardController.TEduBoardInitParam()
            // The controller gets whatever get() returns at this moment, which may be null if the
            // activity has already been collected.
            mBoard = TEduBoardController(mActivityWeak.get())

            // 加入监听回调
            mBoard.addCallback(this)
            // 获取sharedPreference，设置画笔默认的颜色
            val sp = mActivityWeak.get()?.getSharedPreferences("MyBoard", Context.MODE_PRIVATE)
            // The colour is saved as the signed decimal form of its ARGB Int. Example: 0xFF3366CC
            // is saved as "-13408564"; when read back, parseInt gives the Int, toHexString gives
            // "ff3366cc", and parseColor("#ff3366cc") rebuilds the same opaque colour. parseInt
            // runs outside getColorByRgb's try, so a stored value that is not a number is not
            // caught there.
            val str: String? = sp?.getString("SelectColor", null)
            // First run: a random colour is made, saved for later sessions and used for both brush
            // and text, so every session after this one starts with the same colour.
            if (str == null) {
                val edit: SharedPreferences.Editor? = sp?.edit()
                var baseColor = getColorByRgb(null)
                edit?.putString("SelectColor", baseColor.toString())
                edit?.apply()
                initParam.brushColor = TEduBoardController.TEduBoardColor(baseColor)
                initParam.textColor = TEduBoardController.TEduBoardColor(baseColor)
            } else {
                // 十进制转十六进制
                initParam.brushColor = TEduBoardController.TEduBoardColor(
                    getColorByRgb(
                        "#" + Integer.toHexString(
                            Integer.parseInt(
                                str
                            )
                        )
                    )
                )
                // Text colour comes from the same saved value as the brush colour, so the two
                // always start out equal.
                initParam.textColor = TEduBoardController.TEduBoardColor(
                    getColorByRgb(
                        "#" + Integer.toHexString(
                            Integer.parseInt(
                                str
                            )
                        )
                    )
                )

            }
            initParam.smoothLevel = 0.0F

            //文字识别功能是否启用
            initParam.formulaEnable = true
            //开启多指操作
            initParam.pinchToZoomEnable = true
            //初始化白板
            mBoard.init(authParam, channel.toInt(), initParam)
            // Read only after init has run; it is the View that boardView hands out to the
            // activity.
            mBoardRenderView = mBoard.boardRenderView
        }
    }


    /**
     * Detaches this delegate from the controller's events and then uninitializes the controller.
     * If the board was never created it does nothing. mBoard and mBoardRenderView keep their
     * references afterwards.
     */
    fun destroyBoard() {
        if (this::mBoard.isInitialized) {
            mBoard.removeCallback(this)
            mBoard.uninit()
        }
    }

    /**
     * Sets the same graph style as onSetGraphStyle(0) and the same auto-fit settings as
     * onSetMagicPen(0), then sets tool type 1. mBoard must already be initialized even though the
     * calls use ?. here.
     */
    fun resetGraphStyleToPen() {
        var graphStyle = TEduBoardController.TEduBoardGraphStyle()
        graphStyle.lineType = 1
        graphStyle.startArrowType = 1
        graphStyle.endArrowType = 1
        mBoard?.setGraphStyle(graphStyle)
        mBoard?.toolType = 1
        mBoard?.enablePenAutoFit(false, 0.0)
        mBoard?.setPenAutoFittingMode(0)
    }

    // 显示白板对话框
    fun showMenuDialog() {
        if (mySettingCallback == null) {
            mySettingCallback = MySettingCallback()
        }
        // Creating the dialog once keeps its state across openings; the weak activity reference is
        // passed in only at creation time.
        if (moreDlg == null) {
            moreDlg = TICMenuDialog(mActivityWeak.get(), mySettingCallback)
            moreDlg?.setWeakCurrentActivity(mActivityWeak)
        }
        // A new snapshot is built on every opening, so the dialog shows the controller's current
        // tool, colours, scale, boards and files rather than what it showed last time. Colours are
        // turned into Ints with toInt() to match the dialog's fields.
        var settingCache = TICMenuDialog.SettingCacheData()
        settingCache.isDrawEnable = mBoard!!.isDrawEnable
        settingCache.isSynDrawEnable = mBoard!!.isDataSyncEnable
        settingCache.isHandwritingEnable = mBoard!!.isHandwritingEnable
        settingCache.ToolType = mBoard!!.toolType
        settingCache.BrushThin = mBoard!!.brushThin
        settingCache.BrushColor = mBoard!!.brushColor.toInt()
        settingCache.TextColor = mBoard!!.textColor.toInt()
        settingCache.BackgroundColor = mBoard!!.backgroundColor.toInt()
        settingCache.GlobalBackgroundColor = mBoard!!.globalBackgroundColor.toInt()
        settingCache.highlightColor = mBoard!!.highlighterColor.toInt()
        settingCache.TextSize = mBoard!!.textSize
        settingCache.ScaleSize = mBoard!!.boardScale
        settingCache.ration = mBoard!!.boardRatio
        settingCache.FitMode = mBoard!!.boardContentFitMode
        settingCache.TextStyle = mBoard!!.textStyle
        settingCache.currentBoardId = mBoard!!.currentBoard
        settingCache.boardIds = mBoard!!.boardList
        settingCache.currentFileId = mBoard!!.currentFile
        settingCache.files = mBoard!!.fileInfoList
        moreDlg!!.show(settingCache)
    }

    /**
     * Any error code tears the whole board down; nothing here retries, and the callback is removed
     * in the process.
     */
    override fun onTEBError(p0: Int, p1: String?) {
        destroyBoard()
    }

    override fun onTEBFileUploadStatus(p0: String?, p1: Int, p2: Int, p3: String?) {

    }

    /**
     * An inner class so that every handler reaches the outer mBoard. Several handlers have empty
     * bodies, and for those the dialog's action has no effect here.
     */
    inner class MySettingCallback : TICMenuDialog.MyBoardMenuSelectedListener {
        override fun onWipeNumInput(count: Int) {
            // 设置擦除的层数
            mBoard.setEraseLayerLimit(count)
        }

        /**
         * The controller takes a list, so each call replaces the set of erase types with only the
         * chosen one instead of adding to it.
         */
        override fun setWipeType(wipeType: Int) {
            var eraseTypes = ArrayList<Int>()
            eraseTypes.add(wipeType)
            mBoard.setEraseLayerType(eraseTypes)
        }

        override fun onSetHandwritingEnable(enable: Boolean) {
            // 开启/关闭手写输入
            mBoard.setHandwritingEnable(enable)
        }

        override fun onEnableAudio(enable: Boolean) {
        }

        override fun onEnableCamera(enable: Boolean) {
        }

        override fun onSwitchAudioRoute(route: Boolean) {
        }

        override fun onSwitchCamera(front: Boolean) {
        }

        override fun onSetToolType(toolType: Int) {
            // 设置手势工具
            mBoard!!.toolType = toolType
        }

        /**
         * Values other than 0, 1 and 2 are ignored. Types 0 and 1 turn auto-fit off and then pick
         * fitting mode 0 or 1. Type 2 first resets the fitting mode to 0 and then turns auto-fit
         * on with 2000.0.
         */
        override fun onSetMagicPen(penType: Int) {
            // 设置魔法笔效果
            if (penType == 0) {
                mBoard?.enablePenAutoFit(false, 0.0)
                mBoard?.setPenAutoFittingMode(0)
            } else if (penType == 1) {
                mBoard?.enablePenAutoFit(false, 0.0)
                mBoard?.setPenAutoFittingMode(1)
            } else if (penType == 2) {
                mBoard?.setPenAutoFittingMode(0)
                mBoard?.enablePenAutoFit(true, 2000.0)
            }
        }

        /**
         * Types 6 and anything above 8 fall through and change nothing. Type 0 gives the same
         * style that resetGraphStyleToPen sets. Only types 7 and 8 also change the tool type.
         */
        override fun onSetGraphStyle(type: Int) {
            // 设置图形样式
            when (type) {
                0 -> {
                    var graphStyle = TEduBoardController.TEduBoardGraphStyle()
                    graphStyle.lineType = 1
                    graphStyle.startArrowType = 1
                    graphStyle.endArrowType = 1
                    mBoard?.setGraphStyle(graphStyle)
                }
                1 -> {
                    mBoard?.setGraphStyle(TEduBoardController.TEduBoardGraphStyle.solidLineEndArrow())
                }
                2 -> {
                    mBoard?.setGraphStyle(TEduBoardController.TEduBoardGraphStyle.dashedLineStartArrow())
                }
                3 -> {
                    var graphStyle = TEduBoardController.TEduBoardGraphStyle()
                    graphStyle.lineType = 1
                    graphStyle.startArrowType = 3
                    graphStyle.endArrowType = 3
                    mBoard?.setGraphStyle(graphStyle)
                }
                4 -> {
                    mBoard?.setGraphStyle(TEduBoardController.TEduBoardGraphStyle.solidTriangle())
                }
                5 -> {
                    mBoard?.setGraphStyle(TEduBoardController.TEduBoardGraphStyle.dashedRect())
                }
                // Only the tool type changes here; the graph style set earlier stays in force.
                7 -> {
                    TEduBoardController.TEduBoardGraphStyle()
                    mBoard?.toolType = 20
                }
                // The fill style is applied before switching to tool type 22, so the tool starts
                // out with that fill.
                8 -> {
                    val graphStyle = TEduBoardController.TEduBoardGraphStyle()
                    graphStyle.fillType = 2
                    mBoard?.setGraphStyle(graphStyle)
                    mBoard?.toolType = 22

                }
            }
        }

        override fun onSetMathToolType(toolType: Int) {
            // 设置公式笔
            mBoard!!.useMathTool(toolType)
        }

        override fun onBrushThin(thin: Int) {
            // 画笔粗细
            mBoard!!.setBrushThin(thin)
        }

        override fun onTipTextInput(textContent: String) {
        }

        override fun onSetTextSize(textSizeSeekBarProgress: Int) {
            // 设置文字大小
            mBoard!!.setTextSize(textSizeSeekBarProgress)
        }

        override fun onNextTextInput(textContent: String, keepFocus: Boolean) {
        }

        override fun onAddElement(addElementType: Int, url: String?) {
            mBoard!!.addElement(addElementType, url)
        }

        /**
         * Opens the image picker. Each picked file is uploaded through the activity's view model,
         * and the URL that comes back is both reported to the activity and placed on the board as
         * an element.
         */
        override fun onSelectSdcardImageClick() {
            PictureUtils.selectMultiple(
                mActivityWeak.get(),
                null,
                1,
                object : SimpleResult() {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                        if (result.isNullOrEmpty()) {
                            return
                        }
                        result?.forEach {
                            // The activity is read again for each item; if it is gone, only that
                            // item is skipped and the loop goes on.
                            val activity = mActivityWeak.get()
                            if (activity == null) {
                                return@forEach
                            }
                            val mLiveViewModel = activity.mLiveViewModel
                            // The upload result arrives later in the lambda. A null or empty url
                            // is ignored, so a failed upload adds nothing to the board.
                            mLiveViewModel?.fetchFileUrlReturn(
                                it.availablePath,
                                0,
                                it.width,
                                it.height
                            ) { url ->
                                if (!TextUtils.isEmpty(url)) {
                                    // The activity gets two URLs: a thumbnail URL, made by adding
                                    // a fixed image-processing query to the uploaded URL, and the
                                    // plain uploaded URL.
                                    activity.newMyWhiteBoardLocalImageSelected(
                                        url!! + "?imageView2/1/w/160/h/160",
                                        url
                                    )
                                    // The element is added with type 3 and the full URL, and only
                                    // after that is the tool type set to 17.
                                    onAddElement(3,url )
                                    onSetToolType(17)
                                }
                            }
                        }

                    }
                })

        }

        override fun onStartSnapshot() {
        }

        override fun onSetBrushColor(color: Int) {
            // 设置画笔颜色
            val tebcolor = TEduBoardController.TEduBoardColor(color)
            mBoard!!.setBrushColor(tebcolor)
        }

        override fun onSetTextColor(color: Int) {
            // 设置文字颜色
            val tebcolor = TEduBoardController.TEduBoardColor(color)
            mBoard!!.setTextColor(tebcolor)
        }

        override fun onSetHighlightColor(color: Int) {
            // 设置白板高亮颜色
            val tebcolor = TEduBoardController.TEduBoardColor(color)
            mBoard!!.setHighlighterColor(tebcolor)
        }

        override fun onSetTextStyle(type: Int) {
            //设置文字样式
            mBoard!!.setTextStyle(type)
        }

        override fun onSetBackgroundColor(color: Int) {
            //设置白板背景色
            val tebcolor = TEduBoardController.TEduBoardColor(color)
            mBoard!!.setBackgroundColor(tebcolor)
        }

        override fun onSetGlobalBackgroundColor(color: Int) {
            //设置白板全局背景色
            val tebcolor = TEduBoardController.TEduBoardColor(color)
            mBoard!!.setGlobalBackgroundColor(tebcolor)
        }

        /**
         * A null or empty path is ignored, so the current background stays in place.
         */
        override fun onSetBackgroundImage(path: String?) {
            // 设置白板背景图片

            if (!TextUtils.isEmpty(path)) {
                mBoard!!.setBackgroundImage(path, 0)
            }
        }

        /**
         * A null or empty path is ignored here too.
         */
        override fun onSetBackgroundH5(path: String?) {
            // 设置白板背景到H5
            if (!TextUtils.isEmpty(path)) {
                mBoard!!.setBackgroundH5(path)
            }
        }

        override fun onSetNickNameVisible(visibility: Boolean) {
            //设置自己的昵称是否可见
            mBoard.setOwnerNickNameVisible(visibility)
        }

        override fun onUndo() {
            // 撤销
            mBoard!!.undo()
        }

        override fun onRedo() {
            // 重做
            mBoard!!.redo()
        }

        override fun onClear() {
            // 画笔擦除
            mBoard!!.clear(true)
        }

        override fun onReset() {
            // 重置白板
            mBoard!!.reset()
        }

        override fun onAddBoard(type: String?) {
            // 添加一页白板
            mBoard!!.addBoard(type, 0, 0, true)
        }

        override fun onDeleteBoard(boardId: String?) {
            // 删除指定白板
            mBoard!!.deleteBoard(boardId)
        }

        override fun onGotoBoard(boardId: String?) {
            // 跳转到指定白板
            mBoard!!.gotoBoard(boardId)
        }

        override fun onPrevStep() {
            // 上一步白板
            mBoard!!.prevStep()
        }

        override fun onNextStep() {
            // 下一步白板
            mBoard!!.nextStep()
        }

        override fun onPrevBoard() {
            // 上一页白板
            mBoard!!.prevBoard()
        }

        override fun onNextBoard() {
            // 下一页白板
            mBoard!!.nextBoard()
        }

        override fun onScale(scale: Int) {
            // 设置白板缩放到指定比例
            mBoard!!.setBoardScale(scale)
        }

        override fun onSetRatio(ratio: String?) {
            mBoard!!.setBoardRatio(ratio)
        }

        override fun onSetFitMode(fitMode: Int) {
            mBoard!!.setBoardContentFitMode(fitMode)
        }

        override fun onAddBackupDomain() {
        }

        override fun onRemoveBackupDomain() {

        }

        override fun onTransCodeFile(transCodeFileResult: TEduBoardController.TEduBoardTranscodeFileResult?) {
            // 添加文档文件
            mBoard!!.addTranscodeFile(transCodeFileResult, true)
        }

        override fun onAddH5File(url: String?) {
            // 添加html文件
            mBoard!!.addH5File(url, null, true)
        }

        override fun onDeleteFile(fileId: String?) {
            // 删除指定文件
            mBoard!!.deleteFile(fileId)
        }

        override fun onGotoFile(fileId: String?) {
            // 跳转到指定文件
            mBoard!!.switchFile(fileId)
        }

        override fun onAddImagesFile(imageUrls: List<String>?) {
            // 添加图片为文件
            mBoard!!.addImagesFile(imageUrls, null, true)
        }

        override fun onSetSystemCursorEnable(enable: Boolean) {
            // 自定义/系统默认光标的开启与关闭
            mBoard!!.setSystemCursorEnable(enable)
        }

        override fun onMultiTouchEnable(enable: Boolean) {
        }

        override fun onPlayVideoFile(url: String?) {
            // 添加视频文件
            mBoard!!.addVideoFile(url, null, true)
        }

        override fun onAddAudio(url: String?, volumeType: String?) {
            // 添加音频文件
            mBoard!!.addAudioElement(url, volumeType)
        }

        override fun onPauseAudio() {
        }

        override fun onPlayAudio() {
        }

        override fun onShowVideoCtrl(show: Boolean) {
            // 显示视频的动态控制条
            mBoard!!.showVideoControl(show)
        }

        override fun onSyncAndReload() {
            // 同步历史数据
            mBoard!!.syncAndReload()
        }

        override fun onSetDrawEnable(enable: Boolean) {
        }

        override fun onSyncDrawEnable(enable: Boolean) {

        }

        override fun onAddBoardToClassGroup(groupid: String?, boardID: String?) {
            mBoard!!.addBoardToClassGroup(groupid, boardID)
        }

        override fun onAddUserToClassGroup(groupid: String?, userId: String?) {
            mBoard!!.addUserToClassGroup(groupid, userId)
        }

        override fun onGetAllClassGroupIds() {
            mBoard!!.allClassGroupIds
        }

        override fun onGetClassGroupEnable() {
            mBoard!!.classGroupEnable
        }

        override fun onGetClassGroupIdByUserId(userId: String?) {
            mBoard!!.getClassGroupIdByUserId(userId)
        }

        override fun onGetClassGroupInfoByGroupId(groupId: String?) {
            mBoard!!.getClassGroupInfoByGroupId(groupId)
        }

        override fun onGotoClassGroupBoard(boardId: String?) {
            mBoard!!.gotoClassGroupBoard(boardId)
        }

        override fun onRemoveBoardInClassGroup(groupId: String?, boardId: String?) {
            mBoard!!.removeBoardInClassGroup(groupId, boardId)
        }

        override fun onRemoveClassGroup(groupId: String?) {
            mBoard!!.removeClassGroup(groupId)
        }

        override fun onRemoveUserInClassGroup(groupId: String?, userId: String?) {
            mBoard!!.removeUserInClassGroup(groupId, userId)
        }

        override fun onResetClassGroup() {
            mBoard!!.resetClassGroup()
        }

        override fun onSetClassGroup(
            groupId: String?,
            boardIds: MutableList<String>?,
            userIds: MutableList<String>?,
            classGroupTitle: String?,
            firstBoardId: String?
        ) {
            mBoard!!.setClassGroup(groupId, boardIds, userIds, classGroupTitle, firstBoardId)
        }

        override fun onSetClassGroupEnable(enable: Boolean) {
            // Goes through the same property that showMenuDialog does not read; the getter
            // handlers above read values and throw them away.
            mBoard!!.classGroupEnable = enable
        }

        override fun onSetClassGroupTitle(groupId: String?, title: String?) {
            mBoard!!.setClassGroupTitle(groupId, title)
        }

    }


    override fun onTEBRefresh() {
    }

    override fun onTEBSnapshot(p0: String?, p1: Int, p2: String?) {
    }

    /**
     * Runs once the controller has finished init. If the user id is known, delete and select are
     * limited to elements that this user created. Then the activity is asked to check its own
     * board permission, whether or not the checker was installed.
     */
    override fun onTEBInit() {
        // 只允许删除、选中自己创建的元素
        if (myUserid != null) {
            val pids = ArrayList<String>()
            // The wildcard makes these permissions apply to every element; the creator role set
            // below narrows them to this user's own elements.
            pids.add("Element::Delete::*")
            pids.add("Element::Select::*")
            val roles = ArrayList<String>()
            roles.add("creator/$myUserid")
            mBoard!!.enablePermissionChecker(pids, roles)
        }
        mActivityWeak.get()?.checkIfMyBoardPermission()
    }

    override fun onTEBAddBoard(p0: MutableList<String>?, p1: String?) {
    }

    override fun onTEBDeleteBoard(p0: MutableList<String>?, p1: String?) {
    }

    override fun onTEBGotoBoard(p0: String?, p1: String?, p2: String?) {

    }

    override fun onTEBGotoStep(p0: Int, p1: Int) {
    }

    override fun onTEBImageElementStatusChanged(p0: Int, p1: String?, p2: String?, p3: String?) {

    }

    override fun onTEBUndoStatusChanged(p0: Boolean) {
    }

    override fun onTEBRedoStatusChanged(p0: Boolean) {
    }

    override fun onTEBHistroyDataSyncCompleted() {
    }

    override fun onTEBDrawStatusChanged(p0: Int) {

    }

    override fun onTEBWarning(p0: Int, p1: String?) {
    }

    override fun onTEBScaleChanged(p0: String?, p1: Double, p2: Double, p3: Double) {
    }

    override fun onTEBScrollChanged(p0: String?, p1: Int, p2: Double, p3: Double, p4: Double) {
    }

    override fun onTEBFileUploadProgress(
        p0: String?,
        p1: Int,
        p2: Int,
        p3: Int,
        p4: Float
    ) {
    }

    override fun onTEBAddTranscodeFile(p0: String?) {
    }

    override fun onTEBSetBackgroundImage(p0: String?) {
    }

    override fun onTEBBackgroundH5StatusChanged(p0: String?, p1: String?, p2: Int) {
    }

    override fun onTEBAddImageElement(p0: String?) {
    }

    override fun onTEBAddImagesFile(p0: String?) {
    }

    override fun onTEBImageStatusChanged(p0: String?, p1: String?, p2: Int) {
    }

    override fun onTEBVideoStatusChanged(p0: String?, p1: Int, p2: Float, p3: Float) {

    }

    override fun onTEBAudioStatusChanged(p0: String?, p1: Int, p2: Float, p3: Float) {

    }

    override fun onTEBH5FileStatusChanged(p0: String?, p1: Int) {

    }

    override fun onTEBH5PPTMediaStatusChanged(p0: String?, p1: String?, p2: Int) {
    }

    override fun onTEBTextElementStatusChange(
        p0: String?,
        p1: String?,
        p2: String?,
        p3: Int,
        p4: Int
    ) {
    }

    override fun onTEBTextElementWarning(p0: String?, p1: String?) {
    }

    override fun onTEBDeleteElement(p0: MutableList<String>?) {
    }

    override fun onTEBSelectElement(p0: MutableList<TEduBoardController.ElementItem>?) {
    }

    override fun onTEBPermissionChanged(
        p0: MutableList<String>,
        p1: Map<String, MutableList<String>>
    ) {
    }

    override fun onTEBPermissionDenied(p0: String?) {
    }

    override fun onTEBImportInLocalModeCompleted(p0: Int) {
    }

    override fun onTEBFileTranscodeProgress(
        p0: String?,
        p1: String?,
        p2: String?,
        p3: TEduBoardController.TEduBoardTranscodeFileResult?
    ) {

    }

    override fun onTEBOfflineWarning(p0: Int) {
    }

    override fun onTEBH5PPTStatusChanged(p0: Int, p1: String?, p2: String?) {
    }

    override fun onTEBRectSelected() {
    }

    override fun onTEBElementPositionChange(
        p0: MutableList<TEduBoardController.ElementItem>?,
        p1: Int
    ) {
    }

    override fun onTEBSwitchFile(p0: String?) {
    }

    override fun onTEBAddElement(p0: String?, p1: Int, p2: String?) {
    }

    override fun onTEBMathGraphEvent(p0: Int, p1: String?, p2: String?, p3: String?) {

    }

    override fun onTEBSyncData(p0: String?) {
    }

    override fun onTEBZoomDragStatus(p0: String?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTEBClassGroupStatusChanged(
        p0: Boolean,
        p1: String?,
        p2: Int,
        p3: String?
    ) {
    }

    override fun onTEBBoardElementLockedChanged(p0: MutableList<String>?, p1: Boolean) {
    }

    override fun onTEBCursorPositionChanged(p0: Point?) {
    }

    override fun onTEBDeleteFile(p0: String?) {
    }

    /**
     * A non-null input is parsed as a colour string; null leads to a random "#RRGGBB" colour. If
     * parsing throws, the stack trace is printed and opaque blue is returned. Example: "#3a9f0c"
     * gives 0xFF3A9F0C.
     */
    private fun getColorByRgb(rgbStr: String?): Int {
        try {
            // 解析颜色信息，然后通过Color.parseColor获取对应的颜色值
            return if (rgbStr != null) {
                Color.parseColor(rgbStr)
            } else Color.parseColor(
                getRanDomColor()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Color.BLUE
    }

    /**
     * Always builds "#" followed by exactly six hex digits, which parseColor reads as an opaque
     * RGB colour.
     */
    private fun getRanDomColor(): String {
        val sb = StringBuffer()
        sb.append("#")
        for (i in 0..5) sb.append(
            getRandomBeen()
        )
        return sb.toString()
    }

    // 随机生成一位十六进制字符
    private fun getRandomBeen(): String {
        var been = ""
        // The result is between 0 and 15 inclusive; 10 to 15 map to the lowercase letters a to f,
        // and 0 to 9 are used as they are.
        val num: Int = getRandom(16)
        been = if (num > 9) {
            when (num) {
                10 -> "a"
                11 -> "b"
                12 -> "c"
                13 -> "d"
                14 -> "e"
                15 -> "f"
                else -> ""
            }
        } else {
            num.toString()
        }
        return been
    }

    private fun getRandom(range: Int): Int {
        // A new Random is created on every call rather than shared.
        val random = Random()
        return random.nextInt(range)
    }

    companion object {
        private const val TAG = "LiveMyWhiteBoardDelegate"
    }
    }
