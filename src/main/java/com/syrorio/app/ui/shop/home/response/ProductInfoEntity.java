/*
 * Holds one product as the shop lists receive it and exposes each field through a getter.
 * attention_flag is the only field with a setter, so it is the one value a screen can change on
 * the object it already holds, and later reads of that same object see the change. Primitive
 * fields read 0 when never set, while tag_type and teacher_list read null.
 */
package com.syrorio.app.ui.shop.home.response;

import java.util.List;

/**
 * A product card of the shop lists (channel rows, recommendations, search, favourites, vouchers).
 */
public class ProductInfoEntity {

    private String id;
    private String sku_code;
    private String name;
    private String cover_url;
    /**
     * Boxed, so getTag_type() returns null when the value is absent, and unboxing that result into
     * an int throws a NullPointerException.
     */
    private Integer tag_type;
    private int section;
    private int play_type;
    private double primary_price;
    private double activity_price;
    private int activity_flag;
    private long activity_end_time;
    private int sales_volume;
    private double score;
    private int score_user_num;
    private String organization_id;
    private String organization_name;
    private int attention_flag;
    /**
     * Entries are TeacherInfoEntity cards; the list itself may be null, so check it before
     * iterating.
     */
    private List<TeacherInfoEntity> teacher_list;

    public String getId() {
        return id;
    }

    public String getSku_code() {
        return sku_code;
    }

    public String getName() {
        return name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public Integer getTag_type() {
        return tag_type;
    }

    public int getSection() {
        return section;
    }

    public int getPlay_type() {
        return play_type;
    }

    public double getPrimary_price() {
        return primary_price;
    }

    public double getActivity_price() {
        return activity_price;
    }

    public int getActivity_flag() {
        return activity_flag;
    }

    public long getActivity_end_time() {
        return activity_end_time;
    }

    public int getSales_volume() {
        return sales_volume;
    }

    public double getScore() {
        return score;
    }

    public int getScore_user_num() {
        return score_user_num;
    }

    public String getOrganization_id() {
        return organization_id;
    }

    public String getOrganization_name() {
        return organization_name;
    }

    public int getAttention_flag() {
        return attention_flag;
    }

    public void setAttention_flag(int attention_flag) {
        this.attention_flag = attention_flag;
    }

    public List<TeacherInfoEntity> getTeacher_list() {
        return teacher_list;
    }
}
