// Stand-in for the data binding runtime (androidx.databinding.DataBindingComponent; the runtime is
// not served, only databinding-common is). The app generates no binding adapters that need one, so
// it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
