/*
 * Mutable data holder for one shop product's details, with snake_case fields exposed through plain
 * getters and setters that do no validation or copying. It nests three element types: coupon
 * codes, media entries and subjects. Only the coupon code type implements Parcelable, so a coupon
 * list can be carried across Android components while the product entity itself cannot. Usable
 * coupons are typed by the order package's coupon entity rather than by a nested type.
 */
package com.syrorio.app.ui.shop.details.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrorio.app.ui.shop.order.entity.OrderCouponEntity;

import java.util.ArrayList;
import java.util.List;

public class ShopProductDetailsEntity {

    private String id;
    private String name;
    /**
     * A double, unlike the float score in the review summary entity, so converting between the two
     * can lose precision.
     */
    private double score;
    private int score_user_num;
    /**
     * A primitive int, so it is 0 when never set, though its getter hands it back boxed as an
     * Integer.
     */
    private int attention_flag;
    private String description;
    private String recommend;
    private String content;
    private String url;
    private int duration;
    private int section;
    private String customer_service_number;
    private long close_time;
    private int play_type;
    private int courseware_flag;
    private int discount_flag;
    private int question_flag;
    private int base_sales;
    private int sales_volume;
    private int show_sales;
    private int stone;
    private int take_flag;
    private double activity_price;
    private double primary_price;
    private long activity_begin_time;
    private long activity_end_time;
    private String cover_url;
    private long now_time;
    private int activity_flag;
    private int post_flag;
    private int post_payment_type;
    /**
     * A boxed Integer, like viewing_num below, so it can stay null when never set, unlike the
     * primitive fields, which default to 0.
     */
    private Integer validity_day;
    private Integer viewing_num;
    private String viewing_explain;
    private int effective_time;
    /**
     * Declared as ArrayList rather than List, and its elements are Parcelable, so the list fits
     * Android's parcelable-list Intent and Bundle extras as it is.
     */
    private ArrayList<CouponCodeExtsBean> coupon_code_exts;
    private List<OrderCouponEntity> usable_coupons;
    private List<MediaListBean> media_list;
    private List<SubjectsBean> subjects;

    public int getEffective_time() {
        return effective_time;
    }

    public void setEffective_time(int effective_time) {
        this.effective_time = effective_time;
    }

    public String getViewing_explain() {
        return viewing_explain;
    }

    public void setViewing_explain(String viewing_explain) {
        this.viewing_explain = viewing_explain;
    }

    public int getPost_payment_type() {
        return post_payment_type;
    }

    public void setPost_payment_type(int post_payment_type) {
        this.post_payment_type = post_payment_type;
    }

    /**
     * May return null, so unboxing the result straight into an int throws NullPointerException;
     * check it before use.
     */
    public Integer getValidity_day() {
        return validity_day;
    }

    public void setValidity_day(Integer validity_day) {
        this.validity_day = validity_day;
    }

    public Integer getViewing_num() {
        return viewing_num;
    }

    public void setViewing_num(Integer viewing_num) {
        this.viewing_num = viewing_num;
    }

    public int getPost_flag() {
        return post_flag;
    }

    public void setPost_flag(int post_flag) {
        this.post_flag = post_flag;
    }

    public int getTake_flag() {
        return take_flag;
    }

    public void setTake_flag(int take_flag) {
        this.take_flag = take_flag;
    }

    public long getNow_time() {
        return now_time;
    }

    public void setNow_time(long now_time) {
        this.now_time = now_time;
    }

    public int getActivity_flag() {
        return activity_flag;
    }

    public void setActivity_flag(int activity_flag) {
        this.activity_flag = activity_flag;
    }

    public int getBase_sales() {
        return base_sales;
    }

    public void setBase_sales(int base_sales) {
        this.base_sales = base_sales;
    }

    /**
     * Returns the stored list itself, not a copy, so toggling a coupon's selected flag through it
     * changes this entity's data.
     */
    public ArrayList<CouponCodeExtsBean> getCoupon_code_exts() {
        return coupon_code_exts;
    }

    public void setCoupon_code_exts(ArrayList<CouponCodeExtsBean> coupon_code_exts) {
        this.coupon_code_exts = coupon_code_exts;
    }

    public List<OrderCouponEntity> getUsable_coupons() {
        return usable_coupons;
    }

    public void setUsable_coupons(List<OrderCouponEntity> usable_coupons) {
        this.usable_coupons = usable_coupons;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Boxes the int field, so the result is never null and is 0 if the field was never set.
     */
    public Integer getAttention_flag() {
        return attention_flag;
    }

    public void setAttention_flag(int attention_flag) {
        this.attention_flag = attention_flag;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getScore_user_num() {
        return score_user_num;
    }

    public void setScore_user_num(int score_user_num) {
        this.score_user_num = score_user_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public String getCustomer_service_number() {
        return customer_service_number;
    }

    public void setCustomer_service_number(String customer_service_number) {
        this.customer_service_number = customer_service_number;
    }

    public long getClose_time() {
        return close_time;
    }

    public void setClose_time(long close_time) {
        this.close_time = close_time;
    }

    public int getPlay_type() {
        return play_type;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }

    public int getCourseware_flag() {
        return courseware_flag;
    }

    public void setCourseware_flag(int courseware_flag) {
        this.courseware_flag = courseware_flag;
    }

    public int getDiscount_flag() {
        return discount_flag;
    }

    public void setDiscount_flag(int discount_flag) {
        this.discount_flag = discount_flag;
    }

    public int getQuestion_flag() {
        return question_flag;
    }

    public void setQuestion_flag(int question_flag) {
        this.question_flag = question_flag;
    }

    public int getSales_volume() {
        return sales_volume;
    }

    public void setSales_volume(int sales_volume) {
        this.sales_volume = sales_volume;
    }

    public int getShow_sales() {
        return show_sales;
    }

    public void setShow_sales(int show_sales) {
        this.show_sales = show_sales;
    }

    public int getStone() {
        return stone;
    }

    public void setStone(int stone) {
        this.stone = stone;
    }

    public double getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(double activity_price) {
        this.activity_price = activity_price;
    }

    public double getPrimary_price() {
        return primary_price;
    }

    public void setPrimary_price(double primary_price) {
        this.primary_price = primary_price;
    }

    public long getActivity_begin_time() {
        return activity_begin_time;
    }

    public void setActivity_begin_time(long activity_begin_time) {
        this.activity_begin_time = activity_begin_time;
    }

    public long getActivity_end_time() {
        return activity_end_time;
    }

    public void setActivity_end_time(long activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public List<MediaListBean> getMedia_list() {
        return media_list;
    }

    public void setMedia_list(List<MediaListBean> media_list) {
        this.media_list = media_list;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectsBean> subjects) {
        this.subjects = subjects;
    }

    /**
     * Coupon code attached to the product, with a selected flag kept alongside its identifiers and
     * its usable time window. It is Parcelable so instances can pass through Intents or Bundles.
     */
    public static class CouponCodeExtsBean implements Parcelable {
        private String id;
        private String coupon_id;
        private String code;
        private String coupon_name;
        private long available_begin_time; // 使用开始时间
        private long available_end_time; // 使用结束时间

        /**
         * Selection state, included in the parcel so a coupon's checked state survives being
         * passed between components.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public long getAvailable_begin_time() {
            return available_begin_time;
        }

        public void setAvailable_begin_time(long available_begin_time) {
            this.available_begin_time = available_begin_time;
        }

        public long getAvailable_end_time() {
            return available_end_time;
        }

        public void setAvailable_end_time(long available_end_time) {
            this.available_end_time = available_end_time;
        }

        /**
         * The only declared constructor; it reads four strings, two longs and one byte in exactly
         * the order writeToParcel writes them. Any change to one side must be mirrored in the
         * other, or later fields are read shifted.
         */
        protected CouponCodeExtsBean(Parcel in) {
            id = in.readString();
            coupon_id = in.readString();
            code = in.readString();
            coupon_name = in.readString();
            available_begin_time = in.readLong();
            available_end_time = in.readLong();
            // The flag travels as a byte, and any non-zero byte reads back as true, so a written 1
            // becomes true and a 0 becomes false.
            selected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(coupon_id);
            dest.writeString(code);
            dest.writeString(coupon_name);
            dest.writeLong(available_begin_time);
            dest.writeLong(available_end_time);
            // Encodes selected as 1 or 0 to match the non-zero test in the Parcel constructor.
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Parcelable; Android uses it to rebuild instances, and it delegates to the
         * Parcel constructor above.
         */
        public static final Creator<CouponCodeExtsBean> CREATOR = new Creator<CouponCodeExtsBean>() {
            @Override
            public CouponCodeExtsBean createFromParcel(Parcel in) {
                return new CouponCodeExtsBean(in);
            }

            @Override
            public CouponCodeExtsBean[] newArray(int size) {
                return new CouponCodeExtsBean[size];
            }
        };


    }

    /**
     * One media entry with its url and two integer codes, location and type, whose values this
     * class does not interpret.
     */
    public static class MediaListBean {

        private String url;
        private int location;
        private int type;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Subject tag with an id and a name in three forms, name, en_name and traditional_name, as a
     * plain bean with no logic.
     */
    public static class SubjectsBean {

        private String id;
        private String name;
        private String en_name;
        private String traditional_name;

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
    }

}
