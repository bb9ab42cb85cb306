/*
 * Supplies ViewPager2 with three record tabs, each a TradingRecordFragment whose type is its
 * position.
 */
package com.syrorio.app.ui.user.record;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class TradingRecordVpAdapter extends FragmentStateAdapter {

    public TradingRecordVpAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return TradingRecordFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        // Positions 0, 1 and 2 are the only types the fragments receive, and loadData maps them to
        // its filters.
        return 3;
    }

}
