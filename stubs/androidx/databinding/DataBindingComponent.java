// Stand-in for the data binding runtime's DataBindingComponent (no binding adapters here).
package androidx.databinding;

public interface DataBindingComponent {
}
