package android.databinding;

/** The data-binding adapters' component; this app's bindings need none. */
public interface DataBindingComponent {
}
