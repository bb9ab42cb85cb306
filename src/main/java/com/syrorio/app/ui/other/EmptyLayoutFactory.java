/*
 * Fills a list adapter's empty view with a picture and hint chosen by an int list type.
 * setEmptyPage installs the common empty layout on the adapter, reads back the inflated view, and
 * sets its icon and hint from the switch. Types without a case keep whatever the layout itself
 * shows.
 */
package com.syrorio.app.ui.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrorio.app.R;

/**
 * The empty page of a list: the common picture-and-hint layout, with the picture and hint of what
 * the list holds.
 */
public class EmptyLayoutFactory {

    /**
     * type: 1 my courses, 2 products, 4 question banks, 5 coupons, 8 messages, 9 favourites,
     * 10 trading records, 11 courseware, 12 addresses, 13 teachers, 14 products of a voucher,
     * 15 lessons of a day, 16 used coupons, 17 vouchers.
     */
    public static void setEmptyPage(BaseQuickAdapter<?, ?> adapter, RecyclerView recyclerView, int type) {
        // Inflates common_empty against the RecyclerView so the view gets that parent's layout
        // params. It must run before getEmptyView, which returns the view just set.
        adapter.setEmptyView(R.layout.common_empty, recyclerView);
        View view = adapter.getEmptyView();
        // Both ids must exist in common_empty; findViewById returns null otherwise, and the first
        // setter below would then throw.
        ImageView icon = view.findViewById(R.id.icon);
        TextView hint = view.findViewById(R.id.tv_hint);
        switch (type) {
            case 1:
                icon.setImageResource(R.drawable.ic_course_list_empty);
                hint.setText(R.string.empty_course);
                break;
            // Products and products of a voucher share one picture and hint.
            case 2:
            case 14:
                icon.setImageResource(R.drawable.ic_empty_goods);
                hint.setText(R.string.empty_goods);
                break;
            case 4:
                icon.setImageResource(R.drawable.ic_empty_question_bank);
                hint.setText(R.string.empty_question_bank);
                break;
            case 5:
                icon.setImageResource(R.drawable.ic_empty_coupon);
                hint.setText(R.string.empty_coupon);
                break;
            case 8:
                icon.setImageResource(R.drawable.ic_messages_empty);
                hint.setText(R.string.empty_message);
                break;
            case 9:
                icon.setImageResource(R.drawable.ic_empty_collection);
                hint.setText(R.string.empty_collection);
                break;
            case 10:
                icon.setImageResource(R.drawable.ic_empty_record);
                hint.setText(R.string.empty_record);
                break;
            case 11:
                icon.setImageResource(R.drawable.ic_empty_courseware);
                hint.setText(R.string.empty_courseware);
                break;
            case 12:
                icon.setImageResource(R.drawable.ic_empty_address);
                hint.setText(R.string.empty_address);
                break;
            case 13:
                icon.setImageResource(R.drawable.ic_empty_teacher);
                hint.setText(R.string.empty_teacher);
                break;
            // Lessons of a day reuse the course picture but carry their own hint.
            case 15:
                icon.setImageResource(R.drawable.ic_course_list_empty);
                hint.setText(R.string.empty_lesson);
                break;
            // Cases 5, 16 and 17 share the coupon picture; only the hint tells coupons, used
            // coupons and vouchers apart.
            case 16:
                icon.setImageResource(R.drawable.ic_empty_coupon);
                hint.setText(R.string.empty_coupon_history);
                break;
            case 17:
                icon.setImageResource(R.drawable.ic_empty_coupon);
                hint.setText(R.string.empty_voucher);
                break;
            // Types 3, 6, 7 and any other value fall here and leave the layout's own picture and
            // hint unchanged.
            default:
                break;
        }
    }
}
