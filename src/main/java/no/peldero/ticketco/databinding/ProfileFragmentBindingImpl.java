/*
 * Builds the profile binding from nine mapped views and keeps only a dirty-flag cycle. The
 * constructor passes the id'd views to ProfileFragmentBinding, clears the root's tag, links the
 * root with setRootTag and invalidates. executeBindings then just clears the flags.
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
 * No variables: only flag 0x1 exists, and it just forces the one-time empty binding pass. Index 0
 * is the tagged root; the views with ids take indexes 1 to 8.
 */
public class ProfileFragmentBindingImpl extends ProfileFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btDone, 1);
    sViewsWithIds.put(R.id.tvValidate, 2);
    sViewsWithIds.put(R.id.tvSell, 3);
    sViewsWithIds.put(R.id.tvReport, 4);
    sViewsWithIds.put(R.id.tvPrimary, 5);
    sViewsWithIds.put(R.id.tvAdmin, 6);
    sViewsWithIds.put(R.id.tvGates, 7);
    sViewsWithIds.put(R.id.rvDepartments, 8);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ProfileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus the eight ids registered above, each id's number being its index
    // in the mapped array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow ProfileFragmentBinding's parameter order, so the indexes read 1, 8, 6, 7,
    // 5, 4, 3, 2 for btDone, rvDepartments, tvAdmin, tvGates, tvPrimary, tvReport, tvSell and
    // tvValidate.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Only the root had a binding tag; it is cleared here, and setRootTag then links the root to
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so the all-ones start value gives way to the single flag.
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
    boolean variableSet = true;
    // Every id counts as set, yet nothing is kept.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no views to update, clearing the flags is the whole pass, after which
      // hasPendingBindings reports false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end
    */
}
