package androidx.databinding;

/**
 * Written as the data binding compiler would generate it. The app declares no instance binding
 * adapters, so the component has nothing to provide.
 */
public interface DataBindingComponent {
}
