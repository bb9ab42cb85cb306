package com.valrelia.core.widget.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.valrelia.core.widget.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

/**
 * The overlay: a translucent background with the highlighted views cut out, the page layout on
 * top. It takes every touch, so the screen below cannot be used while the guide is shown.
 */
class GuideLayout extends FrameLayout {

    private static final int BACKGROUND = Color.parseColor("#B2000000");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<HighLight> highLights = new ArrayList<>();

    GuideLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        paint.setColor(BACKGROUND);
    }

    void setHighLights(List<HighLight> highLights) {
        this.highLights = highLights;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With even-odd filling, each highlight drawn inside the full rectangle stays clear.
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        for (HighLight highLight : highLights) {
            RectF rect = highLight.getRectF(this);
            float round = highLight.getRound() * getResources().getDisplayMetrics().density;
            path.addRoundRect(rect, round, round, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }
}
