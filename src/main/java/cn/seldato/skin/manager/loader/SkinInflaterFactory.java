package cn.seldato.skin.manager.loader;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.entity.SkinAttr;
import cn.seldato.skin.manager.entity.SkinItem;

/**
 * Notes, while a layout is inflated, each view whose skinned attributes (see SkinAttr) refer to
 * a resource, and repaints those views from the current skin on apply(). Views made in code are
 * registered through dynamicAddSkinEnableView.
 */
public class SkinInflaterFactory extends BaseElnonorInflaterFactory {

    private final List<SkinItem> skinItems = new ArrayList<>();

    /**
     * Only views with at least one skinned attribute that refers to a resource are noted.
     */
    @Override
    public boolean enableInflater(@NonNull AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String value = attrs.getAttributeValue(i);
            if (SkinAttr.isSupported(attrs.getAttributeName(i)) && value != null && value.startsWith("@")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void parseAttr(@NonNull Context context, @NonNull AttributeSet attrs, @NonNull View view) {
        SkinItem item = new SkinItem(view);
        Resources resources = context.getResources();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if (!SkinAttr.isSupported(name) || value == null || !value.startsWith("@")) {
                continue;
            }
            try {
                int id = Integer.parseInt(value.substring(1));
                if (id == 0) {
                    continue;
                }
                item.addAttr(new SkinAttr(name, id, resources.getResourceTypeName(id)));
            } catch (NumberFormatException | Resources.NotFoundException e) {
                // not a resource reference the skin can follow
            }
        }
        if (!item.attrs.isEmpty()) {
            skinItems.add(item);
            if (SkinManager.getInstance().isExternalSkin()) {
                item.apply();
            }
        }
    }

    /**
     * Repaints every noted view from the current skin.
     */
    @Override
    public void apply() {
        clearUnUseItem();
        for (SkinItem item : new ArrayList<>(skinItems)) {
            item.apply();
        }
    }

    /**
     * Registers a view made in code and paints it from the current skin at once.
     */
    public void dynamicAddSkinEnableView(Context context, View view, List<DynamicAttr> pDAttrs) {
        if (view == null || pDAttrs == null) {
            return;
        }
        SkinItem item = null;
        for (SkinItem existing : skinItems) {
            if (existing.getView() == view) {
                item = existing;
                break;
            }
        }
        if (item == null) {
            item = new SkinItem(view);
            skinItems.add(item);
        }
        Resources resources = context.getResources();
        for (DynamicAttr attr : pDAttrs) {
            if (attr == null || attr.attrName == null || !SkinAttr.isSupported(attr.attrName)) {
                continue;
            }
            try {
                item.addAttr(new SkinAttr(attr.attrName, attr.refResId, resources.getResourceTypeName(attr.refResId)));
            } catch (Resources.NotFoundException e) {
                // an id that is no resource is not followed
            }
        }
        item.apply();
    }

    /**
     * Drops the entries whose views are gone.
     */
    public void clearUnUseItem() {
        Iterator<SkinItem> iterator = skinItems.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getView() == null) {
                iterator.remove();
            }
        }
    }

    public void clean() {
        skinItems.clear();
    }
}
