package androidx.databinding;

/**
 * Stand-in for the data binding runtime's component interface: the app's layouts use no binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
