/*
 * Binds the user_fragment_info layout, whose root is a NestedScrollView, to typed fields for its
 * bordered row containers, its text views, a circular head image and a SwitchButton. inflate
 * builds the tree without attaching, optionally adds it to the parent, then hands it to bind. bind
 * casts the root first, then looks up each remaining view by id in declaration order. It either
 * builds the binding or throws NullPointerException naming the first id that was absent. The root
 * doubles as the container field, so no lookup is done for it.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.SwitchButton;
import com.valrelia.core.widget.border.BorderFrameLayout;
import com.valrelia.core.widget.image.CircleImageView;
import com.syrorio.app.R;

public final class UserFragmentInfoBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as container.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Not searched for by id: bind takes it from the root view itself, so container and getRoot()
   * are the same object for every instance.
   */
  @NonNull
  public final NestedScrollView container;

  /**
   * This and the other BorderFrameLayout fields are each found by their own id among the root's
   * descendants.
   */
  @NonNull
  public final BorderFrameLayout courseLayout;

  @NonNull
  public final BorderFrameLayout emailLayout;

  @NonNull
  public final BorderFrameLayout gradeLayout;

  /**
   * Named infoSex without the Layout suffix of the other BorderFrameLayout fields; it is bound
   * from R.id.info_sex and is a different view from tvInfoSex.
   */
  @NonNull
  public final BorderFrameLayout infoSex;

  @NonNull
  public final BorderFrameLayout interestLayout;

  @NonNull
  public final CircleImageView ivInfoHead;

  @NonNull
  public final BorderFrameLayout nickNameLayout;

  @NonNull
  public final BorderFrameLayout parentNameLayout;

  @NonNull
  public final BorderFrameLayout parentPhoneLayout;

  @NonNull
  public final BorderFrameLayout phoneLayout;

  /**
   * The only SwitchButton in the binding, bound from R.id.sm_info_receive_sms. A view of another
   * class under that id throws ClassCastException when assigned in bind.
   */
  @NonNull
  public final SwitchButton smInfoReceiveSms;

  @NonNull
  public final BorderFrameLayout socialChannelsLayout;

  @NonNull
  public final BorderFrameLayout studentsLayout;

  @NonNull
  public final AppCompatTextView tvInfoChannels;

  @NonNull
  public final AppCompatTextView tvInfoCourse;

  @NonNull
  public final AppCompatTextView tvInfoEmail;

  @NonNull
  public final AppCompatTextView tvInfoGrade;

  @NonNull
  public final AppCompatTextView tvInfoInterest;

  @NonNull
  public final AppCompatTextView tvInfoName;

  @NonNull
  public final AppCompatTextView tvInfoParentName;

  @NonNull
  public final AppCompatTextView tvInfoParentPhone;

  @NonNull
  public final AppCompatTextView tvInfoPhone;

  @NonNull
  public final AppCompatTextView tvInfoSex;

  @NonNull
  public final AppCompatTextView tvInfoStudentsId;

  /**
   * Private: only bind calls it, after confirming each view argument is non-null.
   */
  private UserFragmentInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView container, @NonNull BorderFrameLayout courseLayout,
      @NonNull BorderFrameLayout emailLayout, @NonNull BorderFrameLayout gradeLayout,
      @NonNull BorderFrameLayout infoSex, @NonNull BorderFrameLayout interestLayout,
      @NonNull CircleImageView ivInfoHead, @NonNull BorderFrameLayout nickNameLayout,
      @NonNull BorderFrameLayout parentNameLayout, @NonNull BorderFrameLayout parentPhoneLayout,
      @NonNull BorderFrameLayout phoneLayout, @NonNull SwitchButton smInfoReceiveSms,
      @NonNull BorderFrameLayout socialChannelsLayout,
      @NonNull BorderFrameLayout studentsLayout, @NonNull AppCompatTextView tvInfoChannels,
      @NonNull AppCompatTextView tvInfoCourse, @NonNull AppCompatTextView tvInfoEmail,
      @NonNull AppCompatTextView tvInfoGrade, @NonNull AppCompatTextView tvInfoInterest,
      @NonNull AppCompatTextView tvInfoName, @NonNull AppCompatTextView tvInfoParentName,
      @NonNull AppCompatTextView tvInfoParentPhone, @NonNull AppCompatTextView tvInfoPhone,
      @NonNull AppCompatTextView tvInfoSex, @NonNull AppCompatTextView tvInfoStudentsId) {
    this.rootView = rootView;
    this.container = container;
    this.courseLayout = courseLayout;
    this.emailLayout = emailLayout;
    this.gradeLayout = gradeLayout;
    this.infoSex = infoSex;
    this.interestLayout = interestLayout;
    this.ivInfoHead = ivInfoHead;
    this.nickNameLayout = nickNameLayout;
    this.parentNameLayout = parentNameLayout;
    this.parentPhoneLayout = parentPhoneLayout;
    this.phoneLayout = phoneLayout;
    this.smInfoReceiveSms = smInfoReceiveSms;
    this.socialChannelsLayout = socialChannelsLayout;
    this.studentsLayout = studentsLayout;
    this.tvInfoChannels = tvInfoChannels;
    this.tvInfoCourse = tvInfoCourse;
    this.tvInfoEmail = tvInfoEmail;
    this.tvInfoGrade = tvInfoGrade;
    this.tvInfoInterest = tvInfoInterest;
    this.tvInfoName = tvInfoName;
    this.tvInfoParentName = tvInfoParentName;
    this.tvInfoParentPhone = tvInfoParentPhone;
    this.tvInfoPhone = tvInfoPhone;
    this.tvInfoSex = tvInfoSex;
    this.tvInfoStudentsId = tvInfoStudentsId;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root's XML layout params are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, because inflating with attachment would
    // return the parent rather than the inflated root. The parent is used only to build layout
    // params, and adding the view is done afterwards so bind receives the root itself.
    View root = inflater.inflate(R.layout.user_fragment_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, leaving id set to the id that
    // failed; the return at the end is reached only when every lookup found its view.
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before any id
      // is checked.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.course_layout;
      BorderFrameLayout courseLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseLayout == null) {
        break missingId;
      }

      id = R.id.email_layout;
      BorderFrameLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.grade_layout;
      BorderFrameLayout gradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradeLayout == null) {
        break missingId;
      }

      id = R.id.info_sex;
      BorderFrameLayout infoSex = ViewBindings.findChildViewById(rootView, id);
      if (infoSex == null) {
        break missingId;
      }

      id = R.id.interest_layout;
      BorderFrameLayout interestLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestLayout == null) {
        break missingId;
      }

      id = R.id.iv_info_head;
      CircleImageView ivInfoHead = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoHead == null) {
        break missingId;
      }

      id = R.id.nick_name_layout;
      BorderFrameLayout nickNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickNameLayout == null) {
        break missingId;
      }

      id = R.id.parent_name_layout;
      BorderFrameLayout parentNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentNameLayout == null) {
        break missingId;
      }

      id = R.id.parent_phone_layout;
      BorderFrameLayout parentPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentPhoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      BorderFrameLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both sm_info_receive_sms and tv_info_phone
      // are absent, the exception names sm_info_receive_sms because it is searched first.
      id = R.id.sm_info_receive_sms;
      SwitchButton smInfoReceiveSms = ViewBindings.findChildViewById(rootView, id);
      if (smInfoReceiveSms == null) {
        break missingId;
      }

      id = R.id.social_channels_layout;
      BorderFrameLayout socialChannelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialChannelsLayout == null) {
        break missingId;
      }

      id = R.id.students_layout;
      BorderFrameLayout studentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentsLayout == null) {
        break missingId;
      }

      // The text views are searched after the row layouts; since lookups stop at the first gap, a
      // missing row container means none of these are searched.
      id = R.id.tv_info_channels;
      AppCompatTextView tvInfoChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoChannels == null) {
        break missingId;
      }

      id = R.id.tv_info_course;
      AppCompatTextView tvInfoCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCourse == null) {
        break missingId;
      }

      id = R.id.tv_info_email;
      AppCompatTextView tvInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoEmail == null) {
        break missingId;
      }

      id = R.id.tv_info_grade;
      AppCompatTextView tvInfoGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoGrade == null) {
        break missingId;
      }

      id = R.id.tv_info_interest;
      AppCompatTextView tvInfoInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoInterest == null) {
        break missingId;
      }

      id = R.id.tv_info_name;
      AppCompatTextView tvInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoName == null) {
        break missingId;
      }

      id = R.id.tv_info_parent_name;
      AppCompatTextView tvInfoParentName = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoParentName == null) {
        break missingId;
      }

      id = R.id.tv_info_parent_phone;
      AppCompatTextView tvInfoParentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoParentPhone == null) {
        break missingId;
      }

      id = R.id.tv_info_phone;
      AppCompatTextView tvInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPhone == null) {
        break missingId;
      }

      id = R.id.tv_info_sex;
      AppCompatTextView tvInfoSex = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoSex == null) {
        break missingId;
      }

      id = R.id.tv_info_students_id;
      AppCompatTextView tvInfoStudentsId = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoStudentsId == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so swapping two of the same class would
      // compile and silently bind the wrong views.
      return new UserFragmentInfoBinding((NestedScrollView) rootView, container, courseLayout,
          emailLayout, gradeLayout, infoSex, interestLayout, ivInfoHead, nickNameLayout,
          parentNameLayout, parentPhoneLayout, phoneLayout, smInfoReceiveSms, socialChannelsLayout,
          studentsLayout, tvInfoChannels, tvInfoCourse, tvInfoEmail, tvInfoGrade, tvInfoInterest,
          tvInfoName, tvInfoParentName, tvInfoParentPhone, tvInfoPhone, tvInfoSex, tvInfoStudentsId);
    }
    // getResourceName turns the numeric id into a readable resource name of the form
    // package:id/entry, so the message names the view id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
