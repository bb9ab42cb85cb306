/*
 * Binds the user settings screen layout to typed view fields. The inflate methods read the layout
 * resource, optionally add it to a parent, and pass the resulting root to bind. bind looks up each
 * required child by id and either builds the holder or throws a NullPointerException naming the
 * first id it could not find, so a partly filled holder is never returned. Views are found once,
 * at construction; callers then reach them through the public final fields or getRoot. The root
 * must be a LinearLayout, because it is cast to that type both for rootView and for container.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.border.BorderFrameLayout;
import com.valrelia.core.widget.image.CircleImageView;
import com.calritor.school.R;

public final class ActivityUserSettingBinding implements ViewBinding {
  /**
   * This is the inflated layout root, and getRoot returns it. The container field holds this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BorderFrameLayout bflLanguageSet;

  @NonNull
  public final AppCompatButton btnLogout;

  /**
   * This is the same instance as rootView, obtained by casting the root rather than by searching.
   * It therefore stands for the whole screen, not a nested child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BorderFrameLayout genderLayout;

  @NonNull
  public final BorderFrameLayout gradeLayout;

  @NonNull
  public final CircleImageView ivInfoHead;

  @NonNull
  public final BorderFrameLayout nickNameLayout;

  @NonNull
  public final BorderFrameLayout passwordUpdateLayout;

  @NonNull
  public final BorderFrameLayout studentNumLayout;

  @NonNull
  public final BorderFrameLayout togglePlatformLayout;

  @NonNull
  public final AppCompatTextView tvInfoGender;

  @NonNull
  public final AppCompatTextView tvInfoGrade;

  @NonNull
  public final AppCompatTextView tvInfoName;

  @NonNull
  public final AppCompatTextView tvInfoNum;

  @NonNull
  public final AppCompatTextView tvLanguage;

  @NonNull
  public final AppCompatTextView tvTogglePlatform;

  @NonNull
  public final AppCompatTextView tvUpdatePassword;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument. It stores the references without checking them again.
   */
  private ActivityUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull BorderFrameLayout bflLanguageSet, @NonNull AppCompatButton btnLogout,
      @NonNull LinearLayout container, @NonNull BorderFrameLayout genderLayout,
      @NonNull BorderFrameLayout gradeLayout, @NonNull CircleImageView ivInfoHead,
      @NonNull BorderFrameLayout nickNameLayout, @NonNull BorderFrameLayout passwordUpdateLayout,
      @NonNull BorderFrameLayout studentNumLayout,
      @NonNull BorderFrameLayout togglePlatformLayout, @NonNull AppCompatTextView tvInfoGender,
      @NonNull AppCompatTextView tvInfoGrade, @NonNull AppCompatTextView tvInfoName,
      @NonNull AppCompatTextView tvInfoNum, @NonNull AppCompatTextView tvLanguage,
      @NonNull AppCompatTextView tvTogglePlatform, @NonNull AppCompatTextView tvUpdatePassword) {
    this.rootView = rootView;
    this.bflLanguageSet = bflLanguageSet;
    this.btnLogout = btnLogout;
    this.container = container;
    this.genderLayout = genderLayout;
    this.gradeLayout = gradeLayout;
    this.ivInfoHead = ivInfoHead;
    this.nickNameLayout = nickNameLayout;
    this.passwordUpdateLayout = passwordUpdateLayout;
    this.studentNumLayout = studentNumLayout;
    this.togglePlatformLayout = togglePlatformLayout;
    this.tvInfoGender = tvInfoGender;
    this.tvInfoGrade = tvInfoGrade;
    this.tvInfoName = tvInfoName;
    this.tvInfoNum = tvInfoNum;
    this.tvLanguage = tvLanguage;
    this.tvTogglePlatform = tvTogglePlatform;
    this.tvUpdatePassword = tvUpdatePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must attach getRoot() itself before the views appear.
   */
  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, the addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root itself rather than the
    // parent, while the parent still supplies layout params. Attaching is done separately
    // afterwards so that bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // id is assigned before each search, so it still names the failing view when the block is
    // left. Lookups run in field-name order. For example, if both tv_language and
    // tv_update_password are absent, only tv_language is reported.
    missingId: {
      id = R.id.bfl_language_set;
      // findChildViewById searches the descendants of rootView, so it never matches the root's own
      // id. That is why container is taken by a cast instead of a lookup.
      BorderFrameLayout bflLanguageSet = ViewBindings.findChildViewById(rootView, id);
      if (bflLanguageSet == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this cast throws a ClassCastException instead of
      // the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.gender_layout;
      BorderFrameLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.grade_layout;
      BorderFrameLayout gradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradeLayout == null) {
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

      id = R.id.password_update_layout;
      BorderFrameLayout passwordUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordUpdateLayout == null) {
        break missingId;
      }

      id = R.id.student_num_layout;
      BorderFrameLayout studentNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentNumLayout == null) {
        break missingId;
      }

      id = R.id.toggle_platform_layout;
      BorderFrameLayout togglePlatformLayout = ViewBindings.findChildViewById(rootView, id);
      if (togglePlatformLayout == null) {
        break missingId;
      }

      id = R.id.tv_info_gender;
      AppCompatTextView tvInfoGender = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoGender == null) {
        break missingId;
      }

      id = R.id.tv_info_grade;
      AppCompatTextView tvInfoGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoGrade == null) {
        break missingId;
      }

      id = R.id.tv_info_name;
      AppCompatTextView tvInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoName == null) {
        break missingId;
      }

      id = R.id.tv_info_num;
      AppCompatTextView tvInfoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoNum == null) {
        break missingId;
      }

      id = R.id.tv_language;
      AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_toggle_platform;
      AppCompatTextView tvTogglePlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvTogglePlatform == null) {
        break missingId;
      }

      id = R.id.tv_update_password;
      AppCompatTextView tvUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePassword == null) {
        break missingId;
      }

      // This is reached only when every lookup found its view. The root is cast again for
      // rootView, giving the same object as container.
      return new ActivityUserSettingBinding((LinearLayout) rootView, bflLanguageSet, btnLogout,
          container, genderLayout, gradeLayout, ivInfoHead, nickNameLayout, passwordUpdateLayout,
          studentNumLayout, togglePlatformLayout, tvInfoGender, tvInfoGrade, tvInfoName, tvInfoNum,
          tvLanguage, tvTogglePlatform, tvUpdatePassword);
    }
    // getResourceName turns the numeric id into a package:type/entry name such as
    // com.calritor.school:id/tv_language, which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that guards against layout
    // mismatches must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
