/*
 * Contract for views that draw a badge: showing, hiding, color, size, spacing, resource and corner
 * position. The position constants are distinct bits, so corners can be combined with bitwise OR.
 */
package com.valrelia.core.widget.border;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;

public interface IBadgeView {

    int POSITION_BOTTOM_RIGHT = 8;
    int POSITION_BOTTOM_LEFT = 4;
    int POSITION_TOP_RIGHT = 2;
    int POSITION_TOP_LEFT = 1;

    void showBadge();

    void hideBadge();

    void setBadgePosition(int position);

    void setBadgeResource(@DrawableRes int resId);

    void setBadgeRadius(@Dimension int radius);

    void setBadgeColor(@ColorInt int color);

    void setBadgePadding(@Dimension int padding);

    void setBadgeMargin(@Dimension int margin);
}
