/*
 * Stand-in for mojito's CommonExt: dp to pixels with the density of a context or a view's context.
 */
package net.mikaelzero.mojito.tools;

import android.content.Context;
import android.view.View;

public final class CommonExt {

    private CommonExt() {
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(View view, int dp) {
        return dp2px(view.getContext(), dp);
    }
}
