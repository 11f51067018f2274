package android.databinding;

/**
 * The data-binding adapters' component; this app's bindings need none. (Written by hand, as the
 * data-binding compiler would generate it: the build runs no annotation processor for it.)
 */
public interface DataBindingComponent {
}
