/*
 * Sets the layout's one click listener on its send and skip buttons. Seven slots are collected:
 * the root at 0, the two buttons at 1 and 2, and the four id-mapped views at 3–6. A two-bit dirty
 * mask records pending work, with 0x1 set by setClicker and 0x2 set by invalidateAll; both methods
 * request a rebind. executeBindings swaps the mask to zero under the lock and, when either bit was
 * set, applies the current listener to both buttons.
 */
package no.peldero.ticketco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DistributeTicketsFragmentBindingImpl extends DistributeTicketsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the four views without bindings are listed; btSend and btSkip fill slots 1 and 2
        // without an entry here, and the constructor clears their tags afterwards.
        sViewsWithIds.put(no.peldero.ticketco.R.id.et_email, 3);
        sViewsWithIds.put(no.peldero.ticketco.R.id.sp_phone_codes, 4);
        sViewsWithIds.put(no.peldero.ticketco.R.id.et_phone, 5);
        sViewsWithIds.put(no.peldero.ticketco.R.id.bottomPanel, 6);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DistributeTicketsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DistributeTicketsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Spinner) bindings[4]
            );
        // Clears the two buttons' tags once mapBindings has placed them in slots 1 and 2.
        this.btSend.setTag(null);
        this.btSkip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; executeBindings tests against 0x3, so either this
                // bit or the clicker bit re-applies the listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted. Its value is cast to OnClickListener, so an object
        // of another type throws ClassCastException, and any other id returns false.
        if (1 == variableId) {
            setClicker((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClicker(@Nullable android.view.View.OnClickListener Clicker) {
        this.mClicker = Clicker;
        synchronized(this) {
            // The bit is set under the same monitor that executeBindings uses to read and clear
            // the mask. A call that arrives during a rebind therefore leaves its bit set for the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // The mask is captured and cleared in one locked step. For example, after
            // invalidateAll and then setClicker the mask is 0x3; the snapshot is 0x3 and the field
            // becomes 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clicker = mClicker;
        if ((dirtyFlags & 0x3L) != 0) {

            // A null clicker is applied too, so any earlier listener is removed from both buttons.
            this.btSend.setOnClickListener(clicker);
            this.btSkip.setOnClickListener(clicker);
        }
    }



}
