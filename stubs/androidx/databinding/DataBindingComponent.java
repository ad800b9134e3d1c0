package androidx.databinding;

/**
 * Stand-in for the data-binding runtime, which the registry does not serve: the component that
 * generated bindings receive. This app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
