/*
 * Gives bindings whose layouts use no expressions a ViewDataBinding with every data-binding hook
 * left empty. There are zero local field ids, so nothing is observed and onFieldChange,
 * invalidateAll and executeBindings never have work to do. hasPendingBindings is always false, and
 * setVariable rejects every variable by returning false.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's bindings: their layouts have no binding expressions, so there is nothing to
 * execute; variables are set through the bindings' own setters.
 */
public abstract class StaticBinding extends ViewDataBinding {

    protected StaticBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields means the base class tracks no observables for these bindings.
        super(bindingComponent, root, 0);
    }

    /** Inflates [layoutId] and attaches the root to [parent] when asked to. */
    protected static View inflateRoot(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false applies the parent's layout params without adding
        // the view. Adding happens below, only when asked.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return root;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
