/*
 * Connects one click listener to the close button of the servers screen and to no other view; the
 * toolbar and the list are reachable by id only. setClicker sets bit 0x1 and requests a rebind,
 * invalidateAll sets bit 0x2, and executeBindings attaches the listener when either bit is
 * pending.
 */
package no.peldero.ticketco.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import no.peldero.ticketco.R;

public class ServersFragmentBindingImpl extends ServersFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlToolbar, 2);
        sViewsWithIds.put(R.id.rvServers, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ServersFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the close button, and 2 and 3 the id-only
        // toolbar and RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ServersFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // No observable local fields, so onFieldChange below always returns false.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (RelativeLayout) bindings[2]
                , (RecyclerView) bindings[3]
        );
        this.btClose.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is set; it replaces the all-ones initial flags with 0x2, so the
        // first pass attaches the current listener even when it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable here; any other id returns false.
        if (1 == variableId) {
            setClicker((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClicker(@Nullable View.OnClickListener Clicker) {
        this.mClicker = Clicker;
        synchronized (this) {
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
        // Take and clear the flags under the lock so that a listener set during this pass
        // schedules another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clicker = mClicker;
        if ((dirtyFlags & 0x3L) != 0) {

            // A null clicker passed here replaces any earlier listener on the button with none.
            this.btClose.setOnClickListener(clicker);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): clicker
        flag 1 (0x2L): null
    flag mapping end*/
}
