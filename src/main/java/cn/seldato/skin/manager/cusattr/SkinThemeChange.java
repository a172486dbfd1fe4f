/*
 * A single-callback contract for reacting to a skin theme change.
 */
package cn.seldato.skin.manager.cusattr;

public interface SkinThemeChange {

    void onThemeChange();

}
