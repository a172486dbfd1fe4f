package cn.seldato.skin.manager.cusattr;

/**
 * A tab strip whose unselected tab text colour follows the skin.
 */
public interface PstsNormalTextColor {

    void setPstsNormalTextColor(int color);

}
