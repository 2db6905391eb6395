/*
 * Copies four strings from a SummaryTotalItem into four text views of a total row. setSummaryRow
 * stores the row, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2
 * instead. When the rebind runs, executeBindings takes and clears the flags under the lock, reads
 * qty, totalSum, netPrice and vat from the row, and writes them to tvQty, tvPrice, tvNetPrice and
 * tvVat. The constructor maps the views once and calls invalidateAll, so the first pass writes the
 * texts even before any row is set.
 */
package no.peldero.ticketco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Total row binding; ivIcon and l1 are only looked up, the four texts come from summaryRow.
 */
public class SummaryTotalItemViewBindingImpl extends SummaryTotalItemViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(no.peldero.ticketco.R.id.ivIcon, 5);
        sViewsWithIds.put(no.peldero.ticketco.R.id.l1, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SummaryTotalItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: root at 0, four bound texts at 1 to 4, and the two id-mapped views at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The super arguments follow the order of the base constructor, not the slot numbers: the two
     * id-mapped views come first, then the bound texts from slots 3, 2, 1 and 4.
     */
    private SummaryTotalItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views; ivIcon and l1 were found by
        // id, so their tags are left alone.
        this.mboundView0.setTag(null);
        this.tvNetPrice.setTag(null);
        this.tvPrice.setTag(null);
        this.tvQty.setTag(null);
        this.tvVat.setTag(null);
        // Records this binding on the root so it can be looked up from the view later.
        setRootTag(root);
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
        // Any other id leaves variableSet false, which tells the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 8 is the id of the "summaryRow" variable
        if (8 == variableId) {
            setSummaryRow((no.peldero.ticketco.modules.balance.SummaryTotalItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummaryRow(@Nullable no.peldero.ticketco.modules.balance.SummaryTotalItem SummaryRow) {
        this.mSummaryRow = SummaryRow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The field is written before the flag and the notification, so observers and the next
        // pass both see the new row.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them inside the lock means a setter that runs during this
        // pass sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        no.peldero.ticketco.modules.balance.SummaryTotalItem summaryRow = mSummaryRow;
        java.lang.String summaryRowQty = null;
        java.lang.String summaryRowTotalSum = null;
        java.lang.String summaryRowNetPrice = null;
        java.lang.String summaryRowVat = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null row leaves all four strings null; for example, setSummaryRow(null) after
                // a row was shown sets bit 0x1, passes the 0x3 mask and writes null to all four
                // text views.
                if (summaryRow != null) {
                    // read summaryRow.qty
                    summaryRowQty = summaryRow.getQty();
                    // read summaryRow.totalSum
                    summaryRowTotalSum = summaryRow.getTotalSum();
                    // read summaryRow.netPrice
                    summaryRowNetPrice = summaryRow.getNetPrice();
                    // read summaryRow.vat
                    summaryRowVat = summaryRow.getVat();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNetPrice, summaryRowNetPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, summaryRowTotalSum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQty, summaryRowQty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVat, summaryRowVat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summaryRow
        flag 1 (0x2L): null
    flag mapping end*/
}
