/*
 * Gives typed access to the views of the search-program layout. Either inflate overload builds the
 * layout and passes its root to bind. bind looks up five child views by id and returns a binding
 * holding them, or throws naming the first id it cannot find. The root must be a LinearLayout,
 * because bind casts it to one. Every view field is final and set once by the private constructor,
 * so instances come only from inflate or bind.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivitySearchProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTopSearch;

  @NonNull
  public final EditText searchKeyword;

  @NonNull
  public final RecyclerView searchResult;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ImageView worldSearch;

  private ActivitySearchProgramBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTopSearch, @NonNull EditText searchKeyword,
      @NonNull RecyclerView searchResult, @NonNull TextView tvCancel,
      @NonNull ImageView worldSearch) {
    this.rootView = rootView;
    this.rlTopSearch = rlTopSearch;
    this.searchKeyword = searchKeyword;
    this.searchResult = searchResult;
    this.tvCancel = tvCancel;
    this.worldSearch = worldSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching is done by addView instead, so bind
    // always receives the inflated root itself. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_search_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchProgramBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id holding the view
    // that was not found, and execution resumes after the block.
    missingId: {
      id = R.id.rl_top_search;
      RelativeLayout rlTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlTopSearch == null) {
        break missingId;
      }

      id = R.id.search_keyword;
      EditText searchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyword == null) {
        break missingId;
      }

      id = R.id.search_result;
      RecyclerView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.world_search;
      ImageView worldSearch = ViewBindings.findChildViewById(rootView, id);
      if (worldSearch == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivitySearchProgramBinding((LinearLayout) rootView, rlTopSearch, searchKeyword,
          searchResult, tvCancel, worldSearch);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
