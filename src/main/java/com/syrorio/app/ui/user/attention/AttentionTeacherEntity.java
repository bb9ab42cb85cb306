/*
 * Holds one followed teacher as four read-only strings, a subset of TeacherInfoEntity's fields
 * under the same names but a separate type.
 */
package com.syrorio.app.ui.user.attention;

/**
 * A followed teacher.
 */
public class AttentionTeacherEntity {

    private String id;
    private String name;
    private String head_url;
    private String motto;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getMotto() {
        return motto;
    }
}
