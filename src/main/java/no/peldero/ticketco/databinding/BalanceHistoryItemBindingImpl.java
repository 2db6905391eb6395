/*
 * Concrete binding that fills one balance history row from a HistoryItem. The constructor maps the
 * view tree into seven slots, keeps the root ConstraintLayout, clears view tags and calls
 * invalidateAll so that a first pass runs. setHistoryItem stores the item, sets a dirty bit and
 * requests a rebind. executeBindings then reads the order id, formatted amount, type title, issuer
 * and submit time from the item and writes them into the five text views. The dirty mask is shared
 * between callers and the binding pass, and both touch it only under the object lock.
 */
package no.peldero.ticketco.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;
import no.peldero.ticketco.network.responses.HistoryItem;

public class BalanceHistoryItemBindingImpl extends BalanceHistoryItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    // Only the logo is mapped by id, to slot 6. Slots 0 to 5 hold the root and the five text
    // views, which are the views whose tags are cleared below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivLogo, 6);
  }
  /**
   * The root is held only so that its tag can be cleared; no values are bound to it.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public BalanceHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root at 0, the text views at 1 to 5 and the logo at 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private BalanceHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvDate.setTag(null);
    this.tvOrder.setTag(null);
    this.tvPrice.setTag(null);
    this.tvTitle.setTag(null);
    this.tvUser.setTag(null);
    setRootTag(root);
    // Sets bit 0x2, so the first pass writes the texts even when no item has been set.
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
    // Id 2 is the historyItem variable; any other id returns false.
    if (2 == variableId) {
      setHistoryItem((no.peldero.ticketco.network.responses.HistoryItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHistoryItem(@Nullable HistoryItem historyItem) {
    this.mHistoryItem = historyItem;
    synchronized(this) {
      // Bit 0x1 marks a new item. notifyPropertyChanged(2) tells property listeners that the
      // bindable historyItem changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no field-change callback reaches this method.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Swaps the mask under the lock, so an item set during this pass leaves a nonzero mask and
      // another pass follows.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    no.peldero.ticketco.network.responses.HistoryItem historyItem = mHistoryItem;
    // Every value starts as null, so a null item leaves them null when they are passed to setText.
    java.lang.Integer historyItemOrderId = null;
    java.lang.String historyItemFormattedAmount = null;
    java.lang.String historyItemItemTypeTitle = null;
    java.lang.String historyItemIssuer = null;
    java.util.Date historyItemSubmittedAt = null;
    java.lang.String stringValueOfHistoryItemOrderId = null;
    java.lang.String dateToStrResultString = null;

    // Both bits lead to the same full recompute; individual fields of the item are not tracked.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null item skips every getter, but FormatUtil.dateToStr is still called below with a
        // null date.
        if (historyItem != null) {
          // read historyItem.orderId
          historyItemOrderId = historyItem.getOrderId();
          // read historyItem.formattedAmount()
          historyItemFormattedAmount = historyItem.formattedAmount();
          // read historyItem.itemTypeTitle
          historyItemItemTypeTitle = historyItem.getItemTypeTitle();
          // read historyItem.issuer
          historyItemIssuer = historyItem.getIssuer();
          // read historyItem.submittedAt
          historyItemSubmittedAt = historyItem.getSubmittedAt();
        }


        // The boxed order id may be null. In that case the order text stays null, and toString is
        // never called on it.
        if (historyItemOrderId != null) {
          // read historyItem.orderId.toString()
          stringValueOfHistoryItemOrderId = historyItemOrderId.toString();
        }
        // read FormatUtil.dateToStr(historyItem.submittedAt,"dd.MM.yyyy\nHH:mm")
        dateToStrResultString = no.peldero.ticketco.utils.FormatUtil.dateToStr(historyItemSubmittedAt, "dd.MM.yyyy\nHH:mm");
    }
    // Writes all five texts together. TextViewBindingAdapter.setText returns early when the new
    // text equals the text already shown.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, dateToStrResultString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrder, stringValueOfHistoryItemOrderId);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, historyItemFormattedAmount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, historyItemItemTypeTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUser, historyItemIssuer);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): historyItem
      flag 1 (0x2L): null
    flag mapping end
    */
}
