/*
 * Binds the fragment_school_user_center layout into seventeen typed fields under a LinearLayout
 * root: a CircleImageView, four StudyInfoView views, four BorderTextView views, a RecyclerView,
 * two AppCompatTextViews, an AppCompatImageView, two plain views and the ConstraintLayout helpers
 * Group and Guideline. Both inflate overloads end in bind, which resolves each id in declaration
 * order and throws a NullPointerException naming the first one missing, so an instance exists only
 * when every view was found. The private constructor sets every final field once.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.border.BorderTextView;
import com.valrelia.core.widget.image.CircleImageView;
import com.calritor.school.R;
import com.calritor.school.weiget.StudyInfoView;

public final class FragmentSchoolUserCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civUserHead;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * changing this one changes several views at once; which views is set in the layout.
   */
  @NonNull
  public final Group groupStudyInfo;

  /**
   * Guideline is an invisible positioning helper; changing its guide position at runtime moves
   * every view constrained to it.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Typed as plain View, so callers get only View methods without a cast; the same holds for
   * point.
   */
  @NonNull
  public final View ivBackground;

  @NonNull
  public final AppCompatImageView ivMedalsMore;

  @NonNull
  public final View point;

  @NonNull
  public final RecyclerView rvMedals;

  @NonNull
  public final StudyInfoView sivCourse;

  @NonNull
  public final StudyInfoView sivCourseComplete;

  @NonNull
  public final StudyInfoView sivHomework;

  @NonNull
  public final StudyInfoView sivHomeworkComplete;

  @NonNull
  public final BorderTextView tvHelp;

  @NonNull
  public final AppCompatTextView tvLoginHint;

  @NonNull
  public final BorderTextView tvMessage;

  @NonNull
  public final BorderTextView tvSetting;

  @NonNull
  public final BorderTextView tvStudyReport;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Parameter order mirrors the field order, and bind passes arguments in that same order;
   * reordering one side without the other would still compile while swapping same-typed views such
   * as the four StudyInfoView or four BorderTextView fields.
   */
  private FragmentSchoolUserCenterBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civUserHead, @NonNull Group groupStudyInfo,
      @NonNull Guideline guideline, @NonNull View ivBackground,
      @NonNull AppCompatImageView ivMedalsMore, @NonNull View point,
      @NonNull RecyclerView rvMedals, @NonNull StudyInfoView sivCourse,
      @NonNull StudyInfoView sivCourseComplete, @NonNull StudyInfoView sivHomework,
      @NonNull StudyInfoView sivHomeworkComplete, @NonNull BorderTextView tvHelp,
      @NonNull AppCompatTextView tvLoginHint, @NonNull BorderTextView tvMessage,
      @NonNull BorderTextView tvSetting, @NonNull BorderTextView tvStudyReport,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.civUserHead = civUserHead;
    this.groupStudyInfo = groupStudyInfo;
    this.guideline = guideline;
    this.ivBackground = ivBackground;
    this.ivMedalsMore = ivMedalsMore;
    this.point = point;
    this.rvMedals = rvMedals;
    this.sivCourse = sivCourse;
    this.sivCourseComplete = sivCourseComplete;
    this.sivHomework = sivHomework;
    this.sivHomeworkComplete = sivHomeworkComplete;
    this.tvHelp = tvHelp;
    this.tvLoginHint = tvLoginHint;
    this.tvMessage = tvMessage;
    this.tvSetting = tvSetting;
    this.tvStudyReport = tvStudyReport;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_school_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolUserCenterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every break below leaves id at the value just tried, which the code after the block turns
    // into a readable name.
    missingId: {
      id = R.id.civ_user_head;
      CircleImageView civUserHead = ViewBindings.findChildViewById(rootView, id);
      if (civUserHead == null) {
        break missingId;
      }

      id = R.id.group_study_info;
      Group groupStudyInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupStudyInfo == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_background;
      // Requested as View, so this lookup succeeds for any view class carrying iv_background.
      View ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_medals_more;
      AppCompatImageView ivMedalsMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalsMore == null) {
        break missingId;
      }

      id = R.id.point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.rv_medals;
      RecyclerView rvMedals = ViewBindings.findChildViewById(rootView, id);
      if (rvMedals == null) {
        break missingId;
      }

      id = R.id.siv_course;
      // The four StudyInfoView lookups share one class, so only the id tells them apart; a view
      // given the wrong one of these ids still binds without error.
      StudyInfoView sivCourse = ViewBindings.findChildViewById(rootView, id);
      if (sivCourse == null) {
        break missingId;
      }

      id = R.id.siv_course_complete;
      StudyInfoView sivCourseComplete = ViewBindings.findChildViewById(rootView, id);
      if (sivCourseComplete == null) {
        break missingId;
      }

      id = R.id.siv_homework;
      StudyInfoView sivHomework = ViewBindings.findChildViewById(rootView, id);
      if (sivHomework == null) {
        break missingId;
      }

      id = R.id.siv_homework_complete;
      StudyInfoView sivHomeworkComplete = ViewBindings.findChildViewById(rootView, id);
      if (sivHomeworkComplete == null) {
        break missingId;
      }

      // The BorderTextView lookups likewise share a type, so a mixed-up id among tv_help,
      // tv_message, tv_setting and tv_study_report binds without complaint.
      id = R.id.tv_help;
      BorderTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_login_hint;
      AppCompatTextView tvLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginHint == null) {
        break missingId;
      }

      id = R.id.tv_message;
      BorderTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      BorderTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_study_report;
      BorderTextView tvStudyReport = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyReport == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast, not looked up; if it is not a LinearLayout this throws
      // ClassCastException instead of the missing-view error.
      return new FragmentSchoolUserCenterBinding((LinearLayout) rootView, civUserHead,
          groupStudyInfo, guideline, ivBackground, ivMedalsMore, point, rvMedals, sivCourse,
          sivCourseComplete, sivHomework, sivHomeworkComplete, tvHelp, tvLoginHint, tvMessage,
          tvSetting, tvStudyReport, tvUserName);
    }
    // Turns the failing id into its full resource name for the message, for example
    // <package>:id/tv_user_name when tv_user_name is the only absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
