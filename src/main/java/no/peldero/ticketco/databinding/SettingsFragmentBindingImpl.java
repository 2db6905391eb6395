/*
 * Connects the settings screen to a single click listener. The constructor maps the inflated view
 * tree into a 25-slot array and passes the typed views to the superclass. It then clears their
 * tags and marks the whole binding dirty. setClicker, or setVariable with id 1, stores the
 * listener, sets dirty bit 0x1 and requests a rebind. executeBindings then takes and resets the
 * dirty bits under the instance lock. If bit 0x1 or 0x2 was set, it attaches that one listener to
 * twelve views: the close button, both switches and nine text rows. Click handlers must therefore
 * tell the views apart by the clicked view.
 */
package no.peldero.ticketco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding  {

    /**
     * No included layouts exist here, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Views with no binding expression are found
     * this way and fill slots 13 to 24. Slots 0 to 12 are found through their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(no.peldero.ticketco.R.id.rlToolbar, 13);
        // Raw integer keys work the same way as the R.id entries. This one fills slot 14, which
        // the constructor passes on as a TextView.
        sViewsWithIds.put(2131363165, 14);
        sViewsWithIds.put(no.peldero.ticketco.R.id.lServer, 15);
        sViewsWithIds.put(no.peldero.ticketco.R.id.lTicketsPrinterSettings, 16);
        sViewsWithIds.put(no.peldero.ticketco.R.id.lFiscalPrinterSettings, 17);
        sViewsWithIds.put(no.peldero.ticketco.R.id.lTerminalSettings, 18);
        sViewsWithIds.put(no.peldero.ticketco.R.id.tvLastSynchronization, 19);
        sViewsWithIds.put(no.peldero.ticketco.R.id.llContScan, 20);
        sViewsWithIds.put(no.peldero.ticketco.R.id.llCashFree, 21);
        sViewsWithIds.put(no.peldero.ticketco.R.id.ivCachFree, 22);
        sViewsWithIds.put(no.peldero.ticketco.R.id.llDailyTimeSlots, 23);
        sViewsWithIds.put(2131363162, 24);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public SettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 25 must be one more than the highest index used, 24, or mapBindings
        // cannot store the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable objects are tracked, which is why
        // onFieldChange returns false. The casts must follow the superclass parameter order, not
        // the slot order; for example, slot 1 is the close button and slot 22 the image.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The tags were only needed to locate bound views during mapping. They are cleared once
        // mapping is done, and setRootTag then attaches this binding to the root.
        this.btClose.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.swCashFree.setTag(null);
        this.swDailyTimeSlots.setTag(null);
        this.tvCashFree.setTag(null);
        this.tvContScan.setTag(null);
        this.tvDailyTimeSlots.setTag(null);
        this.tvEraseAndSyncDatabase.setTag(null);
        this.tvFiscalPrinterSettings.setTag(null);
        this.tvProductDeclaration.setTag(null);
        this.tvServer.setTag(null);
        this.tvTerminalSettings.setTag(null);
        this.tvTicketsPrinterSettings.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings applies the listener even if setClicker is
        // never called. In that case every view gets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR replaces the initial all-ones value with just
                // the full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial all-ones value before invalidateAll runs,
            // counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "clicker" variable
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
        // The field is written outside the lock, and only the dirty bit is set under it.
        // executeBindings reads the field after taking the bits, so a late set still triggers
        // another pass.
        this.mClicker = Clicker;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 1 to observers of this binding before the rebind is scheduled.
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
            // Copying and resetting the bits in one locked step means a change made during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clicker = mClicker;

        // Mask 0x3 covers both a clicker change (0x1) and a full invalidate (0x2). Example: after
        // the constructor the flags are 0x2, and after setClicker they are 0x1; both pass this
        // test.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null clicker, each of the twelve views loses any listener it had.
            this.btClose.setOnClickListener(clicker);
            this.swCashFree.setOnClickListener(clicker);
            this.swDailyTimeSlots.setOnClickListener(clicker);
            this.tvCashFree.setOnClickListener(clicker);
            this.tvContScan.setOnClickListener(clicker);
            this.tvDailyTimeSlots.setOnClickListener(clicker);
            this.tvEraseAndSyncDatabase.setOnClickListener(clicker);
            this.tvFiscalPrinterSettings.setOnClickListener(clicker);
            this.tvProductDeclaration.setOnClickListener(clicker);
            this.tvServer.setOnClickListener(clicker);
            this.tvTerminalSettings.setOnClickListener(clicker);
            this.tvTicketsPrinterSettings.setOnClickListener(clicker);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clicker
        flag 1 (0x2L): null
    flag mapping end*/
}
