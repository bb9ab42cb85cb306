/*
 * Holds one barrage message: its text, text color and background color; BarrageView reads the
 * content and text color when it builds the scrolling TextView.
 */
package com.calritor.school.ui.live.widget.barrage;

import com.blankj.utilcode.util.ColorUtils;
import com.calritor.school.R;

public class Barrage {
    private String content;
    private int color;
    private int backGroundColor;
    public Barrage(String content) {
        // The text color defaults to the app's black color resource; the background defaults to 0
        // in both public constructors.
        this(content, ColorUtils.getColor(R.color.black), 0);
    }

    public Barrage(String content, int color) {
        this(content, color, 0);
    }

    /**
     * This constructor is private, so only the setter can give a background color.
     */
    private Barrage(String content, int color, int backGroundColor){
        this.content = content;
        this.color = color;
        this.backGroundColor = backGroundColor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(int backGroundColor) {
        this.backGroundColor = backGroundColor;
    }
}
