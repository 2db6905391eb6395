/*
 * Gives typed access to the dashboard layout's views and binds no data into them. The public
 * constructor walks the inflated root once through mapBindings and fills seventeen slots: slot 0
 * is the root RelativeLayout and slots 1–16 are the id-mapped views. It then hands the slots to
 * the superclass constructor in the order that class's fields need. The dirty-flag cycle still
 * runs: invalidateAll marks work and requests a rebind, and executeBindings only clears the mask.
 */
package no.peldero.ticketco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DashboardFragmentBindingImpl extends DashboardFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings fills; the slot numbers must
     * match the indices read in the private constructor. For example, btSignOut sits in slot 2 and
     * is passed as the sixth view argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(no.peldero.ticketco.R.id.rlToolbar, 1);
        sViewsWithIds.put(no.peldero.ticketco.R.id.btSignOut, 2);
        sViewsWithIds.put(no.peldero.ticketco.R.id.btSettings, 3);
        sViewsWithIds.put(no.peldero.ticketco.R.id.center, 4);
        sViewsWithIds.put(no.peldero.ticketco.R.id.centerV, 5);
        sViewsWithIds.put(no.peldero.ticketco.R.id.centerH, 6);
        sViewsWithIds.put(no.peldero.ticketco.R.id.imageView, 7);
        sViewsWithIds.put(no.peldero.ticketco.R.id.btRoleSale, 8);
        sViewsWithIds.put(no.peldero.ticketco.R.id.btRoleReports, 9);
        sViewsWithIds.put(no.peldero.ticketco.R.id.btRoleVerify, 10);
        sViewsWithIds.put(no.peldero.ticketco.R.id.btSyncDatabase, 11);
        sViewsWithIds.put(no.peldero.ticketco.R.id.tvLastSyncTime, 12);
        sViewsWithIds.put(no.peldero.ticketco.R.id.btContactUs, 13);
        sViewsWithIds.put(no.peldero.ticketco.R.id.tvUserName, 14);
        sViewsWithIds.put(no.peldero.ticketco.R.id.divider, 15);
        sViewsWithIds.put(no.peldero.ticketco.R.id.tvDepartments, 16);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DashboardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root at slot 0 plus the sixteen ids registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DashboardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (no.peldero.ticketco.ui.widgets.PolygonalButton) bindings[9]
            , (no.peldero.ticketco.ui.widgets.PolygonalButton) bindings[8]
            , (no.peldero.ticketco.ui.widgets.PolygonalButton) bindings[10]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[11]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root layout's tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, since the layout declares no
                // variables.
                mDirtyFlags = 0x1L;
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

        // Returns true for any id without storing the value, because no variable exists to receive
        // it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so nothing is observed and no change can
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views; clearing the mask is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }



}
