// Stand-in for the data binding runtime (androidx.databinding.ViewDataBinding, not served): the base
// of the app's generated binding classes, with the members they call. It finds the bound views of
// a layout (mapBindings: views tagged "binding_N", views with an id listed by the binding, the root
// as 0), listens to the observable fields a binding registers, and runs the binding's
// executeBindings on the main looper after a change (or at once through executePendingBindings).
// LiveData fields are observed only once a lifecycle owner is set, as in data binding.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps root bindings in a weak map and each local field's listener in an array slot, posting one
 * rebind per run of changes; the library's lifecycle and attach checks are left out.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

    private final View mRoot;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Object[] mLocalFieldObservers;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;

    /**
     * Runs whether or not the root view is attached, whereas the library's rebind waits for a
     * detached root to be attached again.
     */
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new Object[localFieldCount];
    }

    /** Layouts included by a bound layout; the app's bindings include none. */
    protected static class IncludedLayouts {
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * Only stores the owner: LiveData registered before this call stays unobserved, whereas the
     * library's setLifecycleOwner moves existing LiveData listeners to the new owner.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Posts regardless of the lifecycle owner's state, whereas the library skips the rebind until
     * the owner is at least started and uses the Choreographer on newer platforms.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mHandler.post(mRebindRunnable);
    }

    /**
     * Uses a weak map in place of the library's view tag, so getBinding finds the binding here and
     * the view's tags are untouched.
     */
    protected void setRootTag(View view) {
        BINDINGS.put(view, this);
    }

    static ViewDataBinding getBinding(View view) {
        return BINDINGS.get(view);
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** Watches an Observable as local field {@code localFieldId}; null stops watching. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Object old = mLocalFieldObservers[localFieldId];
        if (old instanceof FieldListener && ((FieldListener) old).target == observable) {
            return false;
        }
        unregister(localFieldId);
        if (observable != null) {
            FieldListener listener = new FieldListener(localFieldId, observable);
            observable.addOnPropertyChangedCallback(listener);
            mLocalFieldObservers[localFieldId] = listener;
        }
        return true;
    }

    /** Watches a LiveData as local field {@code localFieldId} while a lifecycle owner is set. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        Object old = mLocalFieldObservers[localFieldId];
        if (old instanceof LiveDataListener && ((LiveDataListener) old).target == liveData) {
            return false;
        }
        unregister(localFieldId);
        if (liveData != null && mLifecycleOwner != null) {
            LiveDataListener listener = new LiveDataListener(localFieldId, liveData);
            liveData.observe(mLifecycleOwner, listener);
            mLocalFieldObservers[localFieldId] = listener;
        }
        return true;
    }

    private void unregister(int localFieldId) {
        Object old = mLocalFieldObservers[localFieldId];
        if (old instanceof FieldListener) {
            ((FieldListener) old).target.removeOnPropertyChangedCallback((FieldListener) old);
        } else if (old instanceof LiveDataListener) {
            ((LiveDataListener) old).target.removeObserver((LiveDataListener) old);
        }
        mLocalFieldObservers[localFieldId] = null;
    }

    private final class FieldListener extends Observable.OnPropertyChangedCallback {
        final int localFieldId;
        final Observable target;

        FieldListener(int localFieldId, Observable target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            handleFieldChange(localFieldId, sender, propertyId);
        }
    }

    private final class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> target;

        LiveDataListener(int localFieldId, LiveData<?> target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onChanged(Object value) {
            handleFieldChange(localFieldId, target, 0);
        }
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collect(root, bindings, viewsWithIds);
        if (numBindings > 0 && bindings[0] == null) {
            bindings[0] = root;
        }
        return bindings;
    }

    private static void collect(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (text.startsWith("binding_")) {
                index = parseIndex(text.substring("binding_".length()));
            } else if (text.startsWith("layout/")) {
                index = parseIndex(text.substring(text.lastIndexOf('_') + 1));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    private static int parseIndex(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                                   boolean attachToParent, Object bindingComponent) {
        return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }
}
