/*
 * Fills the fast_panel text views from one ItemEntity and refreshes them when the item reports a
 * change. Twenty-two slots are collected: slot 0 is the panel, slots 1–5 are the value texts fed
 * by the item, and slots 6–21 come from sViewsWithIds. setItem registers the item in observed slot
 * 0, stores it, sets dirty bit 0x1 and requests a rebind; onFieldChange routes item notifications
 * to onChangeItem, which sets the same bit. executeBindings captures and clears the mask, reads
 * five strings from the item and writes them into the event, expiry, reference, type and user
 * views.
 */
package no.peldero.ticketco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.models.item.ItemEntity;

public class FastPanelBindingImpl extends FastPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These entries cover the views that receive no item value and map them to slots 6–21. The
        // panel and the five bound text views use slots 0–5 and have their tags cleared in the
        // constructor.
        sViewsWithIds.put(no.peldero.ticketco.R.id.table, 6);
        sViewsWithIds.put(no.peldero.ticketco.R.id.tvStatus, 7);
        sViewsWithIds.put(no.peldero.ticketco.R.id.rEvent, 8);
        sViewsWithIds.put(no.peldero.ticketco.R.id.lEvent, 9);
        sViewsWithIds.put(no.peldero.ticketco.R.id.rUser, 10);
        sViewsWithIds.put(no.peldero.ticketco.R.id.lUser, 11);
        sViewsWithIds.put(no.peldero.ticketco.R.id.rType, 12);
        sViewsWithIds.put(no.peldero.ticketco.R.id.lType, 13);
        sViewsWithIds.put(no.peldero.ticketco.R.id.rRefNum, 14);
        sViewsWithIds.put(no.peldero.ticketco.R.id.lRefNum, 15);
        sViewsWithIds.put(no.peldero.ticketco.R.id.rExpiresAt, 16);
        sViewsWithIds.put(no.peldero.ticketco.R.id.lExpiresAt, 17);
        sViewsWithIds.put(no.peldero.ticketco.R.id.rScan, 18);
        sViewsWithIds.put(no.peldero.ticketco.R.id.lScan, 19);
        sViewsWithIds.put(no.peldero.ticketco.R.id.tvScan, 20);
        sViewsWithIds.put(no.peldero.ticketco.R.id.ivIcon, 21);
    }
    /**
     * All bits are set at first, so a pending rebind is reported before anything else runs;
     * invalidateAll then narrows the mask to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FastPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root panel, the five bound text views in slots 1–5 and sixteen id-mapped
        // views in slots 6–21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FastPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: one observed slot, used for the item by setItem and
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TableRow) bindings[8]
            , (android.widget.TableRow) bindings[16]
            , (android.widget.TableRow) bindings[14]
            , (android.widget.TableRow) bindings[18]
            , (android.widget.TableRow) bindings[12]
            , (android.widget.TableRow) bindings[10]
            , (android.widget.TableLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags of the six views that sit in slots 0–5; tvStatus and tvScan are
        // id-mapped, so they have no tag to clear here.
        this.panel.setTag(null);
        this.tvEvent.setTag(null);
        this.tvExpiresAt.setTag(null);
        this.tvRefNum.setTag(null);
        this.tvType.setTag(null);
        this.tvUser.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh; executeBindings tests against 0x3, so either this bit
                // or the item bit rewrites all five texts.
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
        // Only id 3 is accepted. Its value is cast to ItemEntity, so an object of another type
        // throws ClassCastException, and any other id returns false.
        if (3 == variableId) {
            setItem((ItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemEntity Item) {
        // Registers the new item in observed slot 0 before storing it, which drops the listener on
        // any previous item; passing null only unregisters.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 3 changed, the same id that setVariable
        // routes to setItem.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; notifications for any other slot return false and
        // cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ItemEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ItemEntity Item, int fieldId) {
        // fieldId 0 is data binding's "all properties changed" id. A notification for any other
        // property id returns false and leaves the views unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is captured and cleared under the lock, so a setItem that lands during this
            // pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemEntity item = mItem;
        java.lang.String itemRefNumber = null;
        java.lang.String itemEventName = null;
        java.lang.String itemItemTypeTitle = null;
        java.lang.String itemName = null;
        java.lang.String itemExpiresAtFormatted = null;

        // Both checks use the mask 0x3. For example, after only a setItem the mask is 0x1, and 0x1
        // & 0x3 is non-zero, so the five getters run and all five texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the five strings stay null, and each of the five text views is
                // given null text.
                if (item != null) {
                    // read item.refNumber
                    itemRefNumber = item.getRefNumber();
                    // read item.eventName
                    itemEventName = item.getEventName();
                    // read item.itemTypeTitle
                    itemItemTypeTitle = item.getItemTypeTitle();
                    // read item.name
                    itemName = item.getName();
                    // read item.expiresAtFormatted
                    itemExpiresAtFormatted = item.getExpiresAtFormatted();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText compares the new value with the view's current text
            // and skips the write when they are the same.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEvent, itemEventName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpiresAt, itemExpiresAtFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefNum, itemRefNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, itemItemTypeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUser, itemName);
        }
    }



}
