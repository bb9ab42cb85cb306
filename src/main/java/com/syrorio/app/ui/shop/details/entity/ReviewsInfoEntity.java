/*
 * Mutable bean for one goods item's rating summary: its score, the count of users who scored, and
 * creation and update times. Each is exposed through a plain getter and setter that does no
 * checks.
 */
package com.syrorio.app.ui.shop.details.entity;

public class ReviewsInfoEntity {

    private String goods_id;
    /**
     * Held as a float here, whereas the product details entity stores its score as a double.
     */
    private float score;
    private int score_user_num;
    private long update_time;
    private long create_time;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getScore_user_num() {
        return score_user_num;
    }

    public void setScore_user_num(int score_user_num) {
        this.score_user_num = score_user_num;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
