/*
 * Text view whose setCustomText wraps its text in a span that makes each line as tall as the
 * current text size, removing extra spacing between lines.
 */
package com.syrorio.app.ui.shop.home.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ETextView  extends androidx.appcompat.widget.AppCompatTextView {

    public ETextView(Context context) {
        super(context);
    }

    public ETextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ETextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCustomText(CharSequence content) {
        // Null content is ignored and the old text stays.
        if (content == null) {
            return;
        }
        // Text size is read in pixels at call time, so a later setTextSize does not resize the
        // span.
        int textSize = (int) getTextSize();
        // A SpannableStringBuilder passed in is changed in place, so the caller's object gains the
        // span; any other CharSequence is copied first.
        SpannableStringBuilder spannableString = content instanceof SpannableStringBuilder ? (SpannableStringBuilder) content : new SpannableStringBuilder(
                content);
        LineHeightSpan excludeInnerLineSpaceSpan = new ExcludeInnerLineSpaceSpan(textSize);
        spannableString
                .setSpan(excludeInnerLineSpaceSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }
}
