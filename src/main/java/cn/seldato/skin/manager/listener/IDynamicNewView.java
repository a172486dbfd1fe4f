package cn.seldato.skin.manager.listener;

import android.view.View;

import java.util.List;

import cn.seldato.skin.manager.entity.DynamicAttr;

/**
 * Registers a view made in code so that it is repainted when the skin changes.
 */
public interface IDynamicNewView {
    void dynamicAddView(View view, List<DynamicAttr> pDAttrs);
}
