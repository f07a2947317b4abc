package android.databinding;

/**
 * The component that the data binding library hands to every binding. The app's bindings use no
 * component-provided adapters, so it has no members.
 */
public interface DataBindingComponent {
}
