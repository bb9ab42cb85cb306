/*
 * Wraps the live board tool bar layout, whose root is a custom MyBoardToolsBarLayout that holds
 * ten AppCompatImageButtons. The inflate overloads inflate the layout and always finish in bind.
 * bind searches for the ten buttons by ID in a fixed order, overwriting a shared id variable
 * before each search. When a search returns null, control leaves the labeled block and a
 * NullPointerException is thrown naming that ID. Only when all ten are found does the private
 * constructor receive the root and every button.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;
import com.calritor.school.ui.live.widget.MyBoardToolsBarLayout;

public final class LayoutLiveMyboardToolsBinding implements ViewBinding {
  /**
   * The root is the custom tool bar layout itself, not a plain ViewGroup, so callers can reach its
   * own methods through getRoot without casting.
   */
  @NonNull
  private final MyBoardToolsBarLayout rootView;

  @NonNull
  public final AppCompatImageButton myboardAutofix;

  @NonNull
  public final AppCompatImageButton myboardCursorMove;

  @NonNull
  public final AppCompatImageButton myboardCustom;

  @NonNull
  public final AppCompatImageButton myboardEraser;

  @NonNull
  public final AppCompatImageButton myboardFlare;

  @NonNull
  public final AppCompatImageButton myboardFormatText;

  @NonNull
  public final AppCompatImageButton myboardPalette;

  @NonNull
  public final AppCompatImageButton myboardPenGrid;

  @NonNull
  public final AppCompatImageButton myboardSelect;

  @NonNull
  public final AppCompatImageButton positionChange;

  private LayoutLiveMyboardToolsBinding(@NonNull MyBoardToolsBarLayout rootView,
      @NonNull AppCompatImageButton myboardAutofix,
      @NonNull AppCompatImageButton myboardCursorMove,
      @NonNull AppCompatImageButton myboardCustom, @NonNull AppCompatImageButton myboardEraser,
      @NonNull AppCompatImageButton myboardFlare, @NonNull AppCompatImageButton myboardFormatText,
      @NonNull AppCompatImageButton myboardPalette, @NonNull AppCompatImageButton myboardPenGrid,
      @NonNull AppCompatImageButton myboardSelect, @NonNull AppCompatImageButton positionChange) {
    this.rootView = rootView;
    this.myboardAutofix = myboardAutofix;
    this.myboardCursorMove = myboardCursorMove;
    this.myboardCustom = myboardCustom;
    this.myboardEraser = myboardEraser;
    this.myboardFlare = myboardFlare;
    this.myboardFormatText = myboardFormatText;
    this.myboardPalette = myboardPalette;
    this.myboardPenGrid = myboardPenGrid;
    this.myboardSelect = myboardSelect;
    this.positionChange = positionChange;
  }

  @Override
  @NonNull
  public MyBoardToolsBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMyboardToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout parameters from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveMyboardToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout parameters here,
    // and a true attachToParent calls addView on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_live_myboard_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveMyboardToolsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if myboard_eraser
    // is absent, the first three buttons are found, the fourth search fails with id equal to
    // R.id.myboard_eraser, and the remaining six are never searched.
    missingId: {
      id = R.id.myboard_autofix;
      AppCompatImageButton myboardAutofix = ViewBindings.findChildViewById(rootView, id);
      // Each of these null checks is required, because findChildViewById returns null rather than
      // throwing when no view below the root has the ID.
      if (myboardAutofix == null) {
        break missingId;
      }

      id = R.id.myboard_cursor_move;
      AppCompatImageButton myboardCursorMove = ViewBindings.findChildViewById(rootView, id);
      if (myboardCursorMove == null) {
        break missingId;
      }

      id = R.id.myboard_custom;
      AppCompatImageButton myboardCustom = ViewBindings.findChildViewById(rootView, id);
      if (myboardCustom == null) {
        break missingId;
      }

      id = R.id.myboard_eraser;
      AppCompatImageButton myboardEraser = ViewBindings.findChildViewById(rootView, id);
      if (myboardEraser == null) {
        break missingId;
      }

      id = R.id.myboard_flare;
      AppCompatImageButton myboardFlare = ViewBindings.findChildViewById(rootView, id);
      if (myboardFlare == null) {
        break missingId;
      }

      id = R.id.myboard_format_text;
      AppCompatImageButton myboardFormatText = ViewBindings.findChildViewById(rootView, id);
      if (myboardFormatText == null) {
        break missingId;
      }

      id = R.id.myboard_palette;
      AppCompatImageButton myboardPalette = ViewBindings.findChildViewById(rootView, id);
      if (myboardPalette == null) {
        break missingId;
      }

      id = R.id.myboard_pen_grid;
      AppCompatImageButton myboardPenGrid = ViewBindings.findChildViewById(rootView, id);
      if (myboardPenGrid == null) {
        break missingId;
      }

      id = R.id.myboard_select;
      AppCompatImageButton myboardSelect = ViewBindings.findChildViewById(rootView, id);
      if (myboardSelect == null) {
        break missingId;
      }

      id = R.id.position_change;
      // positionChange is the tenth and last search; it is typed as an image button like the
      // others, so the view under position_change must be an AppCompatImageButton or a subclass of
      // it.
      AppCompatImageButton positionChange = ViewBindings.findChildViewById(rootView, id);
      if (positionChange == null) {
        break missingId;
      }

      // The root must be a MyBoardToolsBarLayout; any other root type throws ClassCastException
      // here, after all ten lookups have succeeded.
      return new LayoutLiveMyboardToolsBinding((MyBoardToolsBarLayout) rootView, myboardAutofix,
          myboardCursorMove, myboardCustom, myboardEraser, myboardFlare, myboardFormatText,
          myboardPalette, myboardPenGrid, myboardSelect, positionChange);
    }
    // Reached only through a break, so id is always one of the ten searched IDs; getResourceName
    // expands it to the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
