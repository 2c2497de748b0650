// Stand-in for android.databinding.DataBindingComponent from the Android data-binding runtime
// (com.android.databinding:library), which no registry serves. The generated bindings only pass it
// around; this app declares no instance binding adapters, so it has no methods.
package android.databinding;

public interface DataBindingComponent {
}
