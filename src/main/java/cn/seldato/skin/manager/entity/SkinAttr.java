/*
 * Names the twelve view attributes the skin can follow and paints one of them onto a view.
 * isSupported checks a name against that set. apply picks a branch by name, checks that the view
 * is of a kind that branch handles, and asks SkinManager for the colour, colour list or drawable
 * with resId. The same names drive both methods, so a name that passes isSupported always has a
 * branch in apply.
 */
package cn.seldato.skin.manager.entity;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.cusattr.ColorDecoration;
import cn.seldato.skin.manager.cusattr.CusCircleViewColor;
import cn.seldato.skin.manager.cusattr.CusImageSrc;
import cn.seldato.skin.manager.cusattr.CusTextColor;
import cn.seldato.skin.manager.cusattr.PstsIndicatorColor;
import cn.seldato.skin.manager.cusattr.PstsNormalTextColor;
import cn.seldato.skin.manager.cusattr.PstsSelectedTextColor;
import cn.seldato.skin.manager.loader.SkinManager;

/**
 * One skinned attribute of a view and the resource it paints from.
 */
public class SkinAttr {

    /**
     * Compared with attribute names read from layouts and with DynamicAttr.attrName, so each value
     * must match those names exactly, including case.
     */
    public static final String BACKGROUND = "background";
    public static final String TEXT_COLOR = "textColor";
    public static final String SRC = "src";
    public static final String TINT = "tint";
    public static final String BUTTON_TINT = "buttonTint";
    public static final String CUS_IMAGE_SRC = "cusImageSrc";
    public static final String CUS_TEXT_COLOR = "cusTextColor";
    public static final String CIRCLE_VIEW_COLOR = "circleViewColor";
    public static final String DIVIDER_COLOR = "dividerColor";
    public static final String PSTS_INDICATOR_COLOR = "pstsIndicatorColor";
    public static final String PSTS_NORMAL_TEXT_COLOR = "pstsNormalTextColor";
    public static final String PSTS_SELECTED_TEXT_COLOR = "pstsSelectedTextColor";

    public final String attrName;
    /**
     * An id from the app's own resources. SkinManager looks the same id up in the loaded skin and
     * falls back to the app's resources when there is no skin or the skin lacks it.
     */
    public final int resId;
    /**
     * The resource type ("color", "drawable", "mipmap"...).
     */
    public final String entryType;

    public SkinAttr(String attrName, int resId, String entryType) {
        this.attrName = attrName;
        this.resId = resId;
        this.entryType = entryType;
    }

    /**
     * Switching on a null String throws NullPointerException, so callers must pass a non-null
     * name. The dynamic path checks for null before calling.
     */
    public static boolean isSupported(String attrName) {
        switch (attrName) {
            case BACKGROUND:
            case TEXT_COLOR:
            case SRC:
            case TINT:
            case BUTTON_TINT:
            case CUS_IMAGE_SRC:
            case CUS_TEXT_COLOR:
            case CIRCLE_VIEW_COLOR:
            case DIVIDER_COLOR:
            case PSTS_INDICATOR_COLOR:
            case PSTS_NORMAL_TEXT_COLOR:
            case PSTS_SELECTED_TEXT_COLOR:
                return true;
            default:
                return false;
        }
    }

    private boolean isColor() {
        return "color".equals(entryType);
    }

    /**
     * Paints the attribute on the view from the current skin; a view of the wrong kind is left
     * alone.
     */
    public void apply(View view) {
        SkinManager skin = SkinManager.getInstance();
        switch (attrName) {
            case BACKGROUND:
                // For example, background="@color/bg" has entryType "color" and becomes a flat
                // colour. "@drawable/bg" has another type and is set as a drawable.
                if (isColor()) {
                    view.setBackgroundColor(skin.getColor(resId));
                } else {
                    view.setBackground(skin.getDrawable(resId));
                }
                break;
            case TEXT_COLOR:
                // A TextView gets the whole colour state list, so its pressed and disabled colours
                // follow the skin. A CusTextColor view gets only the list's default colour.
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(skin.getColorStateList(resId));
                } else if (view instanceof CusTextColor) {
                    ((CusTextColor) view).skinSetTextColor(skin.getColor(resId));
                }
                break;
            case SRC:
                // ImageView is checked first, so a view that is both an ImageView and a
                // CusImageSrc gets setImageDrawable.
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(skin.getDrawable(resId));
                } else if (view instanceof CusImageSrc) {
                    ((CusImageSrc) view).skinSetImageSrc(skin.getDrawable(resId));
                }
                break;
            case TINT:
                if (view instanceof ImageView) {
                    // ColorStateList.valueOf makes every state use one colour, so a state list
                    // behind resId is reduced to its default colour. buttonTint below keeps the
                    // full list.
                    ImageViewCompat.setImageTintList((ImageView) view, ColorStateList.valueOf(skin.getColor(resId)));
                }
                break;
            case BUTTON_TINT:
                if (view instanceof CompoundButton) {
                    CompoundButtonCompat.setButtonTintList((CompoundButton) view, skin.getColorStateList(resId));
                }
                break;
            case CUS_IMAGE_SRC:
                if (view instanceof CusImageSrc) {
                    ((CusImageSrc) view).skinSetImageSrc(skin.getDrawable(resId));
                }
                break;
            case CUS_TEXT_COLOR:
                if (view instanceof CusTextColor) {
                    ((CusTextColor) view).skinSetTextColor(skin.getColor(resId));
                }
                break;
            case CIRCLE_VIEW_COLOR:
                if (view instanceof CusCircleViewColor) {
                    ((CusCircleViewColor) view).setCircleViewColor(skin.getColor(resId));
                    // Redrawn here so the new colour shows even if the setter does not trigger a
                    // redraw itself.
                    view.invalidate();
                }
                break;
            case DIVIDER_COLOR:
                if (view instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) view;
                    // Every ColorDecoration on the list gets the same colour, and other
                    // decorations are left alone.
                    for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                        RecyclerView.ItemDecoration decoration = recyclerView.getItemDecorationAt(i);
                        if (decoration instanceof ColorDecoration) {
                            ((ColorDecoration) decoration).setDividerColor(skin.getColor(resId));
                        }
                    }
                    // Runs even when no decoration matched, so the decorations are drawn again
                    // with any new colour.
                    recyclerView.invalidateItemDecorations();
                }
                break;
            case PSTS_INDICATOR_COLOR:
                if (view instanceof PstsIndicatorColor) {
                    ((PstsIndicatorColor) view).setPstsIndicatorColor(skin.getColor(resId));
                }
                break;
            case PSTS_NORMAL_TEXT_COLOR:
                if (view instanceof PstsNormalTextColor) {
                    ((PstsNormalTextColor) view).setPstsNormalTextColor(skin.getColor(resId));
                }
                break;
            case PSTS_SELECTED_TEXT_COLOR:
                if (view instanceof PstsSelectedTextColor) {
                    ((PstsSelectedTextColor) view).setPstsSelectedTextColor(skin.getColor(resId));
                }
                break;
            // Not reached for names that pass isSupported. An attribute built with any other name
            // paints nothing.
            default:
                break;
        }
    }
}
