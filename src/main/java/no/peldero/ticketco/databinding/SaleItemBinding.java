/*
 * Holds the sale item layout's views and its two bindable variables, a click listener and an
 * ItemTypeEntity, and provides the ways to create or attach the binding. The inflate overloads and
 * bind hand the layout id to ViewDataBinding, which builds the concrete subclass; that subclass
 * supplies the views to the constructor and implements the two abstract setters. The getters only
 * read the protected fields, so each returns null until a value has been stored there.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;
import no.peldero.ticketco.models.itemType.ItemTypeEntity;

/**
 * Binding for R.layout.sale_item. The constructor takes the views in the order that
 * SaleItemBindingImpl passes them: tvCate, the only id-only text, comes after the two bound item
 * texts.
 */
public abstract class SaleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btMinus;

  @NonNull
  public final ImageButton btPlus;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView ivItemIco;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvCate;

  @NonNull
  public final TextView tvRest;

  /**
   * Shared by both buttons; assigned only through setClicker so a rebind is scheduled.
   */
  @Bindable
  protected View.OnClickListener mClicker;

  /**
   * Protected so the subclass that implements setItemType can store the item here; null before
   * that.
   */
  @Bindable
  protected ItemTypeEntity mItemType;

  /**
   * Each view argument is stored as it is in the matching final field; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected SaleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btMinus, ImageButton btPlus, Guideline horizontalGuideline, ImageView ivItemIco,
      TextView tvItemPrice, TextView tvItemTitle, TextView tvCate, TextView tvRest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btMinus = btMinus;
    this.btPlus = btPlus;
    this.horizontalGuideline = horizontalGuideline;
    this.ivItemIco = ivItemIco;
    this.tvItemPrice = tvItemPrice;
    this.tvItemTitle = tvItemTitle;
    this.tvCate = tvCate;
    this.tvRest = tvRest;
  }

  public abstract void setClicker(@Nullable View.OnClickListener clicker);

  @Nullable
  public View.OnClickListener getClicker() {
    return mClicker;
  }

  public abstract void setItemType(@Nullable ItemTypeEntity itemType);

  @Nullable
  public ItemTypeEntity getItemType() {
    return mItemType;
  }

  /**
   * Passing a parent lets the inflated root take layout parameters from it; attachToRoot decides
   * whether the root is also added to that parent.
   */
  @NonNull
  public static SaleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SaleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SaleItemBinding>inflateInternal(inflater, R.layout.sale_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static SaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SaleItemBinding>inflateInternal(inflater, R.layout.sale_item, null, false, component);
  }

  /**
   * Attaches a binding to a view tree already inflated from R.layout.sale_item instead of
   * inflating a new one.
   */
  public static SaleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.sale_item.
    return (SaleItemBinding)bind(component, view, R.layout.sale_item);
  }
}
