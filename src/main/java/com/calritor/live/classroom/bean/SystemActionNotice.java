/*
 * Describes an action recorded against a user: the action code, the user and user type it
 * concerns, result text in three languages, and identifiers. The static disconnect check tells
 * callers which action codes cut the user off.
 */
package com.calritor.live.classroom.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SystemActionNotice extends JsonBean {
    /**
     * Lists only the ids, user type and action; the result texts and uuids are left out.
     */
    @Override
    public String toString() {
        return "SystemActionNotice{" +
                "user_id='" + user_id + '\'' +
                ", user_type=" + user_type +
                ", id='" + id + '\'' +
                ", action=" + action +
                '}';
    }

    public static final String TAG = "action";
    /**
     * 处理ID
     */
    public String id;
    /**
     * 用户ID
     */
    public String user_id;
    /**
     * 用户类型
     */
    public int user_type;
    /**
     * 动作分类（1未处理2系统中断3忽略4警告5人工中断 6多开踢下线）
     */
    public @Action
    int action;
    /**
     * 中文描述
     */
    public String cn_result;
    /**
     * 繁中描述
     */
    public String tc_result;
    /**
     * 英文描述
     */
    public String en_result;
    /**
     * 唯一标识
     */
    public String uuid;
    /**
     * joinUuid
     */
    public String join_uuid;

    /**
     * Returns true only for codes 2 (SYSTEM_CUTOFF) and 5 (ARTIFICIAL_CUTOFF). For example, WARN 4
     * gives false, and so does MULTI_KICK 6, so a multi-open kick is not counted as a disconnect
     * by this check.
     */
    public static boolean disconnect(int action) {
        return action == Action.SYSTEM_CUTOFF || action == Action.ARTIFICIAL_CUTOFF;
    }

    /**
     * Codes run from 1 to 6 but are declared out of numeric order: ARTIFICIAL_CUTOFF is 5 and
     * IGNORE is 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Action.UNTREATED, Action.SYSTEM_CUTOFF,
            Action.ARTIFICIAL_CUTOFF, Action.IGNORE, Action.WARN, Action.MULTI_KICK})
    public @interface Action {
        /**
         * 未处理
         */
        int UNTREATED = 1;
        /**
         * 系统中断
         */
        int SYSTEM_CUTOFF = 2;
        /**
         * 人工中断
         */
        int ARTIFICIAL_CUTOFF = 5;
        /**
         * 忽略
         */
        int IGNORE = 3;

        /**
         * 警告
         */
        int WARN = 4;

        /**
         * 多开踢
         */
        int MULTI_KICK = 6;
    }
}
