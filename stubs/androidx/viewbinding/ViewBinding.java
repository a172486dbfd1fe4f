/*
 * Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding is not served here).
 * The checked-in *Binding classes implement it.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
