package androidx.databinding;

/**
 * The data-binding compiler generates this interface into each module that uses data binding.
 * This module has no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
