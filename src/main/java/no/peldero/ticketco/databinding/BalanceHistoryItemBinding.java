/*
 * Abstract binding for the balance_history_item layout: it exposes the row's logo image, its five
 * text views and one bindable HistoryItem. Static factories inflate the layout or bind an existing
 * view through ViewDataBinding, which returns the concrete subclass. Callers hand a HistoryItem to
 * setHistoryItem, and on the next binding pass the subclass copies its fields into the text views.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;
import no.peldero.ticketco.network.responses.HistoryItem;

public abstract class BalanceHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  /**
   * Current row data. Null is allowed, and the subclass then passes null text for the order,
   * amount, title and issuer.
   */
  @Bindable
  protected HistoryItem mHistoryItem;

  protected BalanceHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, TextView tvDate, TextView tvOrder, TextView tvPrice, TextView tvTitle,
      TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvDate = tvDate;
    this.tvOrder = tvOrder;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  /**
   * Implemented by the subclass, which also sets the dirty bit and requests a rebind so the row is
   * redrawn.
   */
  public abstract void setHistoryItem(@Nullable HistoryItem historyItem);

  @Nullable
  public HistoryItem getHistoryItem() {
    return mHistoryItem;
  }

  @NonNull
  public static BalanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BalanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BalanceHistoryItemBinding>inflateInternal(inflater, R.layout.balance_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static BalanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BalanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied and the view stays
    // detached.
    return ViewDataBinding.<BalanceHistoryItemBinding>inflateInternal(inflater, R.layout.balance_history_item, null, false, component);
  }

  @NonNull
  public static BalanceHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BalanceHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from balance_history_item.
    return (BalanceHistoryItemBinding)bind(component, view, R.layout.balance_history_item);
  }
}
