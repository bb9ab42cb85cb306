/*
 * Holds a bought courseware product for the course home list: its name, cover, SKU, shelf status,
 * expiry, and the stores it contains. Expiry is kept both for the whole product and for each
 * store, so a screen can treat a single store as expired inside a product that is still valid.
 */
package com.syrorio.app.ui.course.home.courseware;

import java.util.List;

/**
 * A bought courseware product and its stores. status 2: off the shelf; expired_time 0: permanent.
 */
public class CourseWareEntity {

    private String name;
    private String cover_url;
    private String goods_sku;
    /**
     * status and expired_flag are ints, and both read as 0 when the data leaves them out.
     */
    private int status;
    private int expired_flag;
    private long expired_time;
    private List<CourseWareStoreBean> courseware_store_list;

    public String getName() {
        return name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getGoods_sku() {
        return goods_sku;
    }

    public int getStatus() {
        return status;
    }

    public int getExpired_flag() {
        return expired_flag;
    }

    public long getExpired_time() {
        return expired_time;
    }

    public List<CourseWareStoreBean> getCourseware_store_list() {
        return courseware_store_list;
    }

    /**
     * A store inside the product. amount is a plain count, and expired_flag is this store's own
     * expiry, apart from the product's.
     */
    public static class CourseWareStoreBean {

        private String id;
        private String name;
        private int amount;
        private int expired_flag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getAmount() {
            return amount;
        }

        public int getExpired_flag() {
            return expired_flag;
        }
    }
}
