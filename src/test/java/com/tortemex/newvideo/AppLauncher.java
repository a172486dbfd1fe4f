package com.tortemex.newvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as a device would: the Application, then the manifest's LAUNCHER activity, following
 * every activity the app starts, until the screen settles. Prints the resumed activity and its visible texts
 * and saves a screenshot to target/screen.png. Run: mvn -B test -Dtest=AppLauncher [-Dlaunch.uri=elnonor://...]
 * (the link starts the activity whose intent filter in the manifest matches it, instead of the launcher).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        IfengApplication app = (IfengApplication) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String uri = System.getProperty("launch.uri");
        if (uri != null && !uri.isEmpty()) {
            // A link comes as ACTION_VIEW to the activity whose intent filter matches it.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.getPackageName());
            intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        }
        Activity top = start(intent);
        for (int step = 0; step < 60; step++) {
            // Real time too, for the app's requests to the backend stand-in on background threads.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                top = start(next);
            }
        }
        System.out.println("Resumed activity: " + top.getClass().getName());
        View decor = top.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("Visible texts: " + texts);
        saveScreenshot(decor, new File("target/screen.png"));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        System.out.println("Started " + type.getName());
        return controller.get();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void saveScreenshot(View decor, File file) throws Exception {
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
