/*
 * Binds the status layout that is inflated straight into a container the caller supplies, exposing
 * nested bindings for the load-failure, loading and no-network layers. inflate adds the layout's
 * views to parent and then binds parent itself, so the binding's root is that container, not a new
 * view. bind finds each layer by id and wraps it with that layer's own binding class, stopping at
 * the first missing id with a NullPointerException that names it.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class CommonErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonLoadDataFailBinding loadDataFailLayer;

  @NonNull
  public final CommonProgramListProgressBinding loadingLayer;

  @NonNull
  public final CommonNoNetBinding noNetLayer;

  private CommonErrorLayoutBinding(@NonNull View rootView,
      @NonNull CommonLoadDataFailBinding loadDataFailLayer,
      @NonNull CommonProgramListProgressBinding loadingLayer,
      @NonNull CommonNoNetBinding noNetLayer) {
    this.rootView = rootView;
    this.loadDataFailLayer = loadDataFailLayer;
    this.loadingLayer = loadingLayer;
    this.noNetLayer = noNetLayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking overload exists, because the layout's views must be placed into an
   * existing container.
   */
  @NonNull
  public static CommonErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the content to parent; its return value is ignored
    // because the layers are then looked up under parent.
    inflater.inflate(R.layout.common_error_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonErrorLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.load_data_fail_layer;
      View loadDataFailLayer = ViewBindings.findChildViewById(rootView, id);
      if (loadDataFailLayer == null) {
        break missingId;
      }
      // CommonLoadDataFailBinding.bind casts its argument to LinearLayout, so this child must be
      // one or a ClassCastException is thrown.
      CommonLoadDataFailBinding binding_loadDataFailLayer = CommonLoadDataFailBinding.bind(loadDataFailLayer);

      id = R.id.loading_layer;
      View loadingLayer = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayer == null) {
        break missingId;
      }
      CommonProgramListProgressBinding binding_loadingLayer = CommonProgramListProgressBinding.bind(loadingLayer);

      id = R.id.no_net_layer;
      View noNetLayer = ViewBindings.findChildViewById(rootView, id);
      if (noNetLayer == null) {
        break missingId;
      }
      // CommonNoNetBinding.bind also casts to LinearLayout, so the no-network child must be a
      // LinearLayout.
      CommonNoNetBinding binding_noNetLayer = CommonNoNetBinding.bind(noNetLayer);

      // rootView is stored uncast, so the container may be any View type.
      return new CommonErrorLayoutBinding(rootView, binding_loadDataFailLayer, binding_loadingLayer,
          binding_noNetLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
