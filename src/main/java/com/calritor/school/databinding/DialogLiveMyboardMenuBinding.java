/*
 * Holds typed references to every view in the dialog_live_myboard_menu layout, whose root is a
 * ScrollView containing buttons, checkboxes, radio buttons, edit texts, seek bars, spinners, text
 * views and one LinearLayout. Either inflate method builds the view tree and passes its root to
 * bind. bind looks up each required child by id and builds an instance only when all of them are
 * found. If any id is missing, bind throws a NullPointerException naming the first missing id, so
 * no partly filled binding is ever returned. getRoot then hands back the root view. Callers use
 * the public final fields instead of calling findViewById themselves.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

/**
 * Implements ViewBinding, whose one contract method is getRoot; every other member is a view
 * reference or a factory. The constructor is private, so instances come only from bind, and every
 * field has passed bind's null check before the object exists. The fields are fixed at creation:
 * if views are later removed from or replaced in the hierarchy, these references still point at
 * the original objects.
 */
public final class DialogLiveMyboardMenuBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView, and reached through getRoot. bind casts the view it
   * receives to this type, so a layout whose root is anything else fails with ClassCastException
   * when the binding is built.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Taken from R.id.audio_layout; it is the only LinearLayout reference here. Like every field, it
   * must exist in the layout or bind throws.
   */
  @NonNull
  public final LinearLayout audioLayout;

  /**
   * Field names follow the layout ids: each underscore is dropped, the next character is
   * upper-cased and the rest keeps its case, so board_16_9 becomes board169 and board_4_3 becomes
   * board43. Renaming an id in the layout therefore renames the field, and callers using the old
   * name stop compiling.
   */
  @NonNull
  public final RadioButton board169;

  @NonNull
  public final RadioButton board43;

  @NonNull
  public final Button boardAudioPause;

  @NonNull
  public final Button boardAudioPlay;

  /**
   * A CheckBox, not a Button, like the other board_set... entries and board_SynDrawEnable, so its
   * state is read with isChecked and changed with setChecked.
   */
  @NonNull
  public final CheckBox boardMultiTouch;

  @NonNull
  public final Button boardNextText;

  @NonNull
  public final CheckBox boardSetDrawEnable;

  @NonNull
  public final CheckBox boardSetHandwritingEnable;

  @NonNull
  public final CheckBox boardSetNextTextFocusable;

  @NonNull
  public final CheckBox boardSetNickNameVisiable;

  @NonNull
  public final Button boardSnapshot;

  @NonNull
  public final CheckBox boardSynDrawEnable;

  @NonNull
  public final Button boardTipText;

  @NonNull
  public final Button boardWipeText;

  @NonNull
  public final Button btnAddBoard;

  /**
   * Bound from btn_add_domain. Snake-case ids end up in the same camel-case shape as ids already
   * written that way, such as btn_addBoard giving btnAddBoard.
   */
  @NonNull
  public final Button btnAddDomain;

  @NonNull
  public final Button btnAddElement;

  @NonNull
  public final Button btnAddImagesFile;

  /**
   * Bound from btn_addtoclassgroup. That id is lower case after the prefix, so the field keeps it
   * as one word, unlike btnRemoveClassGroup, which comes from btn_removeClassGroup.
   */
  @NonNull
  public final Button btnAddtoclassgroup;

  @NonNull
  public final Button btnAddusertoclassgroup;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnBrushThin;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnFitMode;

  @NonNull
  public final Button btnGetClassGroupInfoByGroupId;

  @NonNull
  public final Button btnGetallclassgroupids;

  @NonNull
  public final Button btnGetclassgroupbyuserid;

  @NonNull
  public final Button btnGetclassgroupenable;

  @NonNull
  public final Button btnGotoClassGroupBoard;

  @NonNull
  public final Button btnNextBoard;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final Button btnPrevBoard;

  @NonNull
  public final Button btnPrevStep;

  @NonNull
  public final Button btnRedo;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final Button btnRemoveBoardInClassGroup;

  @NonNull
  public final Button btnRemoveClassGroup;

  @NonNull
  public final Button btnRemoveDomain;

  @NonNull
  public final Button btnRemoveUserInClassGroup;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnResetClassGroup;

  /**
   * Shares the scaleBoard part of its id with skScaleBoard and tvScaleBoard. The three are looked
   * up independently, and bind fails if any one of them is absent.
   */
  @NonNull
  public final Button btnScaleBoard;

  @NonNull
  public final Button btnSelectBackgroundColor;

  @NonNull
  public final Button btnSelectBrushColor;

  @NonNull
  public final Button btnSelectGlobalBackgroundColor;

  @NonNull
  public final Button btnSelectHighlightColor;

  @NonNull
  public final Button btnSelectTextColor;

  @NonNull
  public final Button btnSetBackgroundColor;

  @NonNull
  public final Button btnSetBackgroundH5;

  @NonNull
  public final Button btnSetBackgroundImage;

  @NonNull
  public final Button btnSetBrushColor;

  @NonNull
  public final Button btnSetClassGroup;

  @NonNull
  public final Button btnSetClassGroupEnable;

  @NonNull
  public final Button btnSetClassGroupTitle;

  @NonNull
  public final Button btnSetGlobalBackgroundColor;

  @NonNull
  public final Button btnSetGraphStyle;

  @NonNull
  public final Button btnSetHighlightColor;

  @NonNull
  public final Button btnSetMagicPen;

  /**
   * Bound from btn_SetMathToolType. The Spinner with the nearest name is spSetToolMathType, from
   * sp_SetToolMathType, with the words in a different order, so search for both spellings when
   * tracing either.
   */
  @NonNull
  public final Button btnSetMathToolType;

  @NonNull
  public final Button btnSetTextColor;

  @NonNull
  public final Button btnSetTextSize;

  @NonNull
  public final Button btnSetTextStyle;

  @NonNull
  public final Button btnSetToolType;

  @NonNull
  public final Button btnSetWipeType;

  @NonNull
  public final Button btnUndo;

  /**
   * Despite its btn prefix this is a CheckBox, bound from btn_video_ctrl_enalbe. Code that treats
   * it as a Button still compiles, because CheckBox extends Button, but its checked state is
   * reachable only through the CheckBox type.
   */
  @NonNull
  public final CheckBox btnVideoCtrlEnalbe;

  /**
   * This class holds no RadioGroup, so nothing here ties cursorNo, cursorYes, board169 and board43
   * together or keeps them mutually exclusive.
   */
  @NonNull
  public final RadioButton cursorNo;

  @NonNull
  public final RadioButton cursorYes;

  /**
   * The digits in EditText names are copied straight from their ids, so et_boardid4 becomes
   * etBoardid4; they are part of the name and do not index anything in this class.
   */
  @NonNull
  public final EditText etBoardid4;

  @NonNull
  public final EditText etBoardid5;

  @NonNull
  public final EditText etBoardid8;

  @NonNull
  public final EditText etCurrentboardid8;

  @NonNull
  public final EditText etEnable9;

  /**
   * Casing follows each id exactly. et_groupId1 and et_groupId2 give GroupId, while et_groupid4
   * through et_groupid8 and et_groupid10 give Groupid, so there is no field named etGroupId4.
   */
  @NonNull
  public final EditText etGroupId1;

  @NonNull
  public final EditText etGroupId2;

  @NonNull
  public final EditText etGroupid10;

  @NonNull
  public final EditText etGroupid4;

  @NonNull
  public final EditText etGroupid5;

  @NonNull
  public final EditText etGroupid6;

  @NonNull
  public final EditText etGroupid7;

  @NonNull
  public final EditText etGroupid8;

  @NonNull
  public final EditText etNext;

  @NonNull
  public final EditText etTip;

  @NonNull
  public final EditText etTitle10;

  @NonNull
  public final EditText etTitle8;

  /**
   * The user fields split the same way: etUserId1 to etUserId3 come from userId ids, while
   * etUserid7 and etUserid8 come from userid ids.
   */
  @NonNull
  public final EditText etUserId1;

  @NonNull
  public final EditText etUserId2;

  @NonNull
  public final EditText etUserId3;

  @NonNull
  public final EditText etUserid7;

  @NonNull
  public final EditText etUserid8;

  @NonNull
  public final EditText etWipe;

  /**
   * One of three SeekBars. Each shares an id suffix with a TextView (tvBrushThin, tvScaleBoard,
   * tvSetTextSize) and a Button (btnBrushThin, btnScaleBoard, btnSetTextSize). Nothing in this
   * class links them, so any coupling between them lives in the code that uses the binding.
   */
  @NonNull
  public final SeekBar skBrushThin;

  @NonNull
  public final SeekBar skScaleBoard;

  @NonNull
  public final SeekBar skSetTextSize;

  /**
   * First of ten Spinner references. Their ids mix the sp_set..., sp_Set... and sp_set_... forms,
   * and all of them become camel-case spSet... or sp... field names.
   */
  @NonNull
  public final Spinner spAddElement;

  @NonNull
  public final Spinner spFitMode;

  @NonNull
  public final Spinner spSetBackgroundH5;

  @NonNull
  public final Spinner spSetBackgroundImage;

  @NonNull
  public final Spinner spSetGraphStyle;

  @NonNull
  public final Spinner spSetMagicPen;

  @NonNull
  public final Spinner spSetTextStyle;

  @NonNull
  public final Spinner spSetToolMathType;

  @NonNull
  public final Spinner spSetToolType;

  @NonNull
  public final Spinner spSetWipeType;

  @NonNull
  public final TextView tvBrushThin;

  @NonNull
  public final TextView tvScaleBoard;

  @NonNull
  public final TextView tvSetTextSize;

  /**
   * Called only from bind, which passes the views in the same order as these parameters. Long runs
   * of neighbouring parameters share a type, such as Button and EditText, so swapping two
   * arguments still compiles and silently binds a field to the wrong view. Keep bind's call, this
   * parameter list and the assignments below in one order.
   */
  private DialogLiveMyboardMenuBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout audioLayout, @NonNull RadioButton board169,
      @NonNull RadioButton board43, @NonNull Button boardAudioPause,
      @NonNull Button boardAudioPlay, @NonNull CheckBox boardMultiTouch,
      @NonNull Button boardNextText, @NonNull CheckBox boardSetDrawEnable,
      @NonNull CheckBox boardSetHandwritingEnable, @NonNull CheckBox boardSetNextTextFocusable,
      @NonNull CheckBox boardSetNickNameVisiable, @NonNull Button boardSnapshot,
      @NonNull CheckBox boardSynDrawEnable, @NonNull Button boardTipText,
      @NonNull Button boardWipeText, @NonNull Button btnAddBoard, @NonNull Button btnAddDomain,
      @NonNull Button btnAddElement, @NonNull Button btnAddImagesFile,
      @NonNull Button btnAddtoclassgroup, @NonNull Button btnAddusertoclassgroup,
      @NonNull Button btnBack, @NonNull Button btnBrushThin, @NonNull Button btnClear,
      @NonNull Button btnFitMode, @NonNull Button btnGetClassGroupInfoByGroupId,
      @NonNull Button btnGetallclassgroupids, @NonNull Button btnGetclassgroupbyuserid,
      @NonNull Button btnGetclassgroupenable, @NonNull Button btnGotoClassGroupBoard,
      @NonNull Button btnNextBoard, @NonNull Button btnNextStep, @NonNull Button btnPrevBoard,
      @NonNull Button btnPrevStep, @NonNull Button btnRedo, @NonNull Button btnReload,
      @NonNull Button btnRemoveBoardInClassGroup, @NonNull Button btnRemoveClassGroup,
      @NonNull Button btnRemoveDomain, @NonNull Button btnRemoveUserInClassGroup,
      @NonNull Button btnReset, @NonNull Button btnResetClassGroup, @NonNull Button btnScaleBoard,
      @NonNull Button btnSelectBackgroundColor, @NonNull Button btnSelectBrushColor,
      @NonNull Button btnSelectGlobalBackgroundColor, @NonNull Button btnSelectHighlightColor,
      @NonNull Button btnSelectTextColor, @NonNull Button btnSetBackgroundColor,
      @NonNull Button btnSetBackgroundH5, @NonNull Button btnSetBackgroundImage,
      @NonNull Button btnSetBrushColor, @NonNull Button btnSetClassGroup,
      @NonNull Button btnSetClassGroupEnable, @NonNull Button btnSetClassGroupTitle,
      @NonNull Button btnSetGlobalBackgroundColor, @NonNull Button btnSetGraphStyle,
      @NonNull Button btnSetHighlightColor, @NonNull Button btnSetMagicPen,
      @NonNull Button btnSetMathToolType, @NonNull Button btnSetTextColor,
      @NonNull Button btnSetTextSize, @NonNull Button btnSetTextStyle,
      @NonNull Button btnSetToolType, @NonNull Button btnSetWipeType, @NonNull Button btnUndo,
      @NonNull CheckBox btnVideoCtrlEnalbe, @NonNull RadioButton cursorNo,
      @NonNull RadioButton cursorYes, @NonNull EditText etBoardid4, @NonNull EditText etBoardid5,
      @NonNull EditText etBoardid8, @NonNull EditText etCurrentboardid8,
      @NonNull EditText etEnable9, @NonNull EditText etGroupId1, @NonNull EditText etGroupId2,
      @NonNull EditText etGroupid10, @NonNull EditText etGroupid4, @NonNull EditText etGroupid5,
      @NonNull EditText etGroupid6, @NonNull EditText etGroupid7, @NonNull EditText etGroupid8,
      @NonNull EditText etNext, @NonNull EditText etTip, @NonNull EditText etTitle10,
      @NonNull EditText etTitle8, @NonNull EditText etUserId1, @NonNull EditText etUserId2,
      @NonNull EditText etUserId3, @NonNull EditText etUserid7, @NonNull EditText etUserid8,
      @NonNull EditText etWipe, @NonNull SeekBar skBrushThin, @NonNull SeekBar skScaleBoard,
      @NonNull SeekBar skSetTextSize, @NonNull Spinner spAddElement, @NonNull Spinner spFitMode,
      @NonNull Spinner spSetBackgroundH5, @NonNull Spinner spSetBackgroundImage,
      @NonNull Spinner spSetGraphStyle, @NonNull Spinner spSetMagicPen,
      @NonNull Spinner spSetTextStyle, @NonNull Spinner spSetToolMathType,
      @NonNull Spinner spSetToolType, @NonNull Spinner spSetWipeType, @NonNull TextView tvBrushThin,
      @NonNull TextView tvScaleBoard, @NonNull TextView tvSetTextSize) {
    // The stored root is the same object that was passed to bind, only typed as ScrollView, and
    // getRoot returns it.
    this.rootView = rootView;
    // Each parameter is stored as given. No view is wrapped or checked again here, since bind has
    // already rejected every null.
    this.audioLayout = audioLayout;
    this.board169 = board169;
    this.board43 = board43;
    this.boardAudioPause = boardAudioPause;
    this.boardAudioPlay = boardAudioPlay;
    this.boardMultiTouch = boardMultiTouch;
    this.boardNextText = boardNextText;
    this.boardSetDrawEnable = boardSetDrawEnable;
    this.boardSetHandwritingEnable = boardSetHandwritingEnable;
    this.boardSetNextTextFocusable = boardSetNextTextFocusable;
    this.boardSetNickNameVisiable = boardSetNickNameVisiable;
    this.boardSnapshot = boardSnapshot;
    this.boardSynDrawEnable = boardSynDrawEnable;
    this.boardTipText = boardTipText;
    this.boardWipeText = boardWipeText;
    this.btnAddBoard = btnAddBoard;
    this.btnAddDomain = btnAddDomain;
    this.btnAddElement = btnAddElement;
    this.btnAddImagesFile = btnAddImagesFile;
    this.btnAddtoclassgroup = btnAddtoclassgroup;
    this.btnAddusertoclassgroup = btnAddusertoclassgroup;
    this.btnBack = btnBack;
    this.btnBrushThin = btnBrushThin;
    this.btnClear = btnClear;
    this.btnFitMode = btnFitMode;
    this.btnGetClassGroupInfoByGroupId = btnGetClassGroupInfoByGroupId;
    this.btnGetallclassgroupids = btnGetallclassgroupids;
    this.btnGetclassgroupbyuserid = btnGetclassgroupbyuserid;
    this.btnGetclassgroupenable = btnGetclassgroupenable;
    this.btnGotoClassGroupBoard = btnGotoClassGroupBoard;
    this.btnNextBoard = btnNextBoard;
    this.btnNextStep = btnNextStep;
    this.btnPrevBoard = btnPrevBoard;
    this.btnPrevStep = btnPrevStep;
    this.btnRedo = btnRedo;
    this.btnReload = btnReload;
    this.btnRemoveBoardInClassGroup = btnRemoveBoardInClassGroup;
    this.btnRemoveClassGroup = btnRemoveClassGroup;
    this.btnRemoveDomain = btnRemoveDomain;
    this.btnRemoveUserInClassGroup = btnRemoveUserInClassGroup;
    this.btnReset = btnReset;
    this.btnResetClassGroup = btnResetClassGroup;
    this.btnScaleBoard = btnScaleBoard;
    this.btnSelectBackgroundColor = btnSelectBackgroundColor;
    this.btnSelectBrushColor = btnSelectBrushColor;
    this.btnSelectGlobalBackgroundColor = btnSelectGlobalBackgroundColor;
    this.btnSelectHighlightColor = btnSelectHighlightColor;
    this.btnSelectTextColor = btnSelectTextColor;
    this.btnSetBackgroundColor = btnSetBackgroundColor;
    this.btnSetBackgroundH5 = btnSetBackgroundH5;
    this.btnSetBackgroundImage = btnSetBackgroundImage;
    this.btnSetBrushColor = btnSetBrushColor;
    this.btnSetClassGroup = btnSetClassGroup;
    this.btnSetClassGroupEnable = btnSetClassGroupEnable;
    this.btnSetClassGroupTitle = btnSetClassGroupTitle;
    this.btnSetGlobalBackgroundColor = btnSetGlobalBackgroundColor;
    this.btnSetGraphStyle = btnSetGraphStyle;
    this.btnSetHighlightColor = btnSetHighlightColor;
    this.btnSetMagicPen = btnSetMagicPen;
    this.btnSetMathToolType = btnSetMathToolType;
    this.btnSetTextColor = btnSetTextColor;
    this.btnSetTextSize = btnSetTextSize;
    this.btnSetTextStyle = btnSetTextStyle;
    this.btnSetToolType = btnSetToolType;
    this.btnSetWipeType = btnSetWipeType;
    this.btnUndo = btnUndo;
    this.btnVideoCtrlEnalbe = btnVideoCtrlEnalbe;
    this.cursorNo = cursorNo;
    this.cursorYes = cursorYes;
    this.etBoardid4 = etBoardid4;
    this.etBoardid5 = etBoardid5;
    this.etBoardid8 = etBoardid8;
    this.etCurrentboardid8 = etCurrentboardid8;
    this.etEnable9 = etEnable9;
    this.etGroupId1 = etGroupId1;
    this.etGroupId2 = etGroupId2;
    this.etGroupid10 = etGroupid10;
    this.etGroupid4 = etGroupid4;
    this.etGroupid5 = etGroupid5;
    this.etGroupid6 = etGroupid6;
    this.etGroupid7 = etGroupid7;
    this.etGroupid8 = etGroupid8;
    this.etNext = etNext;
    this.etTip = etTip;
    this.etTitle10 = etTitle10;
    this.etTitle8 = etTitle8;
    this.etUserId1 = etUserId1;
    this.etUserId2 = etUserId2;
    this.etUserId3 = etUserId3;
    this.etUserid7 = etUserid7;
    this.etUserid8 = etUserid8;
    this.etWipe = etWipe;
    this.skBrushThin = skBrushThin;
    this.skScaleBoard = skScaleBoard;
    this.skSetTextSize = skSetTextSize;
    this.spAddElement = spAddElement;
    this.spFitMode = spFitMode;
    this.spSetBackgroundH5 = spSetBackgroundH5;
    this.spSetBackgroundImage = spSetBackgroundImage;
    this.spSetGraphStyle = spSetGraphStyle;
    this.spSetMagicPen = spSetMagicPen;
    this.spSetTextStyle = spSetTextStyle;
    this.spSetToolMathType = spSetToolMathType;
    this.spSetToolType = spSetToolType;
    this.spSetWipeType = spSetWipeType;
    this.tvBrushThin = tvBrushThin;
    this.tvScaleBoard = tvScaleBoard;
    this.tvSetTextSize = tvSetTextSize;
  }

  /**
   * Returns the same ScrollView on every call. For a binding made by inflate, this is the freshly
   * inflated root, whether or not it was added to a parent.
   */
  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With no parent, LayoutInflater has nothing to
   * build LayoutParams from, so the root element's layout_ attributes are dropped. A later addView
   * without params gives the view the new parent's default params instead.
   */
  @NonNull
  public static DialogLiveMyboardMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, then adds the root itself when asked. Passing parent
   * still lets LayoutInflater build LayoutParams from the root's layout_ attributes.
   */
  @NonNull
  public static DialogLiveMyboardMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the inflated root rather than parent. With true it would
    // return parent, and bind would then search under parent and cast parent to ScrollView.
    View root = inflater.inflate(R.layout.dialog_live_myboard_menu, parent, false);
    // When attachToParent is true, parent must not be null. The inflate call above accepts null,
    // but parent.addView then throws NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. If bind throws for a missing view, the root has already
    // been added to parent and stays there.
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, not only one produced by inflate. Every required
   * id is resolved before anything is constructed, so the result is all or nothing: either a
   * binding with every field set, or a NullPointerException naming one missing id.
   */
  @NonNull
  public static DialogLiveMyboardMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block has two exits. When every view is found, control reaches the return
    // inside the block and leaves the method. Any break jumps past that return, so the code after
    // the block runs only when a view was not found. id is assigned before every break, which lets
    // Java treat it as definitely assigned when that later code reads it.
    missingId: {
      // id is updated before each lookup so that, on a break, it still holds the id whose lookup
      // failed. For example, if board_audio_pause is absent, id equals R.id.board_audio_pause when
      // control leaves the block, and the three views already found are discarded.
      id = R.id.audio_layout;
      // findChildViewById is generic in its return type, so assigning the result to LinearLayout
      // inserts a cast. A view with this id that is not a LinearLayout throws ClassCastException
      // here instead of being reported as missing.
      LinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.board_16_9;
      RadioButton board169 = ViewBindings.findChildViewById(rootView, id);
      if (board169 == null) {
        break missingId;
      }

      // Lookups run in the order written, so when several views are missing, the first one in this
      // sequence is named. With both board_4_3 and btn_undo absent, the message names board_4_3.
      id = R.id.board_4_3;
      RadioButton board43 = ViewBindings.findChildViewById(rootView, id);
      if (board43 == null) {
        break missingId;
      }

      id = R.id.board_audio_pause;
      Button boardAudioPause = ViewBindings.findChildViewById(rootView, id);
      if (boardAudioPause == null) {
        break missingId;
      }

      id = R.id.board_audio_play;
      Button boardAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (boardAudioPlay == null) {
        break missingId;
      }

      id = R.id.board_multiTouch;
      CheckBox boardMultiTouch = ViewBindings.findChildViewById(rootView, id);
      if (boardMultiTouch == null) {
        break missingId;
      }

      id = R.id.board_nextText;
      Button boardNextText = ViewBindings.findChildViewById(rootView, id);
      if (boardNextText == null) {
        break missingId;
      }

      id = R.id.board_setDrawEnable;
      CheckBox boardSetDrawEnable = ViewBindings.findChildViewById(rootView, id);
      if (boardSetDrawEnable == null) {
        break missingId;
      }

      id = R.id.board_setHandwritingEnable;
      CheckBox boardSetHandwritingEnable = ViewBindings.findChildViewById(rootView, id);
      if (boardSetHandwritingEnable == null) {
        break missingId;
      }

      id = R.id.board_setNextTextFocusable;
      CheckBox boardSetNextTextFocusable = ViewBindings.findChildViewById(rootView, id);
      if (boardSetNextTextFocusable == null) {
        break missingId;
      }

      id = R.id.board_setNickNameVisiable;
      CheckBox boardSetNickNameVisiable = ViewBindings.findChildViewById(rootView, id);
      if (boardSetNickNameVisiable == null) {
        break missingId;
      }

      id = R.id.board_snapshot;
      Button boardSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (boardSnapshot == null) {
        break missingId;
      }

      id = R.id.board_SynDrawEnable;
      CheckBox boardSynDrawEnable = ViewBindings.findChildViewById(rootView, id);
      if (boardSynDrawEnable == null) {
        break missingId;
      }

      id = R.id.board_tipText;
      Button boardTipText = ViewBindings.findChildViewById(rootView, id);
      if (boardTipText == null) {
        break missingId;
      }

      id = R.id.board_wipeText;
      Button boardWipeText = ViewBindings.findChildViewById(rootView, id);
      if (boardWipeText == null) {
        break missingId;
      }

      // A Button-typed lookup also accepts any Button subclass, so a CheckBox or RadioButton
      // placed under a Button id passes. The field type only narrows what callers see.
      id = R.id.btn_addBoard;
      Button btnAddBoard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBoard == null) {
        break missingId;
      }

      id = R.id.btn_add_domain;
      Button btnAddDomain = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDomain == null) {
        break missingId;
      }

      id = R.id.btn_addElement;
      Button btnAddElement = ViewBindings.findChildViewById(rootView, id);
      if (btnAddElement == null) {
        break missingId;
      }

      id = R.id.btn_addImagesFile;
      Button btnAddImagesFile = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImagesFile == null) {
        break missingId;
      }

      id = R.id.btn_addtoclassgroup;
      Button btnAddtoclassgroup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddtoclassgroup == null) {
        break missingId;
      }

      id = R.id.btn_addusertoclassgroup;
      Button btnAddusertoclassgroup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddusertoclassgroup == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_BrushThin;
      Button btnBrushThin = ViewBindings.findChildViewById(rootView, id);
      if (btnBrushThin == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_fitMode;
      Button btnFitMode = ViewBindings.findChildViewById(rootView, id);
      if (btnFitMode == null) {
        break missingId;
      }

      id = R.id.btn_getClassGroupInfoByGroupId;
      Button btnGetClassGroupInfoByGroupId = ViewBindings.findChildViewById(rootView, id);
      if (btnGetClassGroupInfoByGroupId == null) {
        break missingId;
      }

      id = R.id.btn_getallclassgroupids;
      Button btnGetallclassgroupids = ViewBindings.findChildViewById(rootView, id);
      if (btnGetallclassgroupids == null) {
        break missingId;
      }

      id = R.id.btn_getclassgroupbyuserid;
      Button btnGetclassgroupbyuserid = ViewBindings.findChildViewById(rootView, id);
      if (btnGetclassgroupbyuserid == null) {
        break missingId;
      }

      id = R.id.btn_getclassgroupenable;
      Button btnGetclassgroupenable = ViewBindings.findChildViewById(rootView, id);
      if (btnGetclassgroupenable == null) {
        break missingId;
      }

      id = R.id.btn_gotoClassGroupBoard;
      Button btnGotoClassGroupBoard = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoClassGroupBoard == null) {
        break missingId;
      }

      id = R.id.btn_nextBoard;
      Button btnNextBoard = ViewBindings.findChildViewById(rootView, id);
      if (btnNextBoard == null) {
        break missingId;
      }

      id = R.id.btn_nextStep;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btn_prevBoard;
      Button btnPrevBoard = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevBoard == null) {
        break missingId;
      }

      id = R.id.btn_prevStep;
      Button btnPrevStep = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevStep == null) {
        break missingId;
      }

      id = R.id.btn_redo;
      Button btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      Button btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.btn_removeBoardInClassGroup;
      Button btnRemoveBoardInClassGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveBoardInClassGroup == null) {
        break missingId;
      }

      id = R.id.btn_removeClassGroup;
      Button btnRemoveClassGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveClassGroup == null) {
        break missingId;
      }

      id = R.id.btn_remove_domain;
      Button btnRemoveDomain = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveDomain == null) {
        break missingId;
      }

      id = R.id.btn_removeUserInClassGroup;
      Button btnRemoveUserInClassGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveUserInClassGroup == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_resetClassGroup;
      Button btnResetClassGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnResetClassGroup == null) {
        break missingId;
      }

      id = R.id.btn_scaleBoard;
      Button btnScaleBoard = ViewBindings.findChildViewById(rootView, id);
      if (btnScaleBoard == null) {
        break missingId;
      }

      id = R.id.btn_selectBackgroundColor;
      Button btnSelectBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectBackgroundColor == null) {
        break missingId;
      }

      id = R.id.btn_selectBrushColor;
      Button btnSelectBrushColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectBrushColor == null) {
        break missingId;
      }

      id = R.id.btn_selectGlobalBackgroundColor;
      Button btnSelectGlobalBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectGlobalBackgroundColor == null) {
        break missingId;
      }

      id = R.id.btn_selectHighlightColor;
      Button btnSelectHighlightColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectHighlightColor == null) {
        break missingId;
      }

      id = R.id.btn_selectTextColor;
      Button btnSelectTextColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectTextColor == null) {
        break missingId;
      }

      id = R.id.btn_setBackgroundColor;
      Button btnSetBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSetBackgroundColor == null) {
        break missingId;
      }

      id = R.id.btn_setBackgroundH5;
      Button btnSetBackgroundH5 = ViewBindings.findChildViewById(rootView, id);
      if (btnSetBackgroundH5 == null) {
        break missingId;
      }

      id = R.id.btn_setBackgroundImage;
      Button btnSetBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSetBackgroundImage == null) {
        break missingId;
      }

      id = R.id.btn_setBrushColor;
      Button btnSetBrushColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSetBrushColor == null) {
        break missingId;
      }

      id = R.id.btn_setClassGroup;
      Button btnSetClassGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnSetClassGroup == null) {
        break missingId;
      }

      id = R.id.btn_setClassGroupEnable;
      Button btnSetClassGroupEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnSetClassGroupEnable == null) {
        break missingId;
      }

      id = R.id.btn_setClassGroupTitle;
      Button btnSetClassGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSetClassGroupTitle == null) {
        break missingId;
      }

      id = R.id.btn_setGlobalBackgroundColor;
      Button btnSetGlobalBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSetGlobalBackgroundColor == null) {
        break missingId;
      }

      id = R.id.btn_SetGraphStyle;
      Button btnSetGraphStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnSetGraphStyle == null) {
        break missingId;
      }

      id = R.id.btn_setHighlightColor;
      Button btnSetHighlightColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSetHighlightColor == null) {
        break missingId;
      }

      id = R.id.btn_SetMagicPen;
      Button btnSetMagicPen = ViewBindings.findChildViewById(rootView, id);
      if (btnSetMagicPen == null) {
        break missingId;
      }

      id = R.id.btn_SetMathToolType;
      Button btnSetMathToolType = ViewBindings.findChildViewById(rootView, id);
      if (btnSetMathToolType == null) {
        break missingId;
      }

      id = R.id.btn_setTextColor;
      Button btnSetTextColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSetTextColor == null) {
        break missingId;
      }

      id = R.id.btn_SetTextSize;
      Button btnSetTextSize = ViewBindings.findChildViewById(rootView, id);
      if (btnSetTextSize == null) {
        break missingId;
      }

      id = R.id.btn_setTextStyle;
      Button btnSetTextStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnSetTextStyle == null) {
        break missingId;
      }

      id = R.id.btn_SetToolType;
      Button btnSetToolType = ViewBindings.findChildViewById(rootView, id);
      if (btnSetToolType == null) {
        break missingId;
      }

      id = R.id.btn_set_wipe_type;
      Button btnSetWipeType = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWipeType == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      Button btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      // The view at btn_video_ctrl_enalbe must be a CheckBox or a subclass of it; a plain Button
      // there would fail the cast despite the btn prefix.
      id = R.id.btn_video_ctrl_enalbe;
      CheckBox btnVideoCtrlEnalbe = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoCtrlEnalbe == null) {
        break missingId;
      }

      // cursor_no and cursor_yes are checked separately, so a layout that has only one of them
      // still fails bind.
      id = R.id.cursor_no;
      RadioButton cursorNo = ViewBindings.findChildViewById(rootView, id);
      if (cursorNo == null) {
        break missingId;
      }

      id = R.id.cursor_yes;
      RadioButton cursorYes = ViewBindings.findChildViewById(rootView, id);
      if (cursorYes == null) {
        break missingId;
      }

      // The EditText lookups keep the fields' order, so a missing et_boardid4 is reported before
      // any group or user id field is even checked.
      id = R.id.et_boardid4;
      EditText etBoardid4 = ViewBindings.findChildViewById(rootView, id);
      if (etBoardid4 == null) {
        break missingId;
      }

      id = R.id.et_boardid5;
      EditText etBoardid5 = ViewBindings.findChildViewById(rootView, id);
      if (etBoardid5 == null) {
        break missingId;
      }

      id = R.id.et_boardid8;
      EditText etBoardid8 = ViewBindings.findChildViewById(rootView, id);
      if (etBoardid8 == null) {
        break missingId;
      }

      id = R.id.et_currentboardid8;
      EditText etCurrentboardid8 = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentboardid8 == null) {
        break missingId;
      }

      id = R.id.et_enable9;
      EditText etEnable9 = ViewBindings.findChildViewById(rootView, id);
      if (etEnable9 == null) {
        break missingId;
      }

      id = R.id.et_groupId1;
      EditText etGroupId1 = ViewBindings.findChildViewById(rootView, id);
      if (etGroupId1 == null) {
        break missingId;
      }

      id = R.id.et_groupId2;
      EditText etGroupId2 = ViewBindings.findChildViewById(rootView, id);
      if (etGroupId2 == null) {
        break missingId;
      }

      id = R.id.et_groupid10;
      EditText etGroupid10 = ViewBindings.findChildViewById(rootView, id);
      if (etGroupid10 == null) {
        break missingId;
      }

      id = R.id.et_groupid4;
      EditText etGroupid4 = ViewBindings.findChildViewById(rootView, id);
      if (etGroupid4 == null) {
        break missingId;
      }

      id = R.id.et_groupid5;
      EditText etGroupid5 = ViewBindings.findChildViewById(rootView, id);
      if (etGroupid5 == null) {
        break missingId;
      }

      id = R.id.et_groupid6;
      EditText etGroupid6 = ViewBindings.findChildViewById(rootView, id);
      if (etGroupid6 == null) {
        break missingId;
      }

      id = R.id.et_groupid7;
      EditText etGroupid7 = ViewBindings.findChildViewById(rootView, id);
      if (etGroupid7 == null) {
        break missingId;
      }

      id = R.id.et_groupid8;
      EditText etGroupid8 = ViewBindings.findChildViewById(rootView, id);
      if (etGroupid8 == null) {
        break missingId;
      }

      id = R.id.et_next;
      EditText etNext = ViewBindings.findChildViewById(rootView, id);
      if (etNext == null) {
        break missingId;
      }

      id = R.id.et_tip;
      EditText etTip = ViewBindings.findChildViewById(rootView, id);
      if (etTip == null) {
        break missingId;
      }

      id = R.id.et_title10;
      EditText etTitle10 = ViewBindings.findChildViewById(rootView, id);
      if (etTitle10 == null) {
        break missingId;
      }

      id = R.id.et_title8;
      EditText etTitle8 = ViewBindings.findChildViewById(rootView, id);
      if (etTitle8 == null) {
        break missingId;
      }

      id = R.id.et_userId1;
      EditText etUserId1 = ViewBindings.findChildViewById(rootView, id);
      if (etUserId1 == null) {
        break missingId;
      }

      id = R.id.et_userId2;
      EditText etUserId2 = ViewBindings.findChildViewById(rootView, id);
      if (etUserId2 == null) {
        break missingId;
      }

      id = R.id.et_userId3;
      EditText etUserId3 = ViewBindings.findChildViewById(rootView, id);
      if (etUserId3 == null) {
        break missingId;
      }

      id = R.id.et_userid7;
      EditText etUserid7 = ViewBindings.findChildViewById(rootView, id);
      if (etUserid7 == null) {
        break missingId;
      }

      id = R.id.et_userid8;
      EditText etUserid8 = ViewBindings.findChildViewById(rootView, id);
      if (etUserid8 == null) {
        break missingId;
      }

      id = R.id.et_wipe;
      EditText etWipe = ViewBindings.findChildViewById(rootView, id);
      if (etWipe == null) {
        break missingId;
      }

      // Nothing in this class sets the SeekBars' ranges, progress or listeners; each is returned
      // exactly as found in the tree.
      id = R.id.sk_BrushThin;
      SeekBar skBrushThin = ViewBindings.findChildViewById(rootView, id);
      if (skBrushThin == null) {
        break missingId;
      }

      id = R.id.sk_scaleBoard;
      SeekBar skScaleBoard = ViewBindings.findChildViewById(rootView, id);
      if (skScaleBoard == null) {
        break missingId;
      }

      id = R.id.sk_SetTextSize;
      SeekBar skSetTextSize = ViewBindings.findChildViewById(rootView, id);
      if (skSetTextSize == null) {
        break missingId;
      }

      // Likewise, no adapter, selection or listener is set on any Spinner here; bind only finds
      // them and checks their type.
      id = R.id.sp_addElement;
      Spinner spAddElement = ViewBindings.findChildViewById(rootView, id);
      if (spAddElement == null) {
        break missingId;
      }

      id = R.id.sp_fitMode;
      Spinner spFitMode = ViewBindings.findChildViewById(rootView, id);
      if (spFitMode == null) {
        break missingId;
      }

      id = R.id.sp_setBackgroundH5;
      Spinner spSetBackgroundH5 = ViewBindings.findChildViewById(rootView, id);
      if (spSetBackgroundH5 == null) {
        break missingId;
      }

      id = R.id.sp_setBackgroundImage;
      Spinner spSetBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (spSetBackgroundImage == null) {
        break missingId;
      }

      id = R.id.sp_SetGraphStyle;
      Spinner spSetGraphStyle = ViewBindings.findChildViewById(rootView, id);
      if (spSetGraphStyle == null) {
        break missingId;
      }

      id = R.id.sp_SetMagicPen;
      Spinner spSetMagicPen = ViewBindings.findChildViewById(rootView, id);
      if (spSetMagicPen == null) {
        break missingId;
      }

      id = R.id.sp_setTextStyle;
      Spinner spSetTextStyle = ViewBindings.findChildViewById(rootView, id);
      if (spSetTextStyle == null) {
        break missingId;
      }

      id = R.id.sp_SetToolMathType;
      Spinner spSetToolMathType = ViewBindings.findChildViewById(rootView, id);
      if (spSetToolMathType == null) {
        break missingId;
      }

      id = R.id.sp_SetToolType;
      Spinner spSetToolType = ViewBindings.findChildViewById(rootView, id);
      if (spSetToolType == null) {
        break missingId;
      }

      id = R.id.sp_set_wipe_type;
      Spinner spSetWipeType = ViewBindings.findChildViewById(rootView, id);
      if (spSetWipeType == null) {
        break missingId;
      }

      // A TextView-typed lookup also accepts subclasses such as Button or EditText, since both
      // extend TextView.
      id = R.id.tv_BrushThin;
      TextView tvBrushThin = ViewBindings.findChildViewById(rootView, id);
      if (tvBrushThin == null) {
        break missingId;
      }

      id = R.id.tv_scaleBoard;
      TextView tvScaleBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleBoard == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, every required view exists, and control falls
      // through to building the binding.
      id = R.id.tv_SetTextSize;
      TextView tvSetTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTextSize == null) {
        break missingId;
      }

      // The cast to ScrollView happens only here, after all lookups. A layout with the wrong root
      // type but every child present throws ClassCastException rather than the missing-view
      // NullPointerException. A layout with both problems reports the missing view first.
      return new DialogLiveMyboardMenuBinding((ScrollView) rootView, audioLayout, board169,
          board43, boardAudioPause, boardAudioPlay, boardMultiTouch, boardNextText,
          boardSetDrawEnable, boardSetHandwritingEnable, boardSetNextTextFocusable,
          boardSetNickNameVisiable, boardSnapshot, boardSynDrawEnable, boardTipText, boardWipeText,
          btnAddBoard, btnAddDomain, btnAddElement, btnAddImagesFile, btnAddtoclassgroup,
          btnAddusertoclassgroup, btnBack, btnBrushThin, btnClear, btnFitMode,
          btnGetClassGroupInfoByGroupId, btnGetallclassgroupids, btnGetclassgroupbyuserid,
          btnGetclassgroupenable, btnGotoClassGroupBoard, btnNextBoard, btnNextStep, btnPrevBoard,
          btnPrevStep, btnRedo, btnReload, btnRemoveBoardInClassGroup, btnRemoveClassGroup,
          btnRemoveDomain, btnRemoveUserInClassGroup, btnReset, btnResetClassGroup, btnScaleBoard,
          btnSelectBackgroundColor, btnSelectBrushColor, btnSelectGlobalBackgroundColor,
          btnSelectHighlightColor, btnSelectTextColor, btnSetBackgroundColor, btnSetBackgroundH5,
          btnSetBackgroundImage, btnSetBrushColor, btnSetClassGroup, btnSetClassGroupEnable,
          btnSetClassGroupTitle, btnSetGlobalBackgroundColor, btnSetGraphStyle,
          btnSetHighlightColor, btnSetMagicPen, btnSetMathToolType, btnSetTextColor, btnSetTextSize,
          btnSetTextStyle, btnSetToolType, btnSetWipeType, btnUndo, btnVideoCtrlEnalbe, cursorNo,
          cursorYes, etBoardid4, etBoardid5, etBoardid8, etCurrentboardid8, etEnable9, etGroupId1,
          etGroupId2, etGroupid10, etGroupid4, etGroupid5, etGroupid6, etGroupid7, etGroupid8, etNext,
          etTip, etTitle10, etTitle8, etUserId1, etUserId2, etUserId3, etUserid7, etUserid8, etWipe,
          skBrushThin, skScaleBoard, skSetTextSize, spAddElement, spFitMode, spSetBackgroundH5,
          spSetBackgroundImage, spSetGraphStyle, spSetMagicPen, spSetTextStyle, spSetToolMathType,
          spSetToolType, spSetWipeType, tvBrushThin, tvScaleBoard, tvSetTextSize);
    }
    // getResourceName gives the full "package:type/entry" form. A missing audio_layout, for
    // example, is reported as "Missing required view with ID:
    // com.calritor.school:id/audio_layout". An id that is not in the app's resources makes this
    // call itself throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The String named missingId and the block label missingId do not clash, because Java keeps
    // labels in a namespace of their own. The exception is unchecked, so callers need no try
    // block, and no binding object exists at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
