package cn.seldato.skin.manager.cusattr;

/**
 * A circle view whose colour follows the skin.
 */
public interface CusCircleViewColor {

    void setCircleViewColor(int color);

}
