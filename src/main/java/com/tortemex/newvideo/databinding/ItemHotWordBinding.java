package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

/**
 * This class holds a reference to the {@link R.layout#item_hot_word}
 * layout file, and uses the {@link #bind} to access the child views
 * based on their IDs.
 */
public final class ItemHotWordBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  private final RelativeLayout rootView;

  /**
   * A reference to the TextView child view.
   */
  public final TextView tvHotWord;

  /**
   * A reference to the View child view.
   */
  public final View viewHotWordIndex;

  /**
   * Private, and only bind calls it, after both children are found. So neither field is ever null.
   */
  private ItemHotWordBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvHotWord,
      @NonNull View viewHotWordIndex) {
    this.rootView = rootView;
    this.tvHotWord = tvHotWord;
    this.viewHotWordIndex = viewHotWordIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds a new instance of an ItemHotWordBinding object.
   */
  @NonNull
  public static ItemHotWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, binds, and attaches a new instance of an ItemHotWordBinding object.
   */
  @NonNull
  public static ItemHotWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens below. If attachToParent is
    // true, parent must not be null.
    @NonNull View root = inflater.inflate(R.layout.item_hot_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} and returns an instance of an ItemHotWordBinding if
   * all children are properly accounted for.
   */
  @NonNull
  public static ItemHotWordBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the error below names whichever view was missing
    // first, tv_hot_word before view_hot_word_index.
    missingId: {
      id = R.id.tv_hot_word;
      @Nullable TextView tvHotWord = ViewBindings.findChildViewById(rootView, R.id.tv_hot_word);
      if (tvHotWord == null) {
        break missingId;
      }

      id = R.id.view_hot_word_index;
      // Typed as plain View, so any view carrying this id satisfies the lookup.
      @Nullable View viewHotWordIndex = ViewBindings.findChildViewById(rootView, R.id.view_hot_word_index);
      if (viewHotWordIndex == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemHotWordBinding((RelativeLayout) rootView, tvHotWord, viewHotWordIndex);
    }
    @NonNull String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
