/*
 * A fragment base that registers itself with the SkinManager singleton when attached and
 * unregisters when detached. It passes dynamic view registration on to its host context, which is
 * expected to implement IDynamicNewView.
 */
package cn.seldato.skin.manager.base;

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

    /**
     * The host context cast in onAttach; it stays null when the host does not implement
     * IDynamicNewView.
     */
    private IDynamicNewView mIDynamicNewView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mIDynamicNewView = (IDynamicNewView)context;
            // This line is reached only when the cast succeeds; a ClassCastException skips
            // registration with SkinManager.
            SkinManager.getInstance().attach(this);
        } catch (ClassCastException e){
            mIDynamicNewView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SkinManager.getInstance().detach(this);
    }

    @Override
    public void onThemeUpdate() {

    }

    @Override
    public void dynamicAddView(View view, List<DynamicAttr> pDAttrs) {
        // Fails fast when onAttach found no IDynamicNewView host to forward to.
        if (mIDynamicNewView == null) {
            throw new RuntimeException("IDynamicNewView should be implements !");
        }
        mIDynamicNewView.dynamicAddView(view, pDAttrs);
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return getActivity().getLayoutInflater();
    }
}
