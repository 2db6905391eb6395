/*
 * Shows the latest sync event in the status panel. setSyncEvent, or setVariable with id 9, stores
 * the event, sets dirty bit 0x1 and schedules a rebind. executeBindings takes and resets the bits
 * under the lock. It then reads the event's message, item count and count string, and writes them
 * to tvStatus and tvTicketsCount. The count view is visible only when the count is above zero. For
 * a null event both texts become null and the count view is INVISIBLE.
 */
package no.peldero.ticketco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StatusPanelLayoutBindingImpl extends StatusPanelLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 3 to 6 hold views that have no binding expression and are found by id. Slots 0 to
        // 2 are the root, tvStatus and tvTicketsCount, found by tag.
        sViewsWithIds.put(no.peldero.ticketco.R.id.v1, 3);
        sViewsWithIds.put(no.peldero.ticketco.R.id.v2, 4);
        sViewsWithIds.put(no.peldero.ticketco.R.id.tvLastSync, 5);
        sViewsWithIds.put(no.peldero.ticketco.R.id.tvSignal, 6);
    }

    public StatusPanelLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StatusPanelLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes rlStatusPanel. The casts follow the superclass parameter
        // order, not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Only the three tag-located views are cleared; the id-located ones never carried a
        // binding tag.
        this.rlStatusPanel.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTicketsCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the first executeBindings to write all three properties even with
                // no event set.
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
        // 9 is the id of the "syncEvent" variable
        if (9 == variableId) {
            setSyncEvent((no.peldero.ticketco.bus.SyncEventBus.SyncEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSyncEvent(@Nullable no.peldero.ticketco.bus.SyncEventBus.SyncEvent SyncEvent) {
        this.mSyncEvent = SyncEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property 9 to observers of this binding before the rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits set by a concurrent setSyncEvent after this point wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        no.peldero.ticketco.bus.SyncEventBus.SyncEvent syncEvent = mSyncEvent;
        java.lang.String syncEventGetMessage = null;
        int syncEventGetSyncedItemsCount = 0;
        java.lang.String syncEventGetSyncedItemsCountStr = null;
        boolean syncEventGetSyncedItemsCountInt0Boolean0 = false;
        int ticketsCountVISIBLETicketsCountINVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Without an event the defaults stay: null message, null count string and count 0.
                if (syncEvent != null) {
                    // read syncEvent.syncedItemsCount
                    syncEventGetSyncedItemsCount = syncEvent.getSyncedItemsCount();
                    // read syncEvent.message
                    syncEventGetMessage = syncEvent.getMessage();
                    // read syncEvent.syncedItemsCountStr
                    syncEventGetSyncedItemsCountStr = syncEvent.getSyncedItemsCountStr();
                }


                // read syncEvent.syncedItemsCount > 0
                syncEventGetSyncedItemsCountInt0Boolean0 = (syncEventGetSyncedItemsCount) > (0);
            // Records the outcome of the count test in the local copy only: 0x8 when positive, 0x4
            // otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(syncEventGetSyncedItemsCountInt0Boolean0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read ticketsCount.VISIBLE : ticketsCount.INVISIBLE
                ticketsCountVISIBLETicketsCountINVISIBLE = ((syncEventGetSyncedItemsCountInt0Boolean0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Example: an event with count 3 and string "3" shows "3" and makes tvTicketsCount
        // VISIBLE. A count of 0 or below leaves it INVISIBLE, so it still takes up its space in
        // the panel.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, syncEventGetMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTicketsCount, syncEventGetSyncedItemsCountStr);
            this.tvTicketsCount.setVisibility(ticketsCountVISIBLETicketsCountINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): syncEvent
        flag 1 (0x2L): null
        flag 2 (0x4L): syncEvent.syncedItemsCount > 0 is false
        flag 3 (0x8L): syncEvent.syncedItemsCount > 0 is true
    flag mapping end*/
}
