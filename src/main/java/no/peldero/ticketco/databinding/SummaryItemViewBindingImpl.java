/*
 * Fills one summary row from a SummaryItem. setSummaryRow, or setVariable with id 8, stores the
 * row, sets dirty bit 0x1 and schedules a rebind. executeBindings takes and resets the bits under
 * the lock and, if bit 0x1 or 0x2 is set, reads six strings from the row. It writes them to the
 * quantity, title, unit net price, net price, price and VAT text views. The remove button and the
 * icon are only exposed as fields. This class sets neither a listener nor an image on them.
 */
package no.peldero.ticketco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SummaryItemViewBindingImpl extends SummaryItemViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 7 and 8 are found by id because they have no binding expression. Slot 0 is the
        // root ConstraintLayout, and slots 1 to 6 are the text views, found by tag.
        sViewsWithIds.put(no.peldero.ticketco.R.id.btRemove, 7);
        sViewsWithIds.put(no.peldero.ticketco.R.id.ivIcon, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SummaryItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SummaryItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order. For example,
        // tvNetPrice is slot 5 and tvQty is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // The root is kept privately, since the superclass exposes no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNetPrice.setTag(null);
        this.tvPrice.setTag(null);
        this.tvQty.setTag(null);
        this.tvTitle.setTag(null);
        this.tvUnitNetPrice.setTag(null);
        this.tvVat.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass write every text. With no row set, all six texts become
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 8 is the id of the "summaryRow" variable
        if (8 == variableId) {
            setSummaryRow((no.peldero.ticketco.modules.balance.SummaryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummaryRow(@Nullable no.peldero.ticketco.modules.balance.SummaryItem SummaryRow) {
        this.mSummaryRow = SummaryRow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property 8 to observers of this binding before the rebind.
        notifyPropertyChanged(8);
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
            // A setSummaryRow made after this point sets fresh bits and is applied on the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        no.peldero.ticketco.modules.balance.SummaryItem summaryRow = mSummaryRow;
        java.lang.String summaryRowGetQty = null;
        java.lang.String summaryRowGetNetPrice = null;
        java.lang.String summaryRowGetTitle = null;
        java.lang.String summaryRowGetPrice = null;
        java.lang.String summaryRowGetUnitNetPrice = null;
        java.lang.String summaryRowGetVat = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null row leaves all six strings null, which clears the texts of a recycled
                // row.
                if (summaryRow != null) {
                    // read summaryRow.qty
                    summaryRowGetQty = summaryRow.getQty();
                    // read summaryRow.netPrice
                    summaryRowGetNetPrice = summaryRow.getNetPrice();
                    // read summaryRow.title
                    summaryRowGetTitle = summaryRow.getTitle();
                    // read summaryRow.price
                    summaryRowGetPrice = summaryRow.getPrice();
                    // read summaryRow.unitNetPrice
                    summaryRowGetUnitNetPrice = summaryRow.getUnitNetPrice();
                    // read summaryRow.vat
                    summaryRowGetVat = summaryRow.getVat();
                }
        }
        // Mask 0x3 covers both a row change and a full invalidate. The getters' strings are shown
        // as returned, with no formatting here.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNetPrice, summaryRowGetNetPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, summaryRowGetPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQty, summaryRowGetQty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, summaryRowGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitNetPrice, summaryRowGetUnitNetPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVat, summaryRowGetVat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summaryRow
        flag 1 (0x2L): null
    flag mapping end*/
}
