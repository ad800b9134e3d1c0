package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data-binding runtime, which the registry does not serve: the base of every
 * binding, holding the root view of the layout it was built on.
 */
public abstract class ViewDataBinding {
    private final View mRoot;

    /**
     * Takes only the root; the library's constructor also takes a component and a count of
     * observed fields.
     */
    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
