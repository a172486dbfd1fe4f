/*
 * Connects a fragment to the skin manager for as long as it is attached to a host, and forwards
 * dynamic-view registrations to that host activity. onAttach registers it and onDetach unregisters
 * it.
 */
package com.tortemex.newvideo.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.listener.IDynamicNewView;
import cn.seldato.skin.manager.listener.ISkinUpdate;
import cn.seldato.skin.manager.loader.SkinManager;

import java.util.List;

public class BaseSkinFragment extends Fragment implements ISkinUpdate, IDynamicNewView {
    private LayoutInflater mLayoutInflater;
    private IDynamicNewView mIDynamicNewView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast runs before attach, so if the host does not implement IDynamicNewView,
            // registration is skipped and the forwarder stays null.
            mIDynamicNewView = (IDynamicNewView) context;
            SkinManager.getInstance().attach(this);
        } catch (ClassCastException e) {
            mIDynamicNewView = null;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        SkinManager.getInstance().detach(this);
    }


    @Override
    public void dynamicAddView(View view, List<DynamicAttr> pDAttrs) {
        // Null only when the host lacked the interface, so the registration fails loudly rather
        // than being dropped.
        if (mIDynamicNewView == null) {
            throw new RuntimeException("IDynamicNewView should be implements !");
        } else {
            mIDynamicNewView.dynamicAddView(view, pDAttrs);
        }
    }

    @Override
    public void onThemeUpdate() {
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        // Views inflated through the fragment use the activity's inflater.
        return getActivity().getLayoutInflater();
    }
}
