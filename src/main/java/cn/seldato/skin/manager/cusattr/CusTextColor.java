package cn.seldato.skin.manager.cusattr;

/**
 * A view whose text colour follows the skin.
 */
public interface CusTextColor {

    void skinSetTextColor(int color);

}
