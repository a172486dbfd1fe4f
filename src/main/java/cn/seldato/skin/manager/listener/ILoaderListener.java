package cn.seldato.skin.manager.listener;

/**
 * Told how loading a skin goes.
 */
public interface ILoaderListener {
    void onStart();

    void onSuccess();

    void onFailed();
}
