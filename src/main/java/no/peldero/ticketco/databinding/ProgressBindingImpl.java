/*
 * Concrete binding for the progress layout, which has no variables: it maps the root views once,
 * clears their lookup tags, and after that only tracks whether a rebind is pending. invalidateAll
 * sets the single dirty bit and requests a rebind, hasPendingBindings reports that bit, and
 * executeBindings just clears it because there is nothing to write.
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
 * Built from the merge layout's root views (DataBinderMapperImpl passes a View array). The
 * progress bar is the single root, tagged layout/progress_0, so it fills slot 0.
 */
public class ProgressBindingImpl extends ProgressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
    // One slot, filled from the view tagged for slot 0; there are no includes and no id-only
    // views, so both tables are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ProgressBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    super(bindingComponent, root[0], 0
        , (android.widget.ProgressBar) bindings[0]
        );
    // The tag served only to locate the view during mapping; clearing it leaves the view's tag
    // free for other use.
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    return variableSet;
  }

  /**
   * No observable fields are registered (local field count 0), so no field change ever needs a
   * rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
