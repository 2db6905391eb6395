/*
 * Attaches one View.OnClickListener to the back button, charge button and info layout of
 * merchandise_list_fragment. Every other view is only located and exposed. setClicker and
 * invalidateAll set dirty bits and request a rebind. executeBindings then takes and clears the
 * bits under the lock, and when 0x1 or 0x2 is set it reassigns the listener on all three views.
 * The root RelativeLayout is kept privately in mboundView0, because the base class has no field
 * for it.
 */
package no.peldero.ticketco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;

public class MerchandiseListFragmentBindingImpl extends MerchandiseListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ten resource ids to slots 4 to 13. Slots 0 to 3 hold the tagged root, back button,
        // info layout and charge button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topPanel, 4);
        sViewsWithIds.put(R.id.tvToolbarLine1, 5);
        sViewsWithIds.put(R.id.tvToolbarLine2, 6);
        sViewsWithIds.put(R.id.rvGroupsWithItems, 7);
        sViewsWithIds.put(R.id.rvSummary, 8);
        sViewsWithIds.put(R.id.tvTransactionId, 9);
        sViewsWithIds.put(R.id.bottomPanel, 10);
        sViewsWithIds.put(R.id.l1, 11);
        sViewsWithIds.put(R.id.tvSum, 12);
        sViewsWithIds.put(R.id.tvBalance, 13);
    }
    /**
     * Held only so its binding tag can be cleared at construction.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MerchandiseListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root, three tagged views and ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MerchandiseListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not the slot order. For
        // example, bottomPanel comes first but is read from slot 10.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Tags are cleared only on the four tagged views; the id-mapped views carry none.
        this.btBack.setTag(null);
        this.btCharge.setTag(null);
        this.llInfo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass attaches the current listener, which is null unless setClicker was
        // already called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit, and the mask 0x3 in executeBindings treats it like a
                // listener change.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 1 is the id that setClicker also passes to notifyPropertyChanged. Other ids return false
        // and are ignored.
        if (1 == variableId) {
            setClicker((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClicker(@Nullable android.view.View.OnClickListener clicker) {
        this.mClicker = clicker;
        synchronized(this) {
            // The flag update is done under the lock, so it cannot interleave with the
            // snapshot-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Only schedules the pass; the listener reaches the views when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a setClicker during this pass sets a
            // new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clicker = mClicker;

        // The same listener object, possibly null, goes to all three clickable views in one step.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btBack.setOnClickListener(clicker);
            this.btCharge.setOnClickListener(clicker);
            this.llInfo.setOnClickListener(clicker);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clicker
        flag 1 (0x2L): null
    flag mapping end*/
}
