/*
 * Binds the dialog_programme layout, whose only view is its root, a ProgrammeView. The inflate
 * overloads inflate the layout and pass the root to bind, which does no child lookups and stores
 * the root twice: as the root and as the programme field.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.live.widget.ProgrammeView;

public final class DialogProgrammeBinding implements ViewBinding {
  @NonNull
  private final ProgrammeView rootView;

  /**
   * The same object as rootView; the layout's top view doubles as its only named view.
   */
  @NonNull
  public final ProgrammeView programme;

  private DialogProgrammeBinding(@NonNull ProgrammeView rootView,
      @NonNull ProgrammeView programme) {
    this.rootView = rootView;
    this.programme = programme;
  }

  @Override
  @NonNull
  public ProgrammeView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgrammeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgrammeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the ProgrammeView itself.
    View root = inflater.inflate(R.layout.dialog_programme, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgrammeBinding bind(@NonNull View rootView) {
    // The explicit check replaces the per-child lookups the other bindings use, since nothing else
    // can be missing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view was not inflated from a layout whose root is a
    // ProgrammeView.
    ProgrammeView programme = (ProgrammeView) rootView;

    return new DialogProgrammeBinding((ProgrammeView) rootView, programme);
  }
}
