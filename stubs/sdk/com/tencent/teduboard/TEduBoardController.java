/**
 * Stand-in for Tencent's interactive whiteboard TEduBoardController: members the app calls only,
 * no drawing. It keeps the board's state (initialised, tool, colours, sizes, styles, permission
 * checker, files with their boards, elements with undo/redo, class groups) and calls its callbacks
 * on the main looper: init reports onTEBInit then onTEBHistroyDataSyncCompleted, or onTEBError for
 * an empty userSig or a room id of 0 or less. Board changes report their onTEB* events after init
 * and until uninit. {@link TEduBoardTestPeer} reads the state and reports errors.
 */
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Every call updates the fields and maps at once and hands its onTEB* events to post, so a caller
 * reads the new state before any event arrives, and events still queued when uninit runs are
 * dropped. The constructor builds the default file with one board and registers the instance with
 * TEduBoardTestPeer. Files own their board ids and remember their current board. Undone elements
 * share one redo stack, which adding an element, clearing or changing board empties. Ids for
 * elements, boards and files come from one counter, so no two are equal.
 */
public class TEduBoardController {

    static final int TEDU_BOARD_ERROR_AUTH = 2;
    static final String DEFAULT_FILE = "#DEFAULT";

    public interface TEduBoardCallback {
        void onTEBError(int code, String msg);
        void onTEBWarning(int code, String msg);
        void onTEBInit();
        void onTEBHistroyDataSyncCompleted();
        void onTEBSyncData(String data);
        void onTEBRefresh();
        void onTEBSnapshot(String path, int code, String msg);
        void onTEBOfflineWarning(int count);
        void onTEBAddBoard(List<String> boardIds, String fileId);
        void onTEBDeleteBoard(List<String> boardIds, String fileId);
        void onTEBGotoBoard(String boardId, String fileId, String operator);
        void onTEBGotoStep(int currentStep, int totalStep);
        void onTEBUndoStatusChanged(boolean canUndo);
        void onTEBRedoStatusChanged(boolean canRedo);
        void onTEBDrawStatusChanged(int status);
        void onTEBScaleChanged(String boardId, double scale, double xOffset, double yOffset);
        void onTEBScrollChanged(String boardId, int trigger, double scrollLeft, double scrollTop, double scale);
        void onTEBZoomDragStatus(String fileId, int status, int scale, int state);
        void onTEBRectSelected();
        void onTEBCursorPositionChanged(Point point);
        void onTEBAddElement(String elementId, int type, String url);
        void onTEBDeleteElement(List<String> elementIds);
        void onTEBSelectElement(List<ElementItem> elements);
        void onTEBElementPositionChange(List<ElementItem> elements, int status);
        void onTEBBoardElementLockedChanged(List<String> elementIds, boolean locked);
        void onTEBImageElementStatusChanged(int status, String fileId, String url, String elementId);
        void onTEBTextElementStatusChange(String status, String id, String value, int left, int top);
        void onTEBTextElementWarning(String code, String message);
        void onTEBMathGraphEvent(int code, String boardId, String graphId, String message);
        void onTEBPermissionChanged(List<String> permissions, Map<String, List<String>> filters);
        void onTEBPermissionDenied(String permission);
        void onTEBSetBackgroundImage(String url);
        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);
        void onTEBAddImageElement(String url);
        void onTEBImageStatusChanged(String boardId, String url, int status);
        void onTEBAddTranscodeFile(String fileId);
        void onTEBAddImagesFile(String fileId);
        void onTEBSwitchFile(String fileId);
        void onTEBDeleteFile(String fileId);
        void onTEBFileUploadProgress(String path, int currentBytes, int totalBytes, int uploadSpeed, float percent);
        void onTEBFileUploadStatus(String path, int status, int code, String statusMsg);
        void onTEBFileTranscodeProgress(String file, String errorCode, String errorMsg, TEduBoardTranscodeFileResult result);
        void onTEBVideoStatusChanged(String fileId, int status, float progress, float duration);
        void onTEBAudioStatusChanged(String elementId, int status, float progress, float duration);
        void onTEBH5FileStatusChanged(String fileId, int status);
        void onTEBH5PPTStatusChanged(int statusCode, String fileId, String message);
        void onTEBH5PPTMediaStatusChanged(String fileId, String mediaId, int status);
        void onTEBImportInLocalModeCompleted(int code);
        void onTEBClassGroupStatusChanged(boolean enable, String classGroupId, int operationType, String message);
    }

    public static class TEduBoardAuthParam {
        final int sdkAppId;
        final String userId, userSig;

        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    public static class TEduBoardInitParam {
        public TEduBoardColor brushColor = new TEduBoardColor(0xFFFF0000);
        public TEduBoardColor textColor = new TEduBoardColor(0xFF000000);
        public float smoothLevel;
        public boolean formulaEnable;
        public boolean pinchToZoomEnable;
    }

    public static class TEduBoardColor {
        private final int color;

        public TEduBoardColor(int color) {
            this.color = color;
        }

        /** The ARGB colour. */
        public int toInt() {
            return color;
        }
    }

    /** Line 1 solid, 2 dashed; arrows 1 none, 2 arrow, 3 dot; fill 1 none, 2 solid. */
    public static class TEduBoardGraphStyle {
        public int lineType = 1;
        public int startArrowType = 1;
        public int endArrowType = 1;
        public int fillType = 1;

        private static TEduBoardGraphStyle of(int lineType, int startArrowType, int endArrowType, int fillType) {
            TEduBoardGraphStyle style = new TEduBoardGraphStyle();
            style.lineType = lineType;
            style.startArrowType = startArrowType;
            style.endArrowType = endArrowType;
            style.fillType = fillType;
            return style;
        }

        public static TEduBoardGraphStyle solidLineEndArrow() {
            return of(1, 1, 2, 1);
        }

        public static TEduBoardGraphStyle dashedLineStartArrow() {
            return of(2, 2, 1, 1);
        }

        public static TEduBoardGraphStyle solidTriangle() {
            return of(1, 1, 1, 2);
        }

        public static TEduBoardGraphStyle dashedRect() {
            return of(2, 1, 1, 1);
        }
    }

    /** A transcoded document to add as a file: its title and the transcoding result URL. */
    public static class TEduBoardTranscodeFileResult {
        public String title;
        public String resultUrl;
    }

    /** An element as reported in selection events (the stand-in reports none). */
    public static class ElementItem {
    }

    /** A file of the board and its pages (boards). */
    public static class TEduBoardFileInfo {
        final String fileId, title;
        final List<String> boardIds = new ArrayList<>();
        String currentBoardId;

        TEduBoardFileInfo(String fileId, String title) {
            this.fileId = fileId;
            this.title = title;
        }
    }

    private static final class ClassGroup {
        String title;
        final List<String> boardIds = new ArrayList<>(), userIds = new ArrayList<>();
    }

    private final View renderView;
    private final List<TEduBoardCallback> callbacks = new ArrayList<>();
    boolean initialised;
    TEduBoardAuthParam authParam;
    int roomId;
    private boolean drawEnable = true, dataSyncEnable = true, handwritingEnable, ownerNickNameVisible, systemCursorEnable;
    private int toolType = 1, brushThin = 100, textSize = 320, textStyle, boardScale = 100, boardContentFitMode;
    private int penAutoFittingMode, eraseLayerLimit, mathToolType, backgroundImageMode;
    private boolean penAutoFit, videoControlVisible;
    private double penAutoFitDelay;
    private String boardRatio = "16:9", backgroundImage, backgroundH5;
    private List<Integer> eraseLayerTypes = new ArrayList<>();
    private TEduBoardColor brushColor, textColor, highlighterColor = new TEduBoardColor(0x80FFFF00),
            backgroundColor = new TEduBoardColor(0xFFFFFFFF), globalBackgroundColor = new TEduBoardColor(0xFFFFFFFF);
    TEduBoardGraphStyle graphStyle = new TEduBoardGraphStyle();
    List<String> permissionIds = new ArrayList<>(), permissionRoles = new ArrayList<>();
    /** Files in the order added, the default one first. */
    final Map<String, TEduBoardFileInfo> files = new LinkedHashMap<>();
    private String currentFile = DEFAULT_FILE;
    /** Elements per board, "id type url"; undone ones wait on the redo stack. */
    final Map<String, List<String>> elements = new LinkedHashMap<>();
    private final Deque<String> redo = new ArrayDeque<>();
    private boolean classGroupEnable;
    private final Map<String, ClassGroup> classGroups = new LinkedHashMap<>();
    private int lastId;

    public TEduBoardController(Context context) {
        renderView = new FrameLayout(context);
        TEduBoardFileInfo file = new TEduBoardFileInfo(DEFAULT_FILE, "");
        files.put(DEFAULT_FILE, file);
        file.currentBoardId = newBoard(file);
        TEduBoardTestPeer.created(this);
    }

    public void addCallback(TEduBoardCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(TEduBoardCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Authentication is only an emptiness check on userSig and a sign check on the room id,
     * whereas the SDK verifies the signature with its service. The auth values are stored before
     * the check, so TEduBoardTestPeer reports them even after a refused init.
     */
    public void init(TEduBoardAuthParam authParam, int roomId, TEduBoardInitParam initParam) {
        this.authParam = authParam;
        this.roomId = roomId;
        if (authParam.userSig == null || authParam.userSig.isEmpty() || roomId <= 0) {
            postError(TEDU_BOARD_ERROR_AUTH, "whiteboard auth failed");
            return;
        }
        brushColor = initParam.brushColor;
        textColor = initParam.textColor;
        initialised = true;
        post(TEduBoardCallback::onTEBInit);
        post(TEduBoardCallback::onTEBHistroyDataSyncCompleted);
    }

    /**
     * Only stops events: files, elements, settings and callbacks stay, and a later init reports
     * onTEBInit again on the same state, whereas the SDK releases the board here.
     */
    public void uninit() {
        initialised = false;
    }

    public View getBoardRenderView() {
        return renderView;
    }

    // ---- drawing settings ----

    public boolean isDrawEnable() {
        return drawEnable;
    }

    public boolean isDataSyncEnable() {
        return dataSyncEnable;
    }

    public boolean isHandwritingEnable() {
        return handwritingEnable;
    }

    public void setHandwritingEnable(boolean enable) {
        handwritingEnable = enable;
    }

    public int getToolType() {
        return toolType;
    }

    public void setToolType(int type) {
        toolType = type;
    }

    public void setGraphStyle(TEduBoardGraphStyle style) {
        graphStyle = style;
    }

    public void enablePenAutoFit(boolean enable, double delayMs) {
        penAutoFit = enable;
        penAutoFitDelay = delayMs;
    }

    public void setPenAutoFittingMode(int mode) {
        penAutoFittingMode = mode;
    }

    public void useMathTool(int type) {
        mathToolType = type;
    }

    public void setEraseLayerLimit(int limit) {
        eraseLayerLimit = limit;
    }

    public void setEraseLayerType(List<Integer> types) {
        eraseLayerTypes = new ArrayList<>(types);
    }

    public int getBrushThin() {
        return brushThin;
    }

    public void setBrushThin(int thin) {
        brushThin = thin;
    }

    public TEduBoardColor getBrushColor() {
        return brushColor;
    }

    public void setBrushColor(TEduBoardColor color) {
        brushColor = color;
    }

    public TEduBoardColor getTextColor() {
        return textColor;
    }

    public void setTextColor(TEduBoardColor color) {
        textColor = color;
    }

    public TEduBoardColor getHighlighterColor() {
        return highlighterColor;
    }

    public void setHighlighterColor(TEduBoardColor color) {
        highlighterColor = color;
    }

    public TEduBoardColor getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(TEduBoardColor color) {
        backgroundColor = color;
    }

    public TEduBoardColor getGlobalBackgroundColor() {
        return globalBackgroundColor;
    }

    public void setGlobalBackgroundColor(TEduBoardColor color) {
        globalBackgroundColor = color;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int style) {
        textStyle = style;
    }

    public void setBackgroundImage(String url, int mode) {
        backgroundImage = url;
        backgroundImageMode = mode;
        post(c -> c.onTEBSetBackgroundImage(url));
    }

    public void setBackgroundH5(String url) {
        backgroundH5 = url;
    }

    public void setOwnerNickNameVisible(boolean visible) {
        ownerNickNameVisible = visible;
    }

    public void setSystemCursorEnable(boolean enable) {
        systemCursorEnable = enable;
    }

    public void showVideoControl(boolean show) {
        videoControlVisible = show;
    }

    /** Only the listed operations are checked, against the listed roles (e.g. "creator/&lt;userId&gt;"). */
    public void enablePermissionChecker(List<String> permissions, List<String> roles) {
        permissionIds = new ArrayList<>(permissions);
        permissionRoles = new ArrayList<>(roles);
    }

    // ---- elements ----

    /** Adds an element to the current board and returns its id. */
    public String addElement(int type, String url) {
        String id = "element-" + (++lastId);
        elements.computeIfAbsent(getCurrentBoard(), k -> new ArrayList<>()).add(id + " " + type + " " + url);
        redo.clear();
        post(c -> c.onTEBAddElement(id, type, url));
        post(c -> c.onTEBUndoStatusChanged(true));
        post(c -> c.onTEBRedoStatusChanged(false));
        return id;
    }

    public String addAudioElement(String url, String title) {
        return addElement(0, url);
    }

    public void undo() {
        List<String> onBoard = elements.get(getCurrentBoard());
        if (onBoard == null || onBoard.isEmpty()) return;
        redo.push(onBoard.remove(onBoard.size() - 1));
        post(c -> c.onTEBUndoStatusChanged(!onBoard.isEmpty()));
        post(c -> c.onTEBRedoStatusChanged(true));
    }

    public void redo() {
        if (redo.isEmpty()) return;
        elements.computeIfAbsent(getCurrentBoard(), k -> new ArrayList<>()).add(redo.pop());
        post(c -> c.onTEBUndoStatusChanged(true));
        post(c -> c.onTEBRedoStatusChanged(!redo.isEmpty()));
    }

    /** Removes the current board's elements (and its background image when asked). */
    public void clear(boolean clearBackground) {
        List<String> removed = elements.remove(getCurrentBoard());
        if (clearBackground) backgroundImage = null;
        redo.clear();
        if (removed != null) post(c -> c.onTEBDeleteElement(new ArrayList<>(removed)));
    }

    /** Back to one default board with no elements. */
    public void reset() {
        files.clear();
        elements.clear();
        redo.clear();
        TEduBoardFileInfo file = new TEduBoardFileInfo(DEFAULT_FILE, "");
        files.put(DEFAULT_FILE, file);
        file.currentBoardId = newBoard(file);
        currentFile = DEFAULT_FILE;
    }

    public void syncAndReload() {
        post(TEduBoardCallback::onTEBHistroyDataSyncCompleted);
    }

    // ---- boards and files ----

    public String getCurrentBoard() {
        return files.get(currentFile).currentBoardId;
    }

    /** The boards of the current file. */
    public List<String> getBoardList() {
        return new ArrayList<>(files.get(currentFile).boardIds);
    }

    /** Adds a board to the default file and returns its id. */
    public String addBoard(String url, int width, int height, boolean needSwitch) {
        TEduBoardFileInfo file = files.get(DEFAULT_FILE);
        String id = newBoard(file);
        post(c -> c.onTEBAddBoard(new ArrayList<>(List.of(id)), DEFAULT_FILE));
        if (needSwitch) {
            currentFile = DEFAULT_FILE;
            gotoBoard(file, id);
        }
        return id;
    }

    public void deleteBoard(String boardId) {
        TEduBoardFileInfo file = files.get(DEFAULT_FILE);
        if (file.boardIds.size() <= 1 || !file.boardIds.remove(boardId)) return;
        elements.remove(boardId);
        post(c -> c.onTEBDeleteBoard(new ArrayList<>(List.of(boardId)), DEFAULT_FILE));
        if (boardId.equals(file.currentBoardId)) gotoBoard(file, file.boardIds.get(0));
    }

    public void prevBoard() {
        step(-1);
    }

    public void nextBoard() {
        step(1);
    }

    /** Animation steps are not modelled: a step is a board. */
    public void prevStep() {
        step(-1);
    }

    public void nextStep() {
        step(1);
    }

    public int getBoardScale() {
        return boardScale;
    }

    public void setBoardScale(int scale) {
        boardScale = scale;
    }

    public String getBoardRatio() {
        return boardRatio;
    }

    public void setBoardRatio(String ratio) {
        boardRatio = ratio;
    }

    public int getBoardContentFitMode() {
        return boardContentFitMode;
    }

    public void setBoardContentFitMode(int mode) {
        boardContentFitMode = mode;
    }

    public String getCurrentFile() {
        return currentFile;
    }

    public TEduBoardFileInfo getFileInfo(String fileId) {
        return files.get(fileId);
    }

    public List<TEduBoardFileInfo> getFileInfoList() {
        return new ArrayList<>(files.values());
    }

    /**
     * resultUrl is ignored and the file gets a single board, whereas the SDK builds one board per
     * page of the transcoded document.
     */
    public String addTranscodeFile(TEduBoardTranscodeFileResult result, boolean needSwitch) {
        String id = addFile(result.title, 1, needSwitch);
        post(c -> c.onTEBAddTranscodeFile(id));
        return id;
    }

    /**
     * The url is ignored and no load or status event follows, whereas the SDK loads the page at
     * that address into the new file.
     */
    public String addH5File(String url, String title, boolean needSwitch) {
        return addFile(title, 1, needSwitch);
    }

    /**
     * The url is ignored and onTEBVideoStatusChanged is never reported, whereas the SDK plays the
     * video at that address in the new file.
     */
    public String addVideoFile(String url, String title, boolean needSwitch) {
        return addFile(title, 1, needSwitch);
    }

    /** One board per image. */
    public String addImagesFile(List<String> urls, String title, boolean needSwitch) {
        String id = addFile(title, urls.size(), needSwitch);
        post(c -> c.onTEBAddImagesFile(id));
        return id;
    }

    public void switchFile(String fileId) {
        if (!files.containsKey(fileId) || fileId.equals(currentFile)) return;
        currentFile = fileId;
        post(c -> c.onTEBSwitchFile(fileId));
    }

    /** The default file cannot be deleted. */
    public void deleteFile(String fileId) {
        if (DEFAULT_FILE.equals(fileId) || files.remove(fileId) == null) return;
        post(c -> c.onTEBDeleteFile(fileId));
        if (fileId.equals(currentFile)) switchFile(DEFAULT_FILE);
    }

    // ---- class groups ----

    public boolean getClassGroupEnable() {
        return classGroupEnable;
    }

    public void setClassGroupEnable(boolean enable) {
        classGroupEnable = enable;
    }

    public void setClassGroup(String groupId, List<String> boardIds, List<String> userIds, String title, String firstBoardId) {
        ClassGroup group = new ClassGroup();
        group.title = title;
        if (boardIds != null) group.boardIds.addAll(boardIds);
        if (userIds != null) group.userIds.addAll(userIds);
        classGroups.put(groupId, group);
        post(c -> c.onTEBClassGroupStatusChanged(classGroupEnable, groupId, 1, ""));
    }

    public void setClassGroupTitle(String groupId, String title) {
        ClassGroup group = classGroups.get(groupId);
        if (group != null) group.title = title;
    }

    public List<String> getAllClassGroupIds() {
        return new ArrayList<>(classGroups.keySet());
    }

    /** The class group the user is in, or null. */
    public String getClassGroupIdByUserId(String userId) {
        for (Map.Entry<String, ClassGroup> entry : classGroups.entrySet()) {
            if (entry.getValue().userIds.contains(userId)) return entry.getKey();
        }
        return null;
    }

    /** The group as JSON (groupId, title, boardIds, userIds), or null. */
    public String getClassGroupInfoByGroupId(String groupId) {
        ClassGroup group = classGroups.get(groupId);
        if (group == null) return null;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("groupId", groupId);
        info.put("title", group.title);
        info.put("boardIds", group.boardIds);
        info.put("userIds", group.userIds);
        return new JSONObject(info).toString();
    }

    public void addBoardToClassGroup(String groupId, String boardId) {
        ClassGroup group = classGroups.get(groupId);
        if (group != null && !group.boardIds.contains(boardId)) group.boardIds.add(boardId);
    }

    public void addUserToClassGroup(String groupId, String userId) {
        ClassGroup group = classGroups.get(groupId);
        if (group != null && !group.userIds.contains(userId)) group.userIds.add(userId);
    }

    public void removeBoardInClassGroup(String groupId, String boardId) {
        ClassGroup group = classGroups.get(groupId);
        if (group != null) group.boardIds.remove(boardId);
    }

    public void removeUserInClassGroup(String groupId, String userId) {
        ClassGroup group = classGroups.get(groupId);
        if (group != null) group.userIds.remove(userId);
    }

    public void removeClassGroup(String groupId) {
        if (classGroups.remove(groupId) != null) post(c -> c.onTEBClassGroupStatusChanged(classGroupEnable, groupId, 2, ""));
    }

    public void resetClassGroup() {
        classGroups.clear();
    }

    /** Goes to a board of the current file. */
    public void gotoBoard(String boardId) {
        gotoClassGroupBoard(boardId);
    }

    /** Goes to a board of the current file. */
    public void gotoClassGroupBoard(String boardId) {
        TEduBoardFileInfo file = files.get(currentFile);
        if (file.boardIds.contains(boardId)) gotoBoard(file, boardId);
    }

    // ---- internals ----

    private String newBoard(TEduBoardFileInfo file) {
        String id = file.fileId + "#board-" + (++lastId);
        file.boardIds.add(id);
        return id;
    }

    private String addFile(String title, int pages, boolean needSwitch) {
        TEduBoardFileInfo file = new TEduBoardFileInfo("file-" + (++lastId), title);
        for (int i = 0; i < Math.max(1, pages); i++) newBoard(file);
        file.currentBoardId = file.boardIds.get(0);
        files.put(file.fileId, file);
        if (needSwitch) switchFile(file.fileId);
        return file.fileId;
    }

    private void step(int delta) {
        TEduBoardFileInfo file = files.get(currentFile);
        int index = file.boardIds.indexOf(file.currentBoardId) + delta;
        if (index >= 0 && index < file.boardIds.size()) gotoBoard(file, file.boardIds.get(index));
    }

    private void gotoBoard(TEduBoardFileInfo file, String boardId) {
        file.currentBoardId = boardId;
        redo.clear();
        post(c -> c.onTEBGotoBoard(boardId, file.fileId, authParam == null ? null : authParam.userId));
    }

    /** Calls the callbacks later on the main looper, if the board is initialised by then. */
    void post(Consumer<TEduBoardCallback> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (initialised) callAll(event);
        });
    }

    /** Errors reach the callbacks initialised or not. */
    void postError(int code, String msg) {
        new Handler(Looper.getMainLooper()).post(() -> callAll(c -> c.onTEBError(code, msg)));
    }

    private void callAll(Consumer<TEduBoardCallback> event) {
        for (TEduBoardCallback callback : new ArrayList<>(callbacks)) event.accept(callback);
    }
}
