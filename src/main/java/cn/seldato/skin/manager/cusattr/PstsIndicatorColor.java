package cn.seldato.skin.manager.cusattr;

/**
 * A tab strip whose indicator colour follows the skin.
 */
public interface PstsIndicatorColor {

    void setPstsIndicatorColor(int indicatorColor);

}
