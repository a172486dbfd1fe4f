package cn.seldato.skin.manager.listener;

/**
 * Told by SkinManager after the skin has changed.
 */
public interface ISkinUpdate {
    void onThemeUpdate();
}
