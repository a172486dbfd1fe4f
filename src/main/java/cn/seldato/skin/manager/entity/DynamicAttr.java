package cn.seldato.skin.manager.entity;

/**
 * One skinned attribute of a view made in code: the attribute name (e.g. "background",
 * "textColor", "src", "tint") and the resource it takes from the skin.
 */
public class DynamicAttr {

    public String attrName;

    public int refResId;

    public DynamicAttr() {
    }

    public DynamicAttr(String attrName, int refResId) {
        this.attrName = attrName;
        this.refResId = refResId;
    }
}
