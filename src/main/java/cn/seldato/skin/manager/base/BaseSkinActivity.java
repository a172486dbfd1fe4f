/*
 * Builds each layout view with AppCompat's delegate, then passes it with its attributes to a
 * SkinInflaterFactory owned by this activity. onCreate sets up that factory and hooks it into the
 * LayoutInflater before super.onCreate, then attaches to SkinManager. SkinManager later calls
 * onThemeUpdate, and the factory repaints its views.
 */
package cn.seldato.skin.manager.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import java.util.List;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.listener.IDynamicNewView;
import cn.seldato.skin.manager.listener.ISkinUpdate;
import cn.seldato.skin.manager.loader.SkinInflaterFactory;
import cn.seldato.skin.manager.loader.SkinManager;

/**
 * An activity whose views follow the skin: the views its layouts inflate with skinned
 * attributes, and the views registered by dynamicAddView, are repainted when the skin changes.
 * Views are still made by AppCompat.
 */
public class BaseSkinActivity extends AppCompatActivity implements ISkinUpdate, IDynamicNewView {

    /**
     * Created in onCreate before inflaterFactory is installed, because inflaterFactory uses it for
     * every view. It is null before then.
     */
    private SkinInflaterFactory mSkinInflaterFactory;

    /** false: this page keeps its look when the skin changes (e.g. always-dark image pages). */
    private boolean isResponseOnSkinChanging = true;

    private final LayoutInflater.Factory2 inflaterFactory = new LayoutInflater.Factory2() {
        @Override
        public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
            // AppCompat's delegate still chooses and builds the widget. The skin factory then gets
            // that view and the attributes, and the view it returns is the one the layout uses.
            View view = getDelegate().createView(parent, name, context, attrs);
            return mSkinInflaterFactory.onCreateView(name, context, attrs, view);
        }

        @Override
        public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mSkinInflaterFactory = new SkinInflaterFactory();
        LayoutInflater inflater = getLayoutInflater();
        // A LayoutInflater takes a factory only once, so an existing factory is kept and this
        // activity's layouts then skip inflaterFactory. Installing before super.onCreate puts ours
        // ahead of AppCompat's own.
        if (inflater.getFactory() == null) {
            LayoutInflaterCompat.setFactory2(inflater, inflaterFactory);
        }
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching first means no onThemeUpdate can reach the factory after its views are
        // dropped.
        SkinManager.getInstance().detach(this);
        mSkinInflaterFactory.clean();
    }

    public SkinInflaterFactory getmSkinInflaterFactory() {
        return mSkinInflaterFactory;
    }

    protected void enableResponseOnSkinChanging(boolean enable) {
        isResponseOnSkinChanging = enable;
    }

    @Override
    public void onThemeUpdate() {
        // A skipped update is not replayed: if responses are enabled again later, views keep the
        // old skin until the next change.
        if (!isResponseOnSkinChanging) {
            return;
        }
        mSkinInflaterFactory.apply();
    }

    @Override
    public void dynamicAddView(View view, List<DynamicAttr> pDAttrs) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, pDAttrs);
    }
}
