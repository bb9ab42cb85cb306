/*
 * Holds a bought question-bank product for the course home list: name, cover, SKU, shelf status,
 * expiry, and its question stores. Each store carries the user's progress: how far it is finished,
 * the accuracy and the question count, plus its own expiry flag. There are only getters, so the
 * values are read exactly as they were parsed.
 */
package com.syrorio.app.ui.course.home.questionbank;

import java.util.List;

/**
 * A bought question-bank product and its stores. status 2: off the shelf; expired_time 0:
 * permanent.
 */
public class QuestionBankEntity {

    private String name;
    private String cover_url;
    private String goods_sku;
    private int status;
    private int expired_flag;
    private long expired_time;
    /**
     * This is null when the data has no store list, so a reader must check for null before
     * iterating.
     */
    private List<QuestionStoreBean> question_store_list;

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

    public List<QuestionStoreBean> getQuestion_store_list() {
        return question_store_list;
    }

    /**
     * finish_status: 0 not started, 1 finished (accuracy is an integer percent), 2 unfinished.
     */
    public static class QuestionStoreBean {

        private String id;
        private String name;
        private int finish_status;
        /**
         * accuracy is a String, not a number. A reader has to parse it before comparing or
         * computing with it.
         */
        private String accuracy;
        /**
         * question_num is a plain int and reads as 0 when it is missing.
         */
        private int question_num;
        /**
         * This is the store's own expiry, apart from the product's expired_flag above.
         */
        private int expired_flag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getFinish_status() {
            return finish_status;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public int getQuestion_num() {
            return question_num;
        }

        public int getExpired_flag() {
            return expired_flag;
        }
    }
}
