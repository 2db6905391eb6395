/*
 * Concrete binding for amount_panel that tracks pending work in a bit mask and sets the click
 * listener on the minus and plus buttons. The constructor maps the view tree into an array, takes
 * the six views from it, clears their tags and calls invalidateAll, so the first binding pass
 * always runs. setClicker and setVariable set a dirty bit and request a rebind. executeBindings
 * then reads and clears the mask under the object lock and reapplies the listener.
 */
package no.peldero.ticketco.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;

public class AmountPanelBindingImpl extends AmountPanelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    // Id-mapped views take slots 3 to 5. Slots 0 to 2 hold the root and the two buttons, which are
    // the views whose tags are cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvUse, 3);
    sViewsWithIds.put(R.id.tvAvailable, 4);
    sViewsWithIds.put(R.id.center, 5);
  }

  public AmountPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots in total: 0 to 2 for the root and the buttons, 3 to 5 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AmountPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ImageButton) bindings[2]
        , (android.view.View) bindings[5]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.btMinus.setTag(null);
    this.btPlus.setTag(null);
    this.rlAmountPanel.setTag(null);
    setRootTag(root);
    // Sets bit 0x2 so that the first pass runs even before any clicker is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the whole mask instead of adding a bit; 0x2 on its own still passes the 0x3
        // test in executeBindings.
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
    // Id 1 is the clicker variable. Any other id returns false, which tells the caller the
    // variable does not belong to this binding.
    if (1 == variableId) {
      setClicker((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClicker(@Nullable View.OnClickListener Clicker) {
    this.mClicker = Clicker;
    synchronized(this) {
      // Bit 0x1 marks a new clicker. The lock keeps this bit from being lost while executeBindings
      // swaps the mask to zero.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there are no observed fields to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the mask under the lock, so a setClicker that runs during this pass sets
      // a new bit and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clicker = mClicker;

    // 0x3 covers the clicker bit and the full-invalidation bit. For example, a mask of 0x2 after
    // invalidateAll still sets the listener, which stays null until setClicker runs.
    if ((dirtyFlags & 0x3L) != 0) {
      this.btMinus.setOnClickListener(clicker);
      this.btPlus.setOnClickListener(clicker);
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
