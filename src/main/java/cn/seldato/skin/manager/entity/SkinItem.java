package cn.seldato.skin.manager.entity;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A view and its skinned attributes. The view is held weakly, so a dropped view is not kept
 * alive by the skin.
 */
public class SkinItem {

    private final WeakReference<View> view;
    public final List<SkinAttr> attrs = new ArrayList<>();

    public SkinItem(View view) {
        this.view = new WeakReference<>(view);
    }

    public View getView() {
        return view.get();
    }

    /**
     * An attribute of the same name replaces the one held.
     */
    public void addAttr(SkinAttr attr) {
        for (int i = 0; i < attrs.size(); i++) {
            if (attrs.get(i).attrName.equals(attr.attrName)) {
                attrs.set(i, attr);
                return;
            }
        }
        attrs.add(attr);
    }

    public void apply() {
        View v = view.get();
        if (v == null) {
            return;
        }
        for (SkinAttr attr : attrs) {
            attr.apply(v);
        }
    }
}
