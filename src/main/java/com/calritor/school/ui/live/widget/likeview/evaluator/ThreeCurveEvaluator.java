/*
 * Computes points on a cubic Bézier curve for an animator. The animation's start and end values
 * serve as P0 and P3, and the two control points fixed at construction shape the path between
 * them. Each evaluate call returns a new PointF.
 */
package com.calritor.school.ui.live.widget.likeview.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 三阶贝塞尔公式
 * B(t) =P0*（1–t)^3+3*P1*t*(1–t)^2+3*P2*t^2*(1–t)+P3*t^3, t∈[0,1]
 * <p>
 * 其中P0为起始点，即当t=0时P0的坐标，P3为终点，P1，P2为控制点，影响曲线形状变化。
 * PointF对象轨迹评估器，因为贝塞尔尔公式中需要四个点的坐标，所以需要在构造ThreeCurveEvaluator对象时，
 * 将两个控制点传入
 */
public class ThreeCurveEvaluator implements TypeEvaluator<PointF> {

    private final PointF mControlP1; //控制点1，也就是P1的坐标
    private final PointF mControlP2; //控制点2，也就是P2的坐标

    public ThreeCurveEvaluator(PointF controlP1, PointF controlP2) {
        this.mControlP1 = controlP1;
        this.mControlP2 = controlP2;
    }

    @Override
    public PointF evaluate(float t, PointF p0, PointF p3) {
        PointF pointF = new PointF();
        // At t=0 only the P0 term is left and at t=1 only the P3 term, so the path starts and ends
        // exactly on the animated values.
        pointF.x = (float) Math.pow((1 - t), 3) * p0.x
                + (float) Math.pow((1 - t), 2) * 3 * t * mControlP1.x
                + (float) Math.pow(t, 2) * ((1 - t) * 3) * mControlP2.x
                + (float) Math.pow(t, 3) * p3.x;
        pointF.y = (float) Math.pow((1 - t), 3) * p0.y
                + (float) Math.pow((1 - t), 2) * 3 * t * mControlP1.y
                + (1 - t) * 3 * t * t * mControlP2.y
                + (float) Math.pow(t, 3) * p3.y;
        return pointF;
    }
}
