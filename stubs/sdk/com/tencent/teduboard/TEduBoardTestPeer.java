/**
 * Not part of the whiteboard SDK: the stand-in's hook for {@link TEduBoardController}, used by tests
 * and the start command to read the latest board's state (its public getters give the tool,
 * colours, sizes and boards) and to report errors to its callbacks. Call it from the main thread.
 */
package com.tencent.teduboard;

import java.util.ArrayList;
import java.util.List;

public final class TEduBoardTestPeer {

    private static TEduBoardController latest;

    private TEduBoardTestPeer() {
    }

    /** The board created last, or null, e.g. {@code latest().getToolType()}. */
    public static TEduBoardController latest() {
        return latest;
    }

    /** Whether the latest board is initialised (init succeeded and no uninit since). */
    public static boolean initialised() {
        return latest != null && latest.initialised;
    }

    /** The room id the latest board was initialised with, 0 if none. */
    public static int roomId() {
        return latest == null ? 0 : latest.roomId;
    }

    /** The user id the latest board was initialised with, or null. */
    public static String userId() {
        return latest == null || latest.authParam == null ? null : latest.authParam.userId;
    }

    /** The style the latest board draws shapes with, or null. */
    public static TEduBoardController.TEduBoardGraphStyle graphStyle() {
        return latest == null ? null : latest.graphStyle;
    }

    /** The operations the permission checker guards, e.g. "Element::Delete::*". */
    public static List<String> permissionIds() {
        return latest == null ? new ArrayList<>() : new ArrayList<>(latest.permissionIds);
    }

    /** The roles the permission checker allows, e.g. "creator/1001". */
    public static List<String> permissionRoles() {
        return latest == null ? new ArrayList<>() : new ArrayList<>(latest.permissionRoles);
    }

    /** Elements on the latest board's current board, each "id type url", oldest first. */
    public static List<String> elements() {
        if (latest == null) return new ArrayList<>();
        return new ArrayList<>(latest.elements.getOrDefault(latest.getCurrentBoard(), new ArrayList<>()));
    }

    /** The board reports an error to its callbacks, e.g. {@code error(3, "network lost")}. */
    public static void error(int code, String message) {
        if (latest != null) latest.postError(code, message);
    }

    public static void reset() {
        latest = null;
    }

    static void created(TEduBoardController controller) {
        latest = controller;
    }
}
