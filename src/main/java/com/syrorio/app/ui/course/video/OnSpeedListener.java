/*
 * Callback by which the speed dialog and the speed popup hand the chosen speed back to the player.
 */
package com.syrorio.app.ui.course.video;

public interface OnSpeedListener {
    void onSpeed(float speed);
}
