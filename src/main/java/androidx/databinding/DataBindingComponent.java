package androidx.databinding;

/**
 * The component the data-binding compiler generates for binding adapters; the app's layouts use
 * none, so it has no members.
 */
public interface DataBindingComponent {
}
