/*
 * Connects one click listener to three buttons of the quick details layout and leaves every other
 * view for outside code to fill. The constructor maps 30 slots, hands the views to the base
 * constructor, clears the lookup tags of the views found by tag and calls invalidateAll.
 * setClicker, or setVariable with id 1, stores the listener, sets a dirty bit and requests a
 * rebind; executeBindings then takes and clears the flags and sets the listener on btChecked,
 * btMakePhoto and tBack.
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
 * the listener of the three buttons on either one.
 */
public class TicketQuickDetailsFragmentBindingImpl extends TicketQuickDetailsFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by id rather than by tag, with their slot numbers; slots 0 to 3 are left for the
    // root and the three buttons, which are found by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.panelSafeSpot, 4);
    sViewsWithIds.put(R.id.tvMessage, 5);
    sViewsWithIds.put(R.id.ivTicketType, 6);
    sViewsWithIds.put(R.id.tvInfo, 7);
    sViewsWithIds.put(R.id.tvUser, 8);
    sViewsWithIds.put(R.id.tvQuestions, 9);
    sViewsWithIds.put(R.id.lEvent, 10);
    sViewsWithIds.put(R.id.tvEvent, 11);
    sViewsWithIds.put(R.id.lInfo2, 12);
    sViewsWithIds.put(R.id.tvInfo2, 13);
    sViewsWithIds.put(R.id.lRefNum, 14);
    sViewsWithIds.put(R.id.tvRefNum, 15);
    sViewsWithIds.put(R.id.lExpiresAt, 16);
    sViewsWithIds.put(R.id.tvExpiresAt, 17);
    sViewsWithIds.put(R.id.lEntrance, 18);
    sViewsWithIds.put(R.id.tvEntrance, 19);
    sViewsWithIds.put(R.id.lSection, 20);
    sViewsWithIds.put(R.id.tvSection, 21);
    sViewsWithIds.put(R.id.lRow, 22);
    sViewsWithIds.put(R.id.tvRow, 23);
    sViewsWithIds.put(R.id.lSeat, 24);
    sViewsWithIds.put(R.id.tvSeat, 25);
    sViewsWithIds.put(R.id.lScanTime, 26);
    sViewsWithIds.put(R.id.tvScanTime, 27);
    sViewsWithIds.put(R.id.lWhoCheckedIn, 28);
    sViewsWithIds.put(R.id.tvWhoCheckedIn, 29);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public TicketQuickDetailsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 30 slots: the root in 0, tBack in 1, btMakePhoto in 2, btChecked in 3 and the 26 id-only
    // views in 4 to 29.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private TicketQuickDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's field order, so slot numbers jump around; for
    // example btChecked comes first from slot 3 and tvWhoCheckedIn last from slot 29.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[28]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[29]
        );
    // Only the views found by tag have their tags cleared; the id-only views keep whatever tag
    // they had.
    this.btChecked.setTag(null);
    this.btMakePhoto.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tBack.setTag(null);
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
    boolean variableSet = true;
    // Other ids leave variableSet false, telling the caller this layout has no such variable.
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
      mDirtyFlags |= 0x1L;
    }
    // Observers of property id 1 hear of the change before the buttons do, since the listener is
    // only set on them during the next pass.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clicker = mClicker;

    // Both bits fall in mask 0x3: after construction the flags are 0x2, so the first pass sets the
    // listener even if it is still null, and a later setClicker gives 0x1, which also passes.
    if ((dirtyFlags & 0x3L) != 0) {
      this.btChecked.setOnClickListener(clicker);
      this.btMakePhoto.setOnClickListener(clicker);
      this.tBack.setOnClickListener(clicker);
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
