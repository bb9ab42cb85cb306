/*
 * Gives typed access to the chat room layout's views, among them an EditText, PanelView and
 * PanelContainer views from the panel library, and a custom RecyclerView subclass. Both inflate
 * overloads end in bind, which resolves fourteen child ids, takes container from the root itself,
 * and only then calls the private constructor, so no stored view is null. A missing id makes bind
 * throw a NullPointerException naming it.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.calritor.school.R;
import com.calritor.school.ui.live.chat.keyboard.AutoHidePanelRecyclerView;

public final class FragmentSchoolChatRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final LinearLayout bottomAction;

  /**
   * Same object as rootView: bind fills it by casting the root, since the root's own id is not
   * among the children searched.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final RelativeContentContainer contentView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView emotionBtn;

  /**
   * panelAddition and panelEmotion share the PanelView type and are told apart only by their ids,
   * so swapping those ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final PanelView panelAddition;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmotion;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  /**
   * Declared as the custom AutoHidePanelRecyclerView; the layout must use that class for this id,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoHidePanelRecyclerView recyclerView;

  @NonNull
  public final FrameLayout recyclerViewFl;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final AppCompatTextView tvChatUnPublic;

  @NonNull
  public final AppCompatTextView tvMuteText;

  /**
   * Private; bind is its only caller, and container arrives as the same object as rootView.
   */
  private FragmentSchoolChatRoomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView addBtn, @NonNull LinearLayout bottomAction,
      @NonNull LinearLayoutCompat container, @NonNull RelativeContentContainer contentView,
      @NonNull EditText editText, @NonNull ImageView emotionBtn, @NonNull PanelView panelAddition,
      @NonNull PanelContainer panelContainer, @NonNull PanelView panelEmotion,
      @NonNull PanelSwitchLayout panelSwitchLayout,
      @NonNull AutoHidePanelRecyclerView recyclerView, @NonNull FrameLayout recyclerViewFl,
      @NonNull TextView sendTv, @NonNull AppCompatTextView tvChatUnPublic,
      @NonNull AppCompatTextView tvMuteText) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.bottomAction = bottomAction;
    this.container = container;
    this.contentView = contentView;
    this.editText = editText;
    this.emotionBtn = emotionBtn;
    this.panelAddition = panelAddition;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitchLayout = panelSwitchLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewFl = recyclerViewFl;
    this.sendTv = sendTv;
    this.tvChatUnPublic = tvChatUnPublic;
    this.tvMuteText = tvMuteText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built for the root and nothing is attached; the caller
    // must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout params suit it; attaching is deferred to the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_school_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind follows addView, a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolChatRoomBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block and is reported.
    int id;
    // Each lookup first stores its id, so a break carries the failed one out: if content_view is
    // missing, add_btn and bottom_action pass, the root cast runs, and the block exits with id =
    // R.id.content_view.
    missingId: {
      id = R.id.add_btn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.bottom_action;
      LinearLayout bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }

      // findChildViewById looks only beneath rootView, so the root is cast instead of searched;
      // this cast runs before the remaining lookups, so a root that is not a LinearLayoutCompat
      // throws ClassCastException here even if later ids are missing.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.content_view;
      RelativeContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.emotion_btn;
      ImageView emotionBtn = ViewBindings.findChildViewById(rootView, id);
      if (emotionBtn == null) {
        break missingId;
      }

      id = R.id.panel_addition;
      PanelView panelAddition = ViewBindings.findChildViewById(rootView, id);
      if (panelAddition == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_emotion;
      PanelView panelEmotion = ViewBindings.findChildViewById(rootView, id);
      if (panelEmotion == null) {
        break missingId;
      }

      id = R.id.panel_switch_layout;
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AutoHidePanelRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_fl;
      FrameLayout recyclerViewFl = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFl == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.tv_chat_un_public;
      AppCompatTextView tvChatUnPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUnPublic == null) {
        break missingId;
      }

      id = R.id.tv_mute_text;
      AppCompatTextView tvMuteText = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteText == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups succeed; rootView and container receive the same
      // object.
      return new FragmentSchoolChatRoomBinding((LinearLayoutCompat) rootView, addBtn, bottomAction,
          container, contentView, editText, emotionBtn, panelAddition, panelContainer, panelEmotion,
          panelSwitchLayout, recyclerView, recyclerViewFl, sendTv, tvChatUnPublic, tvMuteText);
    }
    // The name comes in package:type/entry form, so the message names the missing entry rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
