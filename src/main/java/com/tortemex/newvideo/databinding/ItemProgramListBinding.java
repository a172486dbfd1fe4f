/*
 * Provides typed fields for the item_program_list layout: a LinearLayout root holding a
 * RelativeLayout, a text view and a CustomRecyclerView. Callers go through inflate, which inflates
 * the layout and hands its root to bind, or they call bind on a root they already have. bind
 * checks all three ids, all taken from this package's R, in order. It throws naming the first that
 * is missing, so no field of a returned binding is null.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CustomRecyclerView;

public final class ItemProgramListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flProgramLocation;

  @NonNull
  public final TextView mySubscribe;

  @NonNull
  public final CustomRecyclerView rvProgramIfengTv;

  private ItemProgramListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flProgramLocation, @NonNull TextView mySubscribe,
      @NonNull CustomRecyclerView rvProgramIfengTv) {
    this.rootView = rootView;
    this.flProgramLocation = flProgramLocation;
    this.mySubscribe = mySubscribe;
    this.rvProgramIfengTv = rvProgramIfengTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so root is the LinearLayout itself. With a non-null
    // parent, layout params are still generated for that parent.
    View root = inflater.inflate(R.layout.item_program_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fl_program_location;
      RelativeLayout flProgramLocation = rootView.findViewById(id);
      if (flProgramLocation == null) {
        break missingId;
      }

      id = R.id.my_subscribe;
      TextView mySubscribe = rootView.findViewById(id);
      if (mySubscribe == null) {
        break missingId;
      }

      id = R.id.rv_program_ifeng_tv;
      // The found view must be a CustomRecyclerView, or the implicit cast on this assignment
      // throws ClassCastException.
      CustomRecyclerView rvProgramIfengTv = rootView.findViewById(id);
      if (rvProgramIfengTv == null) {
        break missingId;
      }

      return new ItemProgramListBinding((LinearLayout) rootView, flProgramLocation, mySubscribe,
          rvProgramIfengTv);
    }
    // Only runs after a break, with id set to the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
