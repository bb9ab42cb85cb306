/*
 * Supplies a ViewPager2 with pages taken from a SparseArray of fragments. The adapter keeps the
 * caller's array itself rather than a copy, so later changes to that array show through.
 */
package com.calritor.live.classroom.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * 小班课
 */
public class SmallAdapter extends FragmentStateAdapter {
    private final SparseArray<Fragment> fragmentSparseArray;

    public SmallAdapter(@NonNull FragmentActivity fragmentActivity, SparseArray<Fragment> fragmentSparseArray) {
        super(fragmentActivity);
        this.fragmentSparseArray = fragmentSparseArray;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions are used directly as keys, so the array needs an entry at every key from 0 to
        // size minus 1 for the pages that getItemCount reports.
        return fragmentSparseArray.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentSparseArray.size();
    }
}
