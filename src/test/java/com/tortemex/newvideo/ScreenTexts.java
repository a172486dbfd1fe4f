package com.tortemex.newvideo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: starts the activity the app just asked for and reads the texts its screen shows. */
public final class ScreenTexts {

    /** The activity of the app's last startActivity (IntentUtils.start...), created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (and lets the stand-in answer) until `wanted` is shown, for up to 5 s. */
    public static List<String> until(Activity activity, String wanted) throws InterruptedException {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < 50 && !out.contains(wanted); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            out.clear();
            collect(activity.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** Adds the texts of the shown TextViews under v, in layout order. */
    public static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * The text's colour stands out (contrast ratio `least` or more) from what is drawn behind it: the nearest
     * opaque colour of its own background or a parent's, under the fill of its own shape background if it has one.
     */
    public static void readsOnItsBackground(TextView text, double least) {
        View v = text;
        while (Color.alpha(fill(v)) != 0xFF) {
            assertTrue("nothing opaque behind " + text.getText(), v.getParent() instanceof View);
            v = (View) v.getParent();
        }
        int behind = fill(v);
        if (text.getBackground() instanceof GradientDrawable && ((GradientDrawable) text.getBackground()).getColor() != null) {
            behind = ColorUtils.compositeColors(((GradientDrawable) text.getBackground()).getColor().getDefaultColor(), behind);
        }
        double ratio = ColorUtils.calculateContrast(ColorUtils.compositeColors(text.getCurrentTextColor(), behind), behind);
        assertTrue(text.getText() + ": text " + Integer.toHexString(text.getCurrentTextColor()) + " on " + Integer.toHexString(behind) + " (" + v + ")", ratio >= least);
    }

    /** The window v shows in, as it draws. */
    public static Bitmap shot(View v) {
        View screen = v.getRootView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        return shot;
    }

    /** How many pixels of v's area inside (v's own coordinates), as its window draws them, stand out (3:1) from the pixel at v's corner. */
    public static int standingOut(View v, Rect inside) {
        Bitmap shot = shot(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int behind = shot.getPixel(at[0], at[1]), n = 0;
        for (int x = at[0] + inside.left; x < at[0] + inside.right; x++) {
            for (int y = at[1] + inside.top; y < at[1] + inside.bottom; y++) {
                n += ColorUtils.calculateContrast(shot.getPixel(x, y), behind) >= 3 ? 1 : 0;
            }
        }
        return n;
    }

    /** The plain colour v's background fills it with (a colour, or a material shape's fill, as an app bar's); clear if none. */
    private static int fill(View v) {
        if (v.getBackground() instanceof ColorDrawable) {
            return ((ColorDrawable) v.getBackground()).getColor();
        }
        if (v.getBackground() instanceof MaterialShapeDrawable && ((MaterialShapeDrawable) v.getBackground()).getFillColor() != null) {
            return ((MaterialShapeDrawable) v.getBackground()).getFillColor().getDefaultColor();
        }
        return Color.TRANSPARENT;
    }
}
