/*
 * Holds typed references to eight child views of the item_course_tab_and_list layout, among them
 * two RadioButtons, a RadioGroup, a TabLayout and a ConsecutiveViewPager2. inflate adds the
 * layout's views straight into a required parent and then binds against that parent, so getRoot
 * hands back the caller's own ViewGroup. bind resolves each id in a fixed order. It either builds
 * the binding with all eight views or throws, naming the first id it could not find.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.calritor.school.R;

import java.util.Objects;

public final class ItemCourseTabAndListBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever bind received; through inflate it is the
   * parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView categoryTitleTv;

  @NonNull
  public final RadioButton endTimeRb;

  @NonNull
  public final LinearLayout filterBarLl;

  @NonNull
  public final View line;

  @NonNull
  public final RadioButton startTimeRb;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final RadioGroup timeRg;

  @NonNull
  public final ConsecutiveViewPager2 vp;

  private ItemCourseTabAndListBinding(@NonNull View rootView, @NonNull AppCompatTextView categoryTitleTv,
      @NonNull RadioButton endTimeRb, @NonNull LinearLayout filterBarLl, @NonNull View line,
      @NonNull RadioButton startTimeRb, @NonNull TabLayout tab, @NonNull RadioGroup timeRg,
      @NonNull ConsecutiveViewPager2 vp) {
    this.rootView = rootView;
    this.categoryTitleTv = categoryTitleTv;
    this.endTimeRb = endTimeRb;
    this.filterBarLl = filterBarLl;
    this.line = line;
    this.startTimeRb = startTimeRb;
    this.tab = tab;
    this.timeRg = timeRg;
    this.vp = vp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attach flag. The two-argument LayoutInflater.inflate with a non-null root adds the
   * inflated views to parent at once, and its return value is dropped because bind searches parent
   * itself.
   */
  @NonNull
  public static ItemCourseTabAndListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.item_course_tab_and_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemCourseTabAndListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so on a break id still names the view that was
    // missing. For example, if category_title_tv and end_time_rb resolve but filter_bar_ll does
    // not, id is R.id.filter_bar_ll when the block exits.
    missingId: {
      id = R.id.category_title_tv;
      AppCompatTextView categoryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleTv == null) {
        break missingId;
      }

      id = R.id.end_time_rb;
      RadioButton endTimeRb = ViewBindings.findChildViewById(rootView, id);
      if (endTimeRb == null) {
        break missingId;
      }

      id = R.id.filter_bar_ll;
      LinearLayout filterBarLl = ViewBindings.findChildViewById(rootView, id);
      if (filterBarLl == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.start_time_rb;
      RadioButton startTimeRb = ViewBindings.findChildViewById(rootView, id);
      if (startTimeRb == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.time_rg;
      RadioGroup timeRg = ViewBindings.findChildViewById(rootView, id);
      if (timeRg == null) {
        break missingId;
      }

      id = R.id.vp;
      ConsecutiveViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new ItemCourseTabAndListBinding(rootView, categoryTitleTv, endTimeRb, filterBarLl, line,
          startTimeRb, tab, timeRg, vp);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
