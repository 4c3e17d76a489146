package androidx.databinding;

/**
 * The binding-adapter component that the data-binding compiler generates for each app; this app declares no binding
 * adapters, so it is empty.
 */
public interface DataBindingComponent {
}
