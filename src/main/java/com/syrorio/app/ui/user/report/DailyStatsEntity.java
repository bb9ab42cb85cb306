package com.syrorio.app.ui.user.report;

/**
 * The study count of one day of the report chart.
 */
public class DailyStatsEntity {

    private String date;
    private int num;

    public String getDate() {
        return date;
    }

    public int getNum() {
        return num;
    }
}
