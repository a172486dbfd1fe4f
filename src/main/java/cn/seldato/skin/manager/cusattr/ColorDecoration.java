package cn.seldato.skin.manager.cusattr;

/**
 * A RecyclerView item decoration whose divider colour follows the skin.
 */
public interface ColorDecoration {

    void setDividerColor(int dividerColor);

}
