/*
 * Binds a sale-item row: an ItemTypeEntity fills an image, a title, a price line and a
 * remaining-count line, and one click listener is attached to both the plus and the minus button.
 * Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits and pushes only the affected values into the views. Bit 0x1
 * tracks the listener, 0x2 the item type and 0x4 a full refresh, so each group of views is guarded
 * by a mask holding its own bit plus 0x4.
 */
package no.peldero.ticketco.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import no.peldero.ticketco.R;
import no.peldero.ticketco.models.itemType.ItemTypeEntity;
import no.peldero.ticketco.ui.BindingAdaptersKt;

public class SaleItemBindingImpl extends SaleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expression still get slots, 7 and 8, in the
        // bindings array so the superclass constructor can receive them.
        sViewsWithIds.put(R.id.horizontalGuideline, 7);
        sViewsWithIds.put(R.id.tvCate, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public SaleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: indices 0 to 6 hold the root and the views that carry binding expressions,
        // and 7 and 8 hold the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SaleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is registered, which is why onFieldChange
        // never reports a change. The argument order must match the superclass constructor, where
        // several parameters share a type, so a swapped index still compiles but wires the wrong
        // view.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[5]
                , (ImageButton) bindings[4]
                , (Guideline) bindings[7]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
        );
        // mapBindings found these views through tags in the layout; once they are stored in fields
        // those tags are cleared, and setRootTag then marks the root with this binding.
        this.btMinus.setTag(null);
        this.btPlus.setTag(null);
        this.ivItemIco.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItemPrice.setTag(null);
        this.tvItemTitle.setTag(null);
        this.tvRest.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind sees every view field assigned; it replaces the all-ones
        // initial flags with the single refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending bits, which is enough because 0x4
            // alone passes both masks in executeBindings: 0x4 & 0x6 and 0x4 & 0x5 are both
            // nonzero.
            mDirtyFlags = 0x4L;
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
        // Any id other than 1 or 4 is reported with false, so a caller can tell that the variable
        // does not belong to this layout.
        if (1 == variableId) {
            setClicker((View.OnClickListener) variable);
        } else if (4 == variableId) {
            setItemType((ItemTypeEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClicker(@Nullable View.OnClickListener Clicker) {
        this.mClicker = Clicker;
        synchronized (this) {
            // Only bit 0x1 is set, so a new listener rebinds the two buttons but leaves text and
            // image untouched, because 0x1 & 0x6 is zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItemType(@Nullable ItemTypeEntity ItemType) {
        this.mItemType = ItemType;
        synchronized (this) {
            // Bit 0x2 passes the 0x6 mask but not 0x5, so a new item type refreshes image and
            // texts while the button listeners stay as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs after this point
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clicker = mClicker;
        java.lang.String stringValueOfItemTypeAmount = null;
        java.lang.String androidxDatabindingAdaptersTextViewBindingAdapterSetTextStringValueOfItemTypeCurrencyStringValueOfItemTypeRetailPrice = null;
        ItemTypeEntity itemType = mItemType;
        java.lang.String itemTypeDefaultImage = null;
        java.lang.String itemTypeTitle = null;
        long itemTypeAmount = 0;
        java.lang.String itemTypeCurrency = null;
        java.lang.String itemTypeRetailPrice = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // With a null item every local keeps its default, so the texts and the image are
                // set from nulls and the count line reads "0 left".
                if (itemType != null) {
                    // read itemType.title
                    itemTypeTitle = itemType.getTitle();
                    // read itemType.defaultImage
                    itemTypeDefaultImage = itemType.getDefaultImage();
                    // read itemType.amount
                    itemTypeAmount = itemType.getAmount();
                    // read itemType.currency
                    itemTypeCurrency = itemType.getCurrency();
                    // read itemType.retailPrice
                    itemTypeRetailPrice = itemType.getRetailPrice();
                }


                // read String.format("%s left", itemType.amount)
                stringValueOfItemTypeAmount = java.lang.String.format("%s left", itemTypeAmount);
            // The price line joins currency and price with one space; currency NOK and price 120
            // give "NOK 120".
            androidxDatabindingAdaptersTextViewBindingAdapterSetTextStringValueOfItemTypeCurrencyStringValueOfItemTypeRetailPrice = ((itemTypeCurrency) + (" ")) + (itemTypeRetailPrice);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both buttons share one listener, so that listener must tell plus from minus by the
            // View it is handed.
            this.btMinus.setOnClickListener(clicker);
            this.btPlus.setOnClickListener(clicker);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdaptersKt.loadImage(this.ivItemIco, itemTypeDefaultImage);
            TextViewBindingAdapter.setText(this.tvItemPrice, androidxDatabindingAdaptersTextViewBindingAdapterSetTextStringValueOfItemTypeCurrencyStringValueOfItemTypeRetailPrice);
            TextViewBindingAdapter.setText(this.tvItemTitle, itemTypeTitle);
            TextViewBindingAdapter.setText(this.tvRest, stringValueOfItemTypeAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clicker
        flag 1 (0x2L): itemType
        flag 2 (0x4L): null
    flag mapping end*/
}
