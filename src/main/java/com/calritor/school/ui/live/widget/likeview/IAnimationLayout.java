/*
 * Declares adding a favor and adding like images for single, varargs or list user values.
 */
package com.calritor.school.ui.live.widget.likeview;

import java.util.List;

public interface IAnimationLayout {
    void addFavor();

    void addLikeImage(int user);

    void addLikeImages(Integer... user);

    void addLikeImages(List<Integer> user);
}
