/** Stand-in for the Netless whiteboard's WhiteboardView: the board's place in a layout; nothing is drawn. */
package com.herewhite.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WhiteboardView extends View {

    public WhiteboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
