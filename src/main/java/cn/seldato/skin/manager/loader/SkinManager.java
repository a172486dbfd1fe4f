package cn.seldato.skin.manager.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.elnonor.core.ContextProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import cn.seldato.skin.manager.listener.ILoaderListener;
import cn.seldato.skin.manager.listener.ISkinUpdate;
import cn.seldato.skin.manager.utils.FileUtils;

/**
 * Loads a skin and hands out colours, drawables and strings from it; without a skin they come
 * from the app's own resources.
 * <p>
 * A skin is a file in the app's assets, e.g. "elnonor_dark.skin": a properties text whose key
 * "uiMode" names the resource set the skin paints with ("night" = the values-night resources).
 * Loading copies it to the app's files folder, reads it, and tells every attached ISkinUpdate.
 * A skin loaded with persist=true is remembered and loaded again by init().
 */
public class SkinManager {

    private static final String PREF_NAME = "skin_manager";
    private static final String KEY_SKIN_PATH = "skin_path";
    private static final String SKIN_DIR = "skin";

    private static final class InstanceHolder {
        static final SkinManager instance = new SkinManager();
    }

    public static SkinManager getInstance() {
        return InstanceHolder.instance;
    }

    private final List<ISkinUpdate> observers = new ArrayList<>();
    private Context context;
    private Resources skinResources;
    private String skinPath;

    private SkinManager() {
    }

    /**
     * Keeps the application context and loads the skin remembered from the last run, if any.
     */
    public void init(Context ctx) {
        context = ctx.getApplicationContext();
        String saved = prefs().getString(KEY_SKIN_PATH, "");
        if (!TextUtils.isEmpty(saved)) {
            load(saved, true, null);
        }
    }

    private Context context() {
        return context != null ? context : ContextProvider.getContext();
    }

    private SharedPreferences prefs() {
        return context().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void attach(ISkinUpdate observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void detach(ISkinUpdate observer) {
        observers.remove(observer);
    }

    /**
     * Tells every attached ISkinUpdate that the skin changed.
     */
    public void notifySkinUpdate() {
        for (ISkinUpdate observer : new ArrayList<>(observers)) {
            observer.onThemeUpdate();
        }
    }

    /**
     * True while a skin other than the app's own resources is loaded.
     */
    public boolean isExternalSkin() {
        return skinResources != null;
    }

    public String getSkinPath() {
        return skinPath;
    }

    public void load(String skinName, ILoaderListener listener) {
        load(skinName, true, listener);
    }

    /**
     * Loads the skin from the asset named skinName; with persist it is remembered for the next
     * start. An asset that is missing or names no resource set fails and leaves the skin as it
     * was.
     */
    public void load(String skinName, boolean persist, ILoaderListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        Resources resources = null;
        try {
            resources = readSkin(skinName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resources == null) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        skinResources = resources;
        skinPath = skinName;
        if (persist) {
            prefs().edit().putString(KEY_SKIN_PATH, skinName).apply();
        }
        notifySkinUpdate();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    private Resources readSkin(String skinName) throws Exception {
        if (TextUtils.isEmpty(skinName)) {
            return null;
        }
        Context ctx = context();
        File skinFile = new File(new File(ctx.getFilesDir(), SKIN_DIR), skinName);
        FileUtils.INSTANCE.copyAssetsFile(ctx, skinName, skinFile.getPath());
        if (!skinFile.exists()) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(skinFile)) {
            properties.load(in);
        }
        int nightMode;
        String uiMode = properties.getProperty("uiMode", "").trim();
        if ("night".equals(uiMode)) {
            nightMode = Configuration.UI_MODE_NIGHT_YES;
        } else if ("notnight".equals(uiMode)) {
            nightMode = Configuration.UI_MODE_NIGHT_NO;
        } else {
            return null;
        }
        Configuration configuration = new Configuration(ctx.getResources().getConfiguration());
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | nightMode;
        return ctx.createConfigurationContext(configuration).getResources();
    }

    public void restoreDefaultTheme() {
        restoreDefaultTheme(true);
    }

    /**
     * Goes back to the app's own resources; with persist the remembered skin is forgotten too.
     */
    public void restoreDefaultTheme(boolean persist) {
        skinResources = null;
        skinPath = null;
        if (persist) {
            prefs().edit().remove(KEY_SKIN_PATH).apply();
        }
        notifySkinUpdate();
    }

    private Resources defaultResources() {
        return context().getResources();
    }

    public int getColor(int resId) {
        if (skinResources != null) {
            try {
                return ResourcesCompat.getColor(skinResources, resId, null);
            } catch (Resources.NotFoundException ignored) {
                // fall back to the app's own colour
            }
        }
        return ResourcesCompat.getColor(defaultResources(), resId, null);
    }

    public ColorStateList getColorStateList(int resId) {
        if (skinResources != null) {
            try {
                return ResourcesCompat.getColorStateList(skinResources, resId, null);
            } catch (Resources.NotFoundException ignored) {
                // fall back to the app's own colour
            }
        }
        return ResourcesCompat.getColorStateList(defaultResources(), resId, null);
    }

    public Drawable getDrawable(int resId) {
        if (skinResources != null) {
            try {
                return ResourcesCompat.getDrawable(skinResources, resId, null);
            } catch (Resources.NotFoundException ignored) {
                // fall back to the app's own drawable
            }
        }
        return ResourcesCompat.getDrawable(defaultResources(), resId, null);
    }

    /**
     * A mipmap drawable from the skin.
     */
    public Drawable getMinMapDrawable(int resId) {
        return getDrawable(resId);
    }

    public String getString(int resId) {
        if (skinResources != null) {
            try {
                return skinResources.getString(resId);
            } catch (Resources.NotFoundException ignored) {
                // fall back to the app's own string
            }
        }
        return defaultResources().getString(resId);
    }
}
