/*
 * Carries a like event's sender name and its tip text in two languages, which Gson fills from
 * JSON. The two tips are read from the keys "praise_tip" and "praise_tip_en", while the user name
 * uses its own field name as the key. The constructor sets all three fields at once.
 */
package com.calritor.school.ui.live.sdk.im.bean.payload;

import com.google.gson.annotations.SerializedName;

public class PraisePayload {
    private String userName;

    @SerializedName("praise_tip")
    private String praiseTipCn;
    @SerializedName("praise_tip_en")
    private String praiseTipEn;

    public PraisePayload(String userName, String praiseTipCn, String praiseTipEn) {
        this.userName = userName;
        this.praiseTipCn = praiseTipCn;
        this.praiseTipEn = praiseTipEn;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPraiseTipCn() {
        return praiseTipCn;
    }

    public void setPraiseTipCn(String praiseTipCn) {
        this.praiseTipCn = praiseTipCn;
    }

    public String getPraiseTipEn() {
        return praiseTipEn;
    }

    public void setPraiseTipEn(String praiseTipEn) {
        this.praiseTipEn = praiseTipEn;
    }
}
