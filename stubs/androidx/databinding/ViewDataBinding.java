package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime's base class: a binding holds the root of the layout it
 * was made from.
 */
public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
