package cn.seldato.skin.manager.cusattr;

/**
 * A tab strip whose selected tab text colour follows the skin.
 */
public interface PstsSelectedTextColor {

    void setPstsSelectedTextColor(int color);

}
