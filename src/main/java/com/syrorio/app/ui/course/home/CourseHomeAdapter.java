/*
 * Supplies the two ViewPager2 pages of the course home screen: a new course list fragment at
 * position 0 and a new learning-resources fragment at position 1.
 */
package com.syrorio.app.ui.course.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.syrorio.app.ui.course.home.list.CourseListFragment;

public class CourseHomeAdapter extends FragmentStateAdapter {

    public CourseHomeAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return CourseListFragment.newInstance();
        } else if (position == 1) {
            return LearningResourcesFragment.newInstance();
        } else {
            // Any position beyond the two reported by getItemCount throws.
            throw new IndexOutOfBoundsException("position error");
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
