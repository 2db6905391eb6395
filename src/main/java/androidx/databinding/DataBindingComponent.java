package androidx.databinding;

/**
 * Generated per app. It holds a getter for each class that declares instance @BindingAdapter
 * methods; this app's adapters are all static (top-level Kotlin functions), so it has none.
 */
public interface DataBindingComponent {
}
