/*
 * Fills the parent's view fields, hands the click listener to five buttons and keeps three
 * included bindings in step. mDirtyFlags records pending changes as bits, mapped in the comment at
 * the end of the class. setClicker, invalidateAll and the include change callbacks set bits under
 * the object lock. executeBindings reads and clears them in one locked step, then applies only the
 * parts whose bits were set. Every pass also runs the included bindings' own pending work, and
 * invalidateAll, hasPendingBindings and setLifecycleOwner forward to all three includes.
 */
package no.peldero.ticketco.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import no.peldero.ticketco.R;
import no.peldero.ticketco.utils.ClearableEditText;

public class CashFreeCaptureFragmentBindingImpl extends CashFreeCaptureFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 22 is the size of the bindings array. The root in slot 0 includes status_panel_layout,
    // progress and fast_panel, whose bindings land in slots 6, 7 and 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    sIncludes.setIncludes(0, 
        new String[] {"status_panel_layout", "progress", "fast_panel"},
        new int[] {6, 7, 8},
        new int[] {R.layout.status_panel_layout, R.layout.progress, R.layout.fast_panel});
    // Views that have ids but no expressions, mapped from id to their slot in the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cameraPreview, 9);
    sViewsWithIds.put(R.id.rlTopPanel, 10);
    sViewsWithIds.put(R.id.tvHelp1, 11);
    sViewsWithIds.put(R.id.tvHelp2, 12);
    sViewsWithIds.put(R.id.tvHelp3, 13);
    sViewsWithIds.put(R.id.rlBottomPanel, 14);
    sViewsWithIds.put(R.id.etRefCode, 15);
    sViewsWithIds.put(R.id.rlToolbar, 16);
    sViewsWithIds.put(R.id.tvTitle, 17);
    sViewsWithIds.put(R.id.ivCashFree, 18);
    sViewsWithIds.put(R.id.lCashFree, 19);
    sViewsWithIds.put(R.id.swHistory, 20);
    sViewsWithIds.put(R.id.fadedCover, 21);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * mapBindings walks the root and fills a 22-slot array from the two static tables; the private
   * constructor then casts each slot.
   */
  public CashFreeCaptureFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private CashFreeCaptureFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot indexes must agree with the tables above, for example cameraPreview from slot 9 and
    // etRefCode from slot 15. 3 is the number of local field ids handled in onFieldChange.
    super(bindingComponent, root, 3
      , (ImageButton) bindings[1]
      , (Button) bindings[3]
      , (ImageButton) bindings[5]
      , (Button) bindings[2]
      , (ImageView) bindings[4]
      , (FrameLayout) bindings[9]
      , (ClearableEditText) bindings[15]
      , (View) bindings[21]
      , (FastPanelBinding) bindings[8]
      , (ImageView) bindings[18]
      , (TextView) bindings[19]
      , (ProgressBinding) bindings[7]
      , (RelativeLayout) bindings[14]
      , (RelativeLayout) bindings[16]
      , (RelativeLayout) bindings[10]
      , (StatusPanelLayoutBinding) bindings[6]
      , (Switch) bindings[20]
      , (TextView) bindings[11]
      , (TextView) bindings[12]
      , (TextView) bindings[13]
      , (TextView) bindings[17]
      );
    // Clears the tags that marked these views for mapping, leaving their tag slot free.
    this.btClose.setTag(null);
    this.btDone.setTag(null);
    this.btFlash.setTag(null);
    this.btSend.setTag(null);
    this.btUpdateDatabase.setTag(null);
    // Registers each included binding as contained in this one.
    setContainedBinding(this.fastPanel);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.progress);
    setContainedBinding(this.statusPanel);
    // Stores this binding on the root, so a later bind on the same view finds it.
    setRootTag(root);
    // Marks everything dirty, so the first pass sets the listener even if setClicker is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. 0x10 is the catch-all bit, and it falls inside the 0x18
        // mask in executeBindings, so the listener is applied again.
        mDirtyFlags = 0x10L;
    }
    // Included bindings keep their own flags, so they are invalidated one by one.
    statusPanel.invalidateAll();
    progress.invalidateAll();
    fastPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock guards only this binding's flags; the includes are asked outside it.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (statusPanel.hasPendingBindings()) {
        return true;
    }
    if (progress.hasPendingBindings()) {
        return true;
    }
    if (fastPanel.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the id handled for clicker. Any other id leaves everything untouched and returns false.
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
      // Bit 0x8 makes the next pass reapply the listener. Setting the same listener again still
      // marks it dirty and schedules a rebind.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    // Schedules executeBindings rather than running it now.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The includes get the same owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    statusPanel.setLifecycleOwner(lifecycleOwner);
    progress.setLifecycleOwner(lifecycleOwner);
    fastPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids 0, 1 and 2 stand for progress, statusPanel and fastPanel; any other id
    // reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeProgress((ProgressBinding) object, fieldId);
      case 1 :
        return onChangeStatusPanel((StatusPanelLayoutBinding) object, fieldId);
      case 2 :
        return onChangeFastPanel((FastPanelBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProgress(ProgressBinding Progress, int fieldId) {
    // Only field id 0 marks the include dirty, here bit 0x1; other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule as onChangeProgress, setting bit 0x2.
   */
  private boolean onChangeStatusPanel(StatusPanelLayoutBinding StatusPanel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule again, setting bit 0x4.
   */
  private boolean onChangeFastPanel(FastPanelBinding FastPanel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing in one locked step means a change that arrives during the pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener Clicker = mClicker;
    // 0x18 is the Clicker bit plus the catch-all bit. After setClicker (0x8) or invalidateAll
    // (0x10), all five buttons get the current listener, which may be null. A change in only an
    // include (0x1 to 0x4) skips this block.
    if ((dirtyFlags & 0x18L) != 0) {
        this.btClose.setOnClickListener(Clicker);
        this.btDone.setOnClickListener(Clicker);
        this.btFlash.setOnClickListener(Clicker);
        this.btSend.setOnClickListener(Clicker);
        this.btUpdateDatabase.setOnClickListener(Clicker);
    }
    // Runs each include's pending bindings in this same pass.
    executeBindingsOn(statusPanel);
    executeBindingsOn(progress);
    executeBindingsOn(fastPanel);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): progress
      flag 1 (0x2L): statusPanel
      flag 2 (0x4L): fastPanel
      flag 3 (0x8L): Clicker
      flag 4 (0x10L): null
    flag mapping end*/
}
