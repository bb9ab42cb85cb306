/*
 * An EditText that reports its whole text as a String to one listener after each edit. The report
 * comes from a TextWatcher added in the constructor, whose other two callbacks are empty.
 */
package com.valrelia.core.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A search box: the listener gets the whole text after every change, for example to search as
 * the user types.
 */
public class SearchEditText extends AppCompatEditText {

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    /**
     * Only one listener is held: setting another replaces it, and null stops the reports. Text
     * present before a listener is set is not reported to it.
     */
    private OnTextChangedListener mOnTextChangedListener;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires for text set from code, such as setText, so a
                // listener that changes the text here is called again.
                if (mOnTextChangedListener != null) {
                    mOnTextChangedListener.onTextChanged(s.toString());
                }
            }
        });
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        mOnTextChangedListener = listener;
    }
}
