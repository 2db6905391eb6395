/*
 * Binds the multi-ticket details screen from three variables held in mItem, mItemValidation and
 * mClicker. Each setter stores its value, ORs in its own dirty bit, notifies its BR id and
 * requests a rebind. executeBindings then takes and clears the flags under the lock, and updates
 * only the view groups whose bit or the invalidate bit 0x10 is set. The included
 * AmountPanelBinding is kept in step: invalidateAll, hasPendingBindings and setLifecycleOwner
 * forward to it, and each pass ends by running its bindings.
 */
package no.peldero.ticketco.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import no.peldero.ticketco.R;
import no.peldero.ticketco.models.item.ItemEntity;
import no.peldero.ticketco.models.item.ItemValidation;
import no.peldero.ticketco.ui.BindingAdaptersKt;
import no.peldero.ticketco.utils.FormatUtil;

/**
 * Ticket texts, icon and action button follow item, the last-scan texts follow itemValidation, and
 * clicker goes to btAction and to the included amount panel's buttons.
 */
public class MultiTicketDetailsFragmentBindingImpl extends MultiTicketDetailsFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 11 is the slot count and must equal the size passed to mapBindings below.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The amount panel sits under slot 0, the root, and occupies slot 9.
    sIncludes.setIncludes(0,
        new String[] {"amount_panel"},
        new int[] {9},
        new int[] {R.layout.amount_panel});
    sViewsWithIds = new SparseIntArray();
    // The questions text carries the id MultiTicketDetailsFragment looks up itself.
    sViewsWithIds.put(R.id.tvCardQuestions, 10);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * mboundView2 to mboundView5 show item name, event name, item type title and reference number;
   * mboundView6 and mboundView7 show the validator and the formatted scan time.
   */
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final TextView mboundView5;
  @NonNull
  private final TextView mboundView6;
  @NonNull
  private final TextView mboundView7;

  public MultiTicketDetailsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Same count of 11 as sIncludes: slots 0 to 10 cover the root, the views without ids, the
    // include at 9 and tvCardQuestions at 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private MultiTicketDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 local fields: 0 is the amount panel binding, 1 the observed item.
    super(bindingComponent, root, 2
        , (no.peldero.ticketco.databinding.AmountPanelBinding) bindings[9]
        , (android.widget.Button) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[10]
        );
    // Links the included panel to this binding, so a rebind the panel requests is run through this
    // binding's pass.
    setContainedBinding(this.amountPanel);
    // btAction and ivTicketType carried binding tags because expressions target them; the tags are
    // cleared once mapping is done.
    this.btAction.setTag(null);
    this.ivTicketType.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 stands for a full rebind. Every group test in executeBindings includes it, so all
        // views get set on the next pass.
        mDirtyFlags = 0x10L;
    }
    // The included panel is invalidated as well, so its own bindings rerun in the next pass.
    amountPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the panel counts as pending here, because this binding's pass runs it.
    if (amountPanel.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3, 6 and 1 are BR.item, BR.itemValidation and BR.clicker; any other id returns false and
    // changes nothing.
    if (3 == variableId) {
      setItem((ItemEntity) variable);
    }
    else if (6 == variableId) {
      setItemValidation((ItemValidation) variable);
    }
    else if (1 == variableId) {
      setClicker((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ItemEntity Item) {
    // Moves the property listener from the previous item to the new one.
    updateRegistration(1, Item);
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x2 makes the next pass reread the item texts and rerun the button and icon adapters.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setItemValidation(@Nullable ItemValidation ItemValidation) {
    // Unlike item, the validation is not registered as a field, so changes inside it appear only
    // after this setter or invalidateAll runs again.
    this.mItemValidation = ItemValidation;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setClicker(@Nullable View.OnClickListener Clicker) {
    this.mClicker = Clicker;
    synchronized(this) {
      // Bit 0x8 hands the new listener to btAction and the panel on the next pass.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The panel gets the same owner, so it observes with the same lifecycle as this screen.
    amountPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the panel and 1 is the item, matching updateRegistration(1, ...) in
    // setItem.
    switch (localFieldId) {
      case 0 :
        return onChangeAmountPanel((no.peldero.ticketco.databinding.AmountPanelBinding) object, fieldId);
      case 1 :
        return onChangeItem((ItemEntity) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAmountPanel(no.peldero.ticketco.databinding.AmountPanelBinding AmountPanel, int fieldId) {
    // Setting 0x1 makes hasPendingBindings true, and returning true asks for a pass. No group
    // below tests that bit; the panel is reached through executeBindingsOn at the end.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItem(ItemEntity Item, int fieldId) {
    // Only a whole-object notification (field id 0) marks the item dirty; the texts read no
    // bindable property.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared in one locked step, so a setter running during the pass sets
      // its bit again and gets a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemEntity item = mItem;
    ItemValidation itemValidation = mItemValidation;
    View.OnClickListener clicker = mClicker;
    // These locals start as null, so a null item or validation leaves them null and the TextViews
    // are given null text, which shows as empty.
    java.lang.String itemName = null;
    java.lang.String itemEventName = null;
    java.lang.String itemItemTypeTitle = null;
    java.lang.String itemRefNumber = null;
    java.lang.String itemValidationValidator = null;
    java.util.Date itemValidationCreatedAt = null;
    java.lang.String dateToStrResultString = null;

    // 0x12 equals item (0x2) | invalidate (0x10).
    if ((dirtyFlags & 0x12L) != 0) {

        if (item != null) {
            // read item.name
            itemName = item.getName();
            // read item.eventName
            itemEventName = item.getEventName();
            // read item.itemTypeTitle
            itemItemTypeTitle = item.getItemTypeTitle();
            // read item.refNumber
            itemRefNumber = item.getRefNumber();
        }
    }
    // 0x14 equals itemValidation (0x4) | invalidate (0x10).
    if ((dirtyFlags & 0x14L) != 0) {

        // With no validation, createdAt stays null and is still passed to FormatUtil.dateToStr;
        // the pattern gives day-month-year with 24-hour time.
        if (itemValidation != null) {
            // read itemValidation.validator
            itemValidationValidator = itemValidation.getValidator();
            // read itemValidation.createdAt
            itemValidationCreatedAt = itemValidation.getCreatedAt();
        }


        // read FormatUtil.dateToStr(itemValidation.createdAt, "dd-MM-yyyy HH:mm")
        dateToStrResultString = FormatUtil.dateToStr(itemValidationCreatedAt, "dd-MM-yyyy HH:mm");
    }
    // 0x18 equals clicker (0x8) | invalidate (0x10).
    if ((dirtyFlags & 0x18L) != 0) {
      // When the clicker and item bits are both set, this runs before the item block below, so
      // setOnClickListener on btAction happens before BindingAdaptersKt.setListener is called on
      // it.
      this.amountPanel.setClicker(clicker);
      this.btAction.setOnClickListener(clicker);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      BindingAdaptersKt.setListener(this.btAction, item);
      BindingAdaptersKt.loadImage(this.ivTicketType, item, R.color.red_old, R.color.green2);
      TextViewBindingAdapter.setText(this.mboundView2, itemName);
      TextViewBindingAdapter.setText(this.mboundView3, itemEventName);
      TextViewBindingAdapter.setText(this.mboundView4, itemItemTypeTitle);
      TextViewBindingAdapter.setText(this.mboundView5, itemRefNumber);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView6, itemValidationValidator);
      TextViewBindingAdapter.setText(this.mboundView7, dateToStrResultString);
    }
    // Runs the panel's pending bindings last, inside this same pass.
    executeBindingsOn(amountPanel);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): amountPanel
      flag 1 (0x2L): item
      flag 2 (0x4L): itemValidation
      flag 3 (0x8L): clicker
      flag 4 (0x10L): null
    flag mapping end
    */
}
