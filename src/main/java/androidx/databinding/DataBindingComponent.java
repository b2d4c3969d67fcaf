package androidx.databinding;

/**
 * The data-binding component the binding compiler normally generates; the app's bindings use no
 * binding adapters that need one, so it declares nothing.
 */
public interface DataBindingComponent {
}
