/*
 * Serializable gold-coin card record holding the card code, activity time and coin count. Being
 * Serializable lets GoldCoinExchangeActivity.start put it into an Intent extra, and the activity
 * reads it back with getSerializableExtra.
 */
package com.syrorio.app.ui.user.pay;

import java.io.Serializable;

public class GoldCoinCardEntity implements Serializable {
    private String card_code;//金币卡号
    private String activity_time;//活动时间
    private int coin_num;//数量

    public String getCard_code() {
        return card_code;
    }

    public void setCard_code(String card_code) {
        this.card_code = card_code;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }
}
