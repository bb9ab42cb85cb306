/*
 * Wraps the dialog_live_chat_input layout around typed references to its LinearLayout root and
 * four required children: an edit text, a toggle image, a RecyclerView and a send text view. Both
 * inflate overloads build the view tree and pass it to bind, so every instance goes through the
 * same checks. bind either returns a fully filled holder or throws, never a partial one, and the
 * fields do not change after construction.
 */
package com.calritor.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.school.R;

/**
 * The constructor is private, so instances come only from bind, and each field is final and
 * non-null once built.
 */
public final class DialogLiveChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final AppCompatImageView ivInputToggle;

  @NonNull
  public final RecyclerView rvExpression;

  @NonNull
  public final AppCompatTextView tvSend;

  private DialogLiveChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull AppCompatImageView ivInputToggle,
      @NonNull RecyclerView rvExpression, @NonNull AppCompatTextView tvSend) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivInputToggle = ivInputToggle;
    this.rvExpression = rvExpression;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout parameters from the layout file, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. Attaching is done by hand on the
    // next lines, so attachToParent set to true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_live_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveChatInputBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.et_input;
      // The result is cast to the local's declared type. A view with this id but another class
      // throws ClassCastException instead of breaking out.
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_input_toggle;
      AppCompatImageView ivInputToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivInputToggle == null) {
        break missingId;
      }

      id = R.id.rv_expression;
      RecyclerView rvExpression = ViewBindings.findChildViewById(rootView, id);
      if (rvExpression == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException even after
      // all four lookups succeed.
      return new DialogLiveChatInputBinding((LinearLayout) rootView, etInput, ivInputToggle,
          rvExpression, tvSend);
    }
    // Gives the full resource name, e.g. "com.calritor.school:id/tv_send" when tv_send is the
    // view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
