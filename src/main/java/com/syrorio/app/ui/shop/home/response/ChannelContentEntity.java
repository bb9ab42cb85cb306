/*
 * Holds one channel's content block as a plain mutable object: ids, three name variants, integer
 * mode and flag fields, two long timestamps and four lists of nested items. Each field is private
 * and paired with a getter and setter that read or write it directly, with no validation,
 * defaulting or copying. A field never set keeps its Java default, so numbers read 0 and strings
 * and lists read null, and callers must null-check the lists before iterating. Two nested static
 * classes describe the elements of the more-conditions and advertisement lists, while the goods
 * and teacher lists hold ProductInfoEntity and TeacherInfoEntity elements.
 */
package com.syrorio.app.ui.shop.home.response;

import java.util.List;

/**
 * Field names use snake_case and the accessors keep that spelling, e.g. getEn_name for en_name, so
 * renaming a field means renaming its accessor pair as well.
 */
public class ChannelContentEntity {
    /**
     * create_time and update_time are both long and start at 0; this class does not compare or
     * order them.
     */
    private long create_time;
    private String en_name;
    /**
     * None of the int mode and flag fields has a range check; each keeps any integer it is given,
     * negatives included.
     */
    private int completion_mode;
    private long update_time;
    private int recommend_mode;
    private int show_more_flag;
    private int show_mode;
    private int recommend_completion_flag;
    private int show_flag;
    /**
     * search_keyword is only stored; nothing here trims it or treats an empty string differently
     * from null.
     */
    private String search_keyword;
    private int type;
    private int weight;
    /**
     * channel_id and id are separate strings, and setId never touches channel_id, nor the reverse.
     */
    private String channel_id;
    private String id;
    private int status;
    private String name;
    /**
     * name, en_name and traditional_name are set independently; nothing here picks one by locale
     * or falls back to another when one is null.
     */
    private String traditional_name;
    /**
     * show_quantity is not applied by this class; the lists below keep whatever length they were
     * given.
     */
    private int show_quantity;
    /**
     * Elements are the nested AdvertisementListBean type declared at the end of this class.
     */
    private List<AdvertisementListBean> advertisement_list;

    private List<ProductInfoEntity> goods_list;
    private List<TeacherInfoEntity> teacher_list;

    private List<MoreConditionListBean> more_condition_list;

    /**
     * Like every getter here, returns the field as stored, so an id never set comes back as null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getTraditional_name() {
        return traditional_name;
    }

    public void setTraditional_name(String traditional_name) {
        this.traditional_name = traditional_name;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public int getShow_quantity() {
        return show_quantity;
    }

    public void setShow_quantity(int show_quantity) {
        this.show_quantity = show_quantity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShow_mode() {
        return show_mode;
    }

    public void setShow_mode(int show_mode) {
        this.show_mode = show_mode;
    }

    public int getRecommend_mode() {
        return recommend_mode;
    }

    public void setRecommend_mode(int recommend_mode) {
        this.recommend_mode = recommend_mode;
    }

    public int getRecommend_completion_flag() {
        return recommend_completion_flag;
    }

    public void setRecommend_completion_flag(int recommend_completion_flag) {
        this.recommend_completion_flag = recommend_completion_flag;
    }

    public int getCompletion_mode() {
        return completion_mode;
    }

    public void setCompletion_mode(int completion_mode) {
        this.completion_mode = completion_mode;
    }

    public int getShow_more_flag() {
        return show_more_flag;
    }

    public void setShow_more_flag(int show_more_flag) {
        this.show_more_flag = show_more_flag;
    }

    public String getSearch_keyword() {
        return search_keyword;
    }

    public void setSearch_keyword(String search_keyword) {
        this.search_keyword = search_keyword;
    }

    public int getShow_flag() {
        return show_flag;
    }

    public void setShow_flag(int show_flag) {
        this.show_flag = show_flag;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this entity's list too.
     */
    public List<MoreConditionListBean> getMore_condition_list() {
        return more_condition_list;
    }

    /**
     * Keeps the caller's list reference and accepts null; later edits to that list show through
     * the getter.
     */
    public void setMore_condition_list(List<MoreConditionListBean> more_condition_list) {
        this.more_condition_list = more_condition_list;
    }

    public List<ProductInfoEntity> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<ProductInfoEntity> goods_list) {
        this.goods_list = goods_list;
    }

    public List<AdvertisementListBean> getAdvertisement_list() {
        return advertisement_list;
    }

    public void setAdvertisement_list(List<AdvertisementListBean> advertisement_list) {
        this.advertisement_list = advertisement_list;
    }

    public List<TeacherInfoEntity> getTeacher_list() {
        return teacher_list;
    }

    public void setTeacher_list(List<TeacherInfoEntity> teacher_list) {
        this.teacher_list = teacher_list;
    }

    /**
     * Element of more_condition_list: a target named by id, type and three name variants, plus a
     * category id, an untyped parent id and an int value.
     */
    public static class MoreConditionListBean {
        private String category_id;
        /**
         * Typed as Object, so any value type can be held here and callers must check its runtime
         * type before use.
         */
        private Object parent_id;
        private String target_en_name;
        private String target_id;
        private String target_name;
        private String target_traditional_name;
        private int target_type;
        private int value;

        public String getTarget_id() {
            return target_id;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }

        public int getTarget_type() {
            return target_type;
        }

        public void setTarget_type(int target_type) {
            this.target_type = target_type;
        }

        public String getTarget_name() {
            return target_name;
        }

        public void setTarget_name(String target_name) {
            this.target_name = target_name;
        }

        public String getTarget_en_name() {
            return target_en_name;
        }

        public void setTarget_en_name(String target_en_name) {
            this.target_en_name = target_en_name;
        }

        public String getTarget_traditional_name() {
            return target_traditional_name;
        }

        public void setTarget_traditional_name(String target_traditional_name) {
            this.target_traditional_name = target_traditional_name;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        /**
         * Returns the raw Object; a caller that needs a String or a number must test instanceof
         * before casting.
         */
        public Object getParent_id() {
            return parent_id;
        }

        public void setParent_id(Object parent_id) {
            this.parent_id = parent_id;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Element of advertisement_list, keeping banner type, banner URL and skip URL as two separate
     * sets, one with wap_ prefixes and one with app_ prefixes; nothing here chooses between them.
     */
    public static class AdvertisementListBean {
        private int wap_banner_type;
        private String wap_banner_url;
        private String wap_skip_url;

        /**
         * The app_ fields mirror the wap_ fields above and are set and read independently of them.
         */
        private int app_banner_type;
        private String app_banner_url;
        private String app_skip_url;

        public int getWap_banner_type() {
            return wap_banner_type;
        }

        public void setWap_banner_type(int wap_banner_type) {
            this.wap_banner_type = wap_banner_type;
        }

        public String getWap_banner_url() {
            return wap_banner_url;
        }

        public void setWap_banner_url(String wap_banner_url) {
            this.wap_banner_url = wap_banner_url;
        }

        public Object getWap_skip_url() {
            return wap_skip_url;
        }

        public void setWap_skip_url(String wap_skip_url) {
            this.wap_skip_url = wap_skip_url;
        }

        public int getApp_banner_type() {
            return app_banner_type;
        }

        public void setApp_banner_type(int app_banner_type) {
            this.app_banner_type = app_banner_type;
        }

        public String getApp_banner_url() {
            return app_banner_url;
        }

        public void setApp_banner_url(String app_banner_url) {
            this.app_banner_url = app_banner_url;
        }

        public String getApp_skip_url() {
            return app_skip_url;
        }

        public void setApp_skip_url(String app_skip_url) {
            this.app_skip_url = app_skip_url;
        }
    }
}
