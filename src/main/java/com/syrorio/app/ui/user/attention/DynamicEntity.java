package com.syrorio.app.ui.user.attention;

/**
 * The news of a followed teacher, parsed from AttentionEntity's message.
 */
public class DynamicEntity {

    private String teacher_name;
    private String head_img;
    private String text;
    private String sku_code;

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getText() {
        return text;
    }

    public String getSku_code() {
        return sku_code;
    }
}
