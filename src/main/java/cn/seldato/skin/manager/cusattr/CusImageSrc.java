package cn.seldato.skin.manager.cusattr;

/**
 * A view whose image follows the skin.
 */
public interface CusImageSrc {

    void skinSetImageSrc(android.graphics.drawable.Drawable drawable);

}
