package com.valrelia.core.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star rating bar whose change listener gets this bar and the new rating, whether the user picked
 * the stars or setRating was called.
 */
public class OepRatingBar extends AppCompatRatingBar {

    public OepRatingBar(Context context) {
        this(context, null);
    }

    public OepRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.ratingBarStyle);
    }

    public OepRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(listener == null ? null
                : (ratingBar, rating, fromUser) -> listener.onRatingChange(this, rating));
    }

    public interface OnRatingChangeListener {
        void onRatingChange(OepRatingBar ratingBar, float rating);
    }
}
