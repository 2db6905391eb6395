/*
 * Connects the fragment layout to its single variable, clicker. The constructor gathers fifteen
 * views with mapBindings, hands fourteen of them to the base class, clears the tags of the six
 * bound views and calls invalidateAll. setClicker and invalidateAll both set a dirty bit under the
 * object's lock and request a rebind, and executeBindings takes and clears the bits, then assigns
 * mClicker to the five clickable views. Only mDirtyFlags is guarded by the lock; mClicker is
 * written and read outside it.
 */
package no.peldero.ticketco.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;

/**
 * The dirty flags hold bit 0 for clicker and bit 1 for a full invalidate; executeBindings sets
 * the listener of the five clickable views on either one.
 */
public class WalletMerchandiseListFragmentBindingImpl extends WalletMerchandiseListFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topPanel, 6);
    sViewsWithIds.put(R.id.tvToolbarTitle, 7);
    sViewsWithIds.put(R.id.tvItems, 8);
    sViewsWithIds.put(R.id.tvToolbarBalance, 9);
    sViewsWithIds.put(R.id.tvToolbarCard, 10);
    sViewsWithIds.put(R.id.rvGroupsWithItems, 11);
    sViewsWithIds.put(R.id.rvSummary, 12);
    sViewsWithIds.put(R.id.bottomPanel, 13);
    // Slots 6 to 14 are found by these ids; slots 1 to 5, the five clickable views, are absent
    // here, so mapBindings fills them from the views' binding tags, and slot 0 is the root.
    sViewsWithIds.put(R.id.tvTotal, 14);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public WalletMerchandiseListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the slot count, one more than the highest index used, 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private WalletMerchandiseListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[14]
        );
    // Clears the tags that mapBindings used to find these six views, after their slots have been
    // read.
    this.btBack.setTag(null);
    this.btChargeByBalance.setTag(null);
    this.btChargeByWallet.setTag(null);
    this.llInfo.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rlToolbarBalance.setTag(null);
    setRootTag(root);
    // The field initializer of mDirtyFlags runs after super returns, so this call is what sets the
    // flags to exactly 0x2 for the first pass.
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
    // 1 is also the id this class passes to notifyPropertyChanged for clicker; a value that is not
    // an OnClickListener fails the cast with ClassCastException, and any other id returns false
    // without side effects.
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
      // ORed rather than assigned, so a pending full invalidate survives: 0x2 | 0x1 = 0x3, and the
      // next pass still sees both bits.
      mDirtyFlags |= 0x1L;
    }
    // Registered property callbacks hear of the change at once, even though the views are updated
    // only in the next executeBindings.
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
      // Reading and clearing together under the lock means a setClicker that lands after this
      // point sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so all five views get the same listener even if setClicker runs during this pass.
    android.view.View.OnClickListener clicker = mClicker;

    // 0x3 covers both bits: after construction (0x2) the views get whatever mClicker holds, null
    // if setClicker has not run; after setClicker (0x1) they get the new listener; with flags 0
    // nothing is touched.
    if ((dirtyFlags & 0x3L) != 0) {
      this.btBack.setOnClickListener(clicker);
      this.btChargeByBalance.setOnClickListener(clicker);
      this.btChargeByWallet.setOnClickListener(clicker);
      this.llInfo.setOnClickListener(clicker);
      this.rlToolbarBalance.setOnClickListener(clicker);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clicker
      flag 1 (0x2L): null
    flag mapping end
    */
}
