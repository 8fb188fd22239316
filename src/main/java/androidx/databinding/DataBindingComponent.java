package androidx.databinding;

/**
 * The component interface the build generates for an app. Every binding adapter of this app is
 * static, so it has no members.
 */
public interface DataBindingComponent {
}
