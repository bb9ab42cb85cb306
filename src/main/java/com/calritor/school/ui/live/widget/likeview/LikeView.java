/*
 * Each addFavor call creates its own ImageView and ValueAnimator, so several images can float at
 * once, and each image is removed when its own animation ends. Images come from resource ids
 * registered through the addLikeImage methods. The list only grows and keeps duplicates, so an id
 * added twice is picked twice as often.
 */
package com.calritor.school.ui.live.widget.likeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calritor.school.ui.live.widget.likeview.evaluator.ThreeCurveEvaluator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 点赞飘心：每次 addFavor 从底部中间放出一张随机的点赞图片，沿三阶贝塞尔曲线飘到顶部，边飘边淡出，
 * 到顶后移除
 */
public class LikeView extends RelativeLayout implements IAnimationLayout {
    private static final long DURATION = 3000;

    private final List<Integer> likeImages = new ArrayList<>();
    private final Random random = new Random();

    public LikeView(Context context) {
        super(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing until at least one like image has been added.
     */
    @Override
    public void addFavor() {
        if (likeImages.isEmpty()) {
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(likeImages.get(random.nextInt(likeImages.size())));
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        Drawable drawable = imageView.getDrawable();
        // The drawable's intrinsic size is used because the new view has not been measured yet;
        // without a drawable, the size counts as 0.
        int imageWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        int imageHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
        // Horizontal room for the image's left edge. In a 300-wide view with a 60-wide image, x
        // ranges from 0 to 240, and the start is at 120.
        float rangeX = getWidth() - imageWidth;
        float startY = getHeight() - imageHeight;
        // 起点在底部中间，终点在顶部随机位置，两个控制点分别在下半部和上半部随机取
        PointF start = new PointF(rangeX / 2, startY);
        PointF end = new PointF(random.nextFloat() * rangeX, 0);
        PointF controlP1 = new PointF(random.nextFloat() * rangeX, startY * 3 / 4);
        PointF controlP2 = new PointF(random.nextFloat() * rangeX, startY / 4);

        ValueAnimator animator = ValueAnimator.ofObject(new ThreeCurveEvaluator(controlP1, controlP2), start, end);
        animator.setDuration(DURATION);
        // Each frame moves the image to the curve point and sets its opacity to one minus the
        // animated fraction, so the image is fully transparent on reaching the end point.
        animator.addUpdateListener(animation -> {
            PointF pointF = (PointF) animation.getAnimatedValue();
            imageView.setX(pointF.x);
            imageView.setY(pointF.y);
            imageView.setAlpha(1 - animation.getAnimatedFraction());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at the end keeps finished images from piling up in the layout.
                removeView(imageView);
            }
        });
        animator.start();
    }

    @Override
    public void addLikeImage(int user) {
        likeImages.add(user);
    }

    @Override
    public void addLikeImages(Integer... user) {
        likeImages.addAll(Arrays.asList(user));
    }

    @Override
    public void addLikeImages(List<Integer> user) {
        likeImages.addAll(user);
    }
}
