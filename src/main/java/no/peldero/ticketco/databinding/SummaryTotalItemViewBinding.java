/*
 * Gives typed access to the summary total row layout. It holds six views as final fields and one
 * bindable SummaryTotalItem row. The static factories either inflate the layout or bind an
 * existing view, and return the concrete subclass supplied by the data binding library. Each
 * overload without a component argument delegates to the matching overload, passing
 * DataBindingUtil.getDefaultComponent().
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;
import no.peldero.ticketco.modules.balance.SummaryTotalItem;

public abstract class SummaryTotalItemViewBinding extends ViewDataBinding {
  /**
   * Typed as a plain View here, whereas SummaryItemViewBinding types its ivIcon as ImageView.
   */
  @NonNull
  public final View ivIcon;

  @NonNull
  public final TextView l1;

  @NonNull
  public final TextView tvNetPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvVat;

  /**
   * Holds the row given to setSummaryRow. It is null until one is set, and getSummaryRow returns
   * it as is.
   */
  @Bindable
  protected SummaryTotalItem mSummaryRow;

  /**
   * Called from the subclass with views already taken from its slot array. _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  protected SummaryTotalItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivIcon, TextView l1, TextView tvNetPrice, TextView tvPrice, TextView tvQty,
      TextView tvVat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.l1 = l1;
    this.tvNetPrice = tvNetPrice;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvVat = tvVat;
  }

  /**
   * Implementations store the row, mark it dirty and request a rebind.
   */
  public abstract void setSummaryRow(@Nullable SummaryTotalItem summaryRow);

  @Nullable
  public SummaryTotalItem getSummaryRow() {
    return mSummaryRow;
  }

  @NonNull
  public static SummaryTotalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SummaryTotalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root; when false, root only supplies layout
    // parameters.
    return ViewDataBinding.<SummaryTotalItemViewBinding>inflateInternal(inflater, R.layout.summary_total_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static SummaryTotalItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SummaryTotalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SummaryTotalItemViewBinding>inflateInternal(inflater, R.layout.summary_total_item_view, null, false, component);
  }

  @NonNull
  public static SummaryTotalItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SummaryTotalItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of summary_total_item_view for the cast to this type to hold.
    return (SummaryTotalItemViewBinding)bind(component, view, R.layout.summary_total_item_view);
  }
}
