/** Stand-in for ENViews' ENPlayView: a play/pause button showing a pause sign while playing and a play sign otherwise. */
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {

    public static final int STATE_PLAY = 0;
    public static final int STATE_PAUSE = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mCurrentState = STATE_PAUSE;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    /**
     * The sign switches at once on play() and pause(), whereas the ENViews button animates between
     * the play and pause shapes.
     */
    public void play() {
        mCurrentState = STATE_PLAY;
        invalidate();
    }

    public void pause() {
        mCurrentState = STATE_PAUSE;
        invalidate();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        mPath.reset();
        if (mCurrentState == STATE_PLAY) {
            mPath.addRect(w * 0.3f, h * 0.25f, w * 0.45f, h * 0.75f, Path.Direction.CW);
            mPath.addRect(w * 0.55f, h * 0.25f, w * 0.7f, h * 0.75f, Path.Direction.CW);
        } else {
            mPath.moveTo(w * 0.35f, h * 0.25f);
            mPath.lineTo(w * 0.75f, h * 0.5f);
            mPath.lineTo(w * 0.35f, h * 0.75f);
            mPath.close();
        }
        canvas.drawPath(mPath, mPaint);
    }
}
