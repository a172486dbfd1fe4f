// Stand-in for the data binding runtime (androidx.databinding.DataBindingUtil, not served). The
// data binding compiler does not run in this build, so there is no generated mapper from layouts to
// binding classes; the binding class is found the way that mapper names it: layout
// "activity_phone_login" -> <app package>.databinding.ActivityPhoneLoginBindingImpl (or
// ...Binding when there is no Impl), made with its (DataBindingComponent, View) constructor.
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;

/**
 * Makes each binding by reflection through its (DataBindingComponent, View) constructor instead of
 * the library's generated mapper; a layout without a class throws IllegalArgumentException and a
 * failed construction throws IllegalStateException.
 */
public class DataBindingUtil {

    /**
     * No method of this stub assigns the field, unlike the library's DataBindingUtil with its
     * setDefaultComponent, so getDefaultComponent and setContentView use null.
     */
    private static DataBindingComponent sDefaultComponent;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View root = content.getChildAt(content.getChildCount() - 1);
        return bind(sDefaultComponent, root, layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                         boolean attachToParent, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, false);
        if (parent != null && attachToParent) {
            parent.addView(view);
        }
        return bind(component, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        Context context = root.getContext();
        String name = context.getResources().getResourceEntryName(layoutId);
        StringBuilder className = new StringBuilder(context.getPackageName()).append(".databinding.");
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        className.append("Binding");
        Class<?> bindingClass;
        try {
            bindingClass = Class.forName(className + "Impl", true, context.getClassLoader());
        } catch (ClassNotFoundException e) {
            try {
                bindingClass = Class.forName(className.toString(), true, context.getClassLoader());
            } catch (ClassNotFoundException e2) {
                throw new IllegalArgumentException("No data binding class for layout " + name, e2);
            }
        }
        try {
            Constructor<?> constructor = bindingClass.getConstructor(DataBindingComponent.class, View.class);
            return (T) constructor.newInstance(component, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + bindingClass.getName(), e);
        }
    }
}
