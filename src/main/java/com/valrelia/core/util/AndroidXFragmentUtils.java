/*
 * Wraps utilcode's FragmentUtils for an AndroidX FragmentManager and passes most calls straight
 * through. The multi-page add overloads and every showHide overload also run a second transaction
 * that caps each page's lifecycle. The index and list forms only pick the shown page, then funnel
 * into the array add or showHide(Fragment, Fragment...), so maxLifecycle is the one place these
 * caps are set.
 */
package com.valrelia.core.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.FragmentUtils;

import java.util.List;

/**
 * Fragment transactions of the AndroidX fragment manager, done by utilcode's FragmentUtils; pages
 * shown and hidden in place are resumed and paused as they show and hide.
 */
public final class AndroidXFragmentUtils {

    private AndroidXFragmentUtils() {
    }

    public static void add(FragmentManager fm, Fragment add, int containerId) {
        FragmentUtils.add(fm, add, containerId);
    }

    public static void add(FragmentManager fm, Fragment add, int containerId, boolean isAddStack,
                           int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        FragmentUtils.add(fm, add, containerId, isAddStack, enterAnim, exitAnim, popEnterAnim, popExitAnim);
    }

    public static void add(FragmentManager fm, Fragment add, int containerId, String tag, boolean isAddStack,
                           int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        FragmentUtils.add(fm, add, containerId, tag, isAddStack, enterAnim, exitAnim, popEnterAnim, popExitAnim);
    }

    public static void add(FragmentManager fm, List<Fragment> adds, int containerId, int showIndex) {
        FragmentUtils.add(fm, adds, containerId, showIndex);
        // Runs after the add so the pages already belong to fm when their caps are set. showIndex
        // must be a valid index or get throws. Example: with three pages and showIndex 1, page 1
        // may resume and pages 0 and 2 stay started.
        maxLifecycle(fm, adds.get(showIndex), adds.toArray(new Fragment[0]));
    }

    public static void add(FragmentManager fm, Fragment[] adds, int containerId, int showIndex) {
        FragmentUtils.add(fm, adds, containerId, showIndex);
        maxLifecycle(fm, adds[showIndex], adds);
    }

    public static void showHide(int showIndex, Fragment... fragments) {
        showHide(fragments[showIndex], fragments);
    }

    public static void showHide(int showIndex, List<Fragment> fragments) {
        showHide(fragments.get(showIndex), fragments);
    }

    public static void showHide(Fragment show, Fragment... hide) {
        FragmentUtils.showHide(show, hide);
        // The caps are set through the shown page's parent manager, so every hidden page must
        // belong to that same manager.
        maxLifecycle(show.getParentFragmentManager(), show, hide);
    }

    public static void showHide(Fragment show, List<Fragment> hide) {
        showHide(show, hide.toArray(new Fragment[0]));
    }

    /**
     * As AndroidX pages switched in place: the shown one may resume, the hidden ones stay started,
     * so showing a page resumes it and hiding it pauses it.
     */
    private static void maxLifecycle(FragmentManager fm, Fragment show, Fragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            // The shown page may also be in the list; skipping it here means its only cap in this
            // transaction is RESUMED.
            if (fragment != show) {
                ft.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        // The transaction is committed even after state has been saved; caps applied then are not
        // part of that saved state.
        ft.setMaxLifecycle(show, Lifecycle.State.RESUMED).commitAllowingStateLoss();
    }

    public static void replace(FragmentManager fm, Fragment fragment, int containerId) {
        FragmentUtils.replace(fm, fragment, containerId);
    }

    public static void pop(FragmentManager fm) {
        FragmentUtils.pop(fm);
    }

    public static void remove(Fragment remove) {
        FragmentUtils.remove(remove);
    }

    public static Fragment findFragment(FragmentManager fm, String tag) {
        return FragmentUtils.findFragment(fm, tag);
    }

    public static boolean dispatchBackPress(Fragment fragment) {
        return FragmentUtils.dispatchBackPress(fragment);
    }

    public static boolean dispatchBackPress(FragmentManager fm) {
        return FragmentUtils.dispatchBackPress(fm);
    }

    /**
     * A fragment that handles the back key itself: onBackClick returns true when it did.
     */
    public interface OnBackClickListener extends FragmentUtils.OnBackClickListener {
    }
}
