/*
 * Concrete binding for the capture screen that sets one click listener on six views and drives
 * three nested bindings. mapBindings fills 23 slots: the included status panel, progress and fast
 * panel layouts sit at 7 to 9, and the id-mapped views at 10 to 22. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the three children, so
 * a caller only has to work with this binding. The dirty mask has one bit for each child, one for
 * the clicker and one for full invalidation, all guarded by the object lock.
 */
package no.peldero.ticketco.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;

public class CaptureFragmentBindingImpl extends CaptureFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // setIncludes on slot 0 records that the root holds three include tags, and their bindings go
    // to slots 7, 8 and 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    sIncludes.setIncludes(0, 
        new String[] {"status_panel_layout", "progress", "fast_panel"},
        new int[] {7, 8, 9},
        new int[] {R.layout.status_panel_layout, R.layout.progress, R.layout.fast_panel});
    // Id-mapped views take slots 10 to 22. Slots 1 to 6 are the clickable views whose tags the
    // constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cameraPreview, 10);
    sViewsWithIds.put(R.id.rlTopPanel, 11);
    sViewsWithIds.put(R.id.tvHelp1, 12);
    sViewsWithIds.put(R.id.tvHelp2, 13);
    sViewsWithIds.put(R.id.tvHelp3, 14);
    sViewsWithIds.put(R.id.rlBottomPanel, 15);
    sViewsWithIds.put(R.id.etRefCode, 16);
    sViewsWithIds.put(R.id.rlToolbar, 17);
    sViewsWithIds.put(R.id.fastTimeSlotDetails, 18);
    sViewsWithIds.put(R.id.timeSlotControls, 19);
    sViewsWithIds.put(R.id.btCancel, 20);
    sViewsWithIds.put(R.id.btUncheckAll, 21);
    sViewsWithIds.put(R.id.btAction, 22);
  }
  /**
   * The root RelativeLayout is kept only so that its tag can be cleared.
   */
  @NonNull
  private final RelativeLayout rootView;

  public CaptureFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private CaptureFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three local fields, which onFieldChange reads as 0 for progress, 1 for statusPanel and 2 for
    // fastPanel.
    super(bindingComponent, root, 3
        , (android.widget.Button) bindings[22]
        , (android.widget.Button) bindings[20]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.Button) bindings[3]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[21]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.FrameLayout) bindings[10]
        , (no.peldero.ticketco.utils.ClearableEditText) bindings[16]
        , (no.peldero.ticketco.databinding.FastPanelBinding) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (no.peldero.ticketco.databinding.ProgressBinding) bindings[8]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.RelativeLayout) bindings[11]
        , (no.peldero.ticketco.databinding.StatusPanelLayoutBinding) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        );
    this.btClose.setTag(null);
    this.btDone.setTag(null);
    this.btFlash.setTag(null);
    this.btManual.setTag(null);
    this.btSend.setTag(null);
    this.btUpdateDatabase.setTag(null);
    // Marks the child as contained, so its rebind requests go through this binding, and the
    // child's pass runs from executeBindings here.
    setContainedBinding(this.fastPanel);
    this.rootView = (android.widget.RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    setContainedBinding(this.progress);
    setContainedBinding(this.statusPanel);
    setRootTag(root);
    // Sets bit 0x10 and also invalidates the children, so the first pass covers every view on the
    // screen.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 on its own passes the 0x18 test in executeBindings, so the listener is
        // reapplied.
        mDirtyFlags = 0x10L;
    }
    // The children are invalidated too; without this, the included layouts would keep their old
    // values after a full invalidation.
    statusPanel.invalidateAll();
    progress.invalidateAll();
    fastPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any child counts as pending here, so a caller waiting on this binding also
    // waits on the included layouts.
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
    // Id 1 is the clicker variable; any other id returns false.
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
      // Bit 0x8 marks a new clicker.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The children get the same owner, so anything lifecycle-bound in the included layouts follows
    // this screen.
    statusPanel.setLifecycleOwner(lifecycleOwner);
    progress.setLifecycleOwner(lifecycleOwner);
    fastPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // 0 is progress, 1 is statusPanel and 2 is fastPanel; any other id is ignored and returns
    // false.
    switch (localFieldId) {
      case 0 :
        return onChangeProgress((no.peldero.ticketco.databinding.ProgressBinding) object, fieldId);
      case 1 :
        return onChangeStatusPanel((no.peldero.ticketco.databinding.StatusPanelLayoutBinding) object, fieldId);
      case 2 :
        return onChangeFastPanel((no.peldero.ticketco.databinding.FastPanelBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProgress(no.peldero.ticketco.databinding.ProgressBinding ProgressBinding, int fieldId) {
    // Only field 0 of the child sets bit 0x1. That bit keeps hasPendingBindings true until the
    // next pass clears the mask.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStatusPanel(no.peldero.ticketco.databinding.StatusPanelLayoutBinding StatusPanelLayoutBinding, int fieldId) {
    // Field 0 of the status panel sets bit 0x2; other fields return false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFastPanel(no.peldero.ticketco.databinding.FastPanelBinding FastPanelBinding, int fieldId) {
    // Field 0 of the fast panel sets bit 0x4; other fields return false.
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
      // Swaps the mask under the lock, so a change made during the pass sets a new bit and causes
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clicker = mClicker;

    // 0x18 is the clicker bit (0x8) plus the full-invalidation bit (0x10). Child bits do not
    // reassign listeners; for example, a mask of 0x4 from the fast panel skips this block.
    if ((dirtyFlags & 0x18L) != 0) {
      this.btClose.setOnClickListener(clicker);
      this.btDone.setOnClickListener(clicker);
      this.btFlash.setOnClickListener(clicker);
      this.btManual.setOnClickListener(clicker);
      this.btSend.setOnClickListener(clicker);
      this.btUpdateDatabase.setOnClickListener(clicker);
    }
    // Runs each child's binding pass inside this one, in the order status panel, progress, fast
    // panel.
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
      flag 3 (0x8L): clicker
      flag 4 (0x10L): null
    flag mapping end
    */
}
