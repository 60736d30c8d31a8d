package androidx.databinding;

/**
 * The app's binding adapters are all static, so the component has no instance adapters to hand out.
 */
public interface DataBindingComponent {
}
