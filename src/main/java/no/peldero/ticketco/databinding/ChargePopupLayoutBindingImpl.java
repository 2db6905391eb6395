/*
 * Binds a popup layout that has no variables. mapBindings finds the root and five views by id, the
 * constructor passes the five views to the superclass and then invalidates once, and every later
 * pass only clears the dirty flags.
 */
package no.peldero.ticketco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * No variables: only flag 0x1 exists, and it just forces the one-time empty binding pass.
 */
public class ChargePopupLayoutBindingImpl extends ChargePopupLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the tagged root; the five views with ids take indexes 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(no.peldero.ticketco.R.id.bottomPanel, 1);
        sViewsWithIds.put(no.peldero.ticketco.R.id.l1, 2);
        sViewsWithIds.put(no.peldero.ticketco.R.id.tvChargeSum, 3);
        sViewsWithIds.put(no.peldero.ticketco.R.id.btCancel, 4);
        sViewsWithIds.put(no.peldero.ticketco.R.id.btConfirm, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ChargePopupLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, the root plus five ids, and must cover the highest index put in
        // sViewsWithIds, which is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChargePopupLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. The views go in the order bottomPanel,
        // btCancel, btConfirm, l1, tvChargeSum, which is why the indexes read 1, 4, 5, 2, 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's binding tag is cleared after mapping, and setRootTag then links the root view
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value is replaced by the single
                // flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, as there is no variable to hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; after it, hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
