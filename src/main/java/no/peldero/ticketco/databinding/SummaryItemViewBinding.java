/*
 * Gives typed access to the summary item row layout. It holds eight views as final fields and one
 * bindable SummaryItem row. The static factories either inflate the layout or bind an existing
 * view, and return the concrete subclass supplied by the data binding library. Each overload
 * without a component argument delegates to the matching overload, passing
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;
import no.peldero.ticketco.modules.balance.SummaryItem;

public abstract class SummaryItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btRemove;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNetPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnitNetPrice;

  @NonNull
  public final TextView tvVat;

  /**
   * Holds the row given to setSummaryRow. It is null until one is set, and getSummaryRow returns
   * it as is.
   */
  @Bindable
  protected SummaryItem mSummaryRow;

  /**
   * Called from the subclass with views already taken from its slot array. _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  protected SummaryItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btRemove, ImageView ivIcon, TextView tvNetPrice, TextView tvPrice, TextView tvQty,
      TextView tvTitle, TextView tvUnitNetPrice, TextView tvVat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRemove = btRemove;
    this.ivIcon = ivIcon;
    this.tvNetPrice = tvNetPrice;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvTitle = tvTitle;
    this.tvUnitNetPrice = tvUnitNetPrice;
    this.tvVat = tvVat;
  }

  /**
   * Implementations store the row, mark it dirty and request a rebind so the six texts refresh.
   */
  public abstract void setSummaryRow(@Nullable SummaryItem summaryRow);

  @Nullable
  public SummaryItem getSummaryRow() {
    return mSummaryRow;
  }

  @NonNull
  public static SummaryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SummaryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root; when false, root only supplies layout
    // parameters, as a list adapter usually needs.
    return ViewDataBinding.<SummaryItemViewBinding>inflateInternal(inflater, R.layout.summary_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static SummaryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SummaryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout parameters on the row's root element are not applied.
    return ViewDataBinding.<SummaryItemViewBinding>inflateInternal(inflater, R.layout.summary_item_view, null, false, component);
  }

  @NonNull
  public static SummaryItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SummaryItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of summary_item_view for the cast to this type to hold.
    return (SummaryItemViewBinding)bind(component, view, R.layout.summary_item_view);
  }
}
