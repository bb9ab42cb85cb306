/*
 * Stand-in for the colorpicker library's ColorPickerPopup: a popup over a parent view with a grid
 * of colours to choose from, an indicator of the chosen colour and optionally its value; the OK
 * button hands the chosen colour to the observer. Without alpha the colour is opaque, with it the
 * initial colour's alpha is kept. Members the app calls only.
 */
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ColorPickerPopup {

    public abstract static class ColorPickerObserver {
        public abstract void onColorPicked(int color);
    }

    private static final int COLUMNS = 6;

    private final Builder mBuilder;
    private int mColor;

    private ColorPickerPopup(Builder builder) {
        mBuilder = builder;
        mColor = builder.initialColor;
    }

    public void show(View parent, ColorPickerObserver observer) {
        Context context = mBuilder.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(16), dp(16), dp(16), dp(8));
        content.setBackgroundColor(Color.WHITE);

        View indicator = new View(context);
        indicator.setBackgroundColor(mColor);
        indicator.setVisibility(mBuilder.showIndicator ? View.VISIBLE : View.GONE);
        content.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(32)));
        TextView value = new TextView(context);
        value.setText(String.format("#%08X", mColor));
        value.setVisibility(mBuilder.showValue ? View.VISIBLE : View.GONE);

        // rows of hues, bright, dark and pale, then greys from black to white
        GridLayout grid = new GridLayout(context);
        // A fixed grid of 24 swatches takes the place of the library's colour wheel and its
        // brightness and alpha sliders, so only these 24 colours can be picked.
        grid.setColumnCount(COLUMNS);
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                float hue = column * 360f / COLUMNS;
                int swatchColor = row == 0 ? Color.HSVToColor(new float[]{hue, 1f, 1f})
                        : row == 1 ? Color.HSVToColor(new float[]{hue, 1f, 0.6f})
                        : row == 2 ? Color.HSVToColor(new float[]{hue, 0.4f, 1f})
                        : Color.HSVToColor(new float[]{0f, 0f, column / (COLUMNS - 1f)});
                View swatch = new View(context);
                swatch.setBackgroundColor(swatchColor);
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                lp.width = lp.height = dp(36);
                lp.setMargins(dp(3), dp(3), dp(3), dp(3));
                grid.addView(swatch, lp);
                swatch.setOnClickListener(v -> {
                    int alpha = mBuilder.enableAlpha ? Color.alpha(mBuilder.initialColor) : 0xFF;
                    mColor = (swatchColor & 0x00FFFFFF) | (alpha << 24);
                    indicator.setBackgroundColor(mColor);
                    value.setText(String.format("#%08X", mColor));
                });
            }
        }
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridParams.topMargin = dp(8);
        content.addView(grid, gridParams);

        content.addView(value);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        content.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        buttons.addView(button(context, mBuilder.cancelTitle, v -> popup.dismiss()));
        buttons.addView(button(context, mBuilder.okTitle, v -> {
            popup.dismiss();
            observer.onColorPicked(mColor);
        }));

        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private TextView button(Context context, String title, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(title);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        button.setOnClickListener(listener);
        return button;
    }

    private int dp(int value) {
        return (int) (value * mBuilder.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final Context context;
        private String okTitle;
        private String cancelTitle;
        private int initialColor = Color.BLACK;
        private boolean enableAlpha = true;
        private boolean showIndicator = true;
        private boolean showValue = true;

        public Builder(Context context) {
            this.context = context;
            okTitle = context.getString(android.R.string.ok);
            cancelTitle = context.getString(android.R.string.cancel);
        }

        public Builder okTitle(String title) {
            okTitle = title;
            return this;
        }

        public Builder cancelTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder initialColor(int color) {
            initialColor = color;
            return this;
        }

        public Builder enableAlpha(boolean enable) {
            enableAlpha = enable;
            return this;
        }

        public Builder showIndicator(boolean show) {
            showIndicator = show;
            return this;
        }

        public Builder showValue(boolean show) {
            showValue = show;
            return this;
        }

        public ColorPickerPopup build() {
            return new ColorPickerPopup(this);
        }
    }
}
