/*
 * Fills a season-ticket row from one ItemEntity: name, event name, item-type title, start time,
 * reference code and an image. The item is registered as local field 0, so besides setItem an
 * observable change inside the item also sets bit 0x1 and leads to executeBindings. Bit 0x2 is the
 * full-refresh bit set by invalidateAll, and the single mask 0x3 guards every view update.
 */
package no.peldero.ticketco.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import no.peldero.ticketco.R;
import no.peldero.ticketco.models.item.ItemEntity;
import no.peldero.ticketco.ui.BindingAdaptersKt;

public class SeasonTicketItemBindingImpl extends SeasonTicketItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ivCheck and ivSafeSpot are reached by id only and are never touched in executeBindings.
        sViewsWithIds.put(R.id.ivCheck, 7);
        sViewsWithIds.put(R.id.ivSafeSpot, 8);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public SeasonTicketItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SeasonTicketItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local field is reserved for the observed item. Index 1 goes to ivTicketType, 2 to
        // tvTitle, 3 to tvEventName, 4 to tvItemTypeName, 5 to tvCode and 6 to tvPeriod.
        super(bindingComponent, root, 1
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
        );
        this.ivTicketType.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCode.setTag(null);
        this.tvEventName.setTag(null);
        this.tvItemTypeName.setTag(null);
        this.tvPeriod.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x2 alone, which still passes the 0x3 mask, so every
            // view is refreshed.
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
        // Only id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            setItem((ItemEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemEntity Item) {
        // Moves the change listener from the previous item to this one before storing it; with
        // null nothing stays registered.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ItemEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ItemEntity Item, int fieldId) {
        // Only field id 0 marks the item dirty and returns true. A notification with any other id
        // is ignored, so a single-property change refreshes the row only if it arrives with id 0.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Take and clear the flags under the lock, so a change during this pass sets a new bit
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        ItemEntity item = mItem;
        java.lang.String itemEventStartAtFormatted = null;
        java.lang.String itemRefNumber = null;
        java.lang.String itemEventName = null;
        java.lang.String itemItemTypeTitle = null;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null item leaves all five strings null, so every text view is cleared, and
                // loadImage still receives the null item.
                if (item != null) {
                    // read item.eventStartAtFormatted
                    itemEventStartAtFormatted = item.getEventStartAtFormatted();
                    // read item.refNumber
                    itemRefNumber = item.getRefNumber();
                    // read item.eventName
                    itemEventName = item.getEventName();
                    // read item.itemTypeTitle
                    itemItemTypeTitle = item.getItemTypeTitle();
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Gets the whole item plus two color resources instead of a single URL, so what is
            // drawn is decided inside that adapter.
            BindingAdaptersKt.loadImage(this.ivTicketType, item, R.color.green2, R.color.darkGrey);
            TextViewBindingAdapter.setText(this.tvCode, itemRefNumber);
            TextViewBindingAdapter.setText(this.tvEventName, itemEventName);
            TextViewBindingAdapter.setText(this.tvItemTypeName, itemItemTypeTitle);
            TextViewBindingAdapter.setText(this.tvPeriod, itemEventStartAtFormatted);
            TextViewBindingAdapter.setText(this.tvTitle, itemName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
