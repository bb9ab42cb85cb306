/*
 * Image view that shows a signal-strength icon for an integer network-quality value, starting with
 * the off icon until setState is called.
 */
package com.calritor.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calritor.live.R;

public class RtcSignalView extends AppCompatImageView {

    public RtcSignalView(Context context) {
        this(context, null);
    }

    public RtcSignalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RtcSignalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.ic_signal_off);
    }

    /**
     * @param state 网络质量 1-6：0为未检测
     */
    public void setState(int state) {
        // Lower values mean a stronger signal: 1 and 2 both show the four-bar icon, 3 three bars,
        // 4 two and 5 one. 0 and 6 to 8 show the off icon. Any other value leaves the current icon
        // unchanged, e.g. 9 keeps whatever was shown before.
        switch (state) {
            case 1:
            case 2:
                setImageResource(R.drawable.ic_signal_4);
                break;
            case 3:
                setImageResource(R.drawable.ic_signal_3);
                break;
            case 4:
                setImageResource(R.drawable.ic_signal_2);
                break;
            case 5:
                setImageResource(R.drawable.ic_signal_1);
                break;
            case 0:
            case 6:
            case 7:
            case 8:
                setImageResource(R.drawable.ic_signal_off);
                break;
            default:
                break;
        }
    }
}
