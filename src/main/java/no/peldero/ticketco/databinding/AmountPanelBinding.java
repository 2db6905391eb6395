/*
 * Abstract binding for the amount_panel layout: it holds typed references to the panel's views and
 * one bindable click listener. Its static factories either inflate the layout or attach to a view
 * that already exists, and each one ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.amount_panel, which returns the concrete subclass. Callers then pass a listener through
 * setClicker, and a later binding pass installs it.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;

public abstract class AmountPanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btMinus;

  @NonNull
  public final ImageButton btPlus;

  @NonNull
  public final View center;

  @NonNull
  public final RelativeLayout rlAmountPanel;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvUse;

  /**
   * Click handler read by the subclass during its binding pass. setClicker is abstract so that the
   * subclass can also mark the binding dirty when the handler changes.
   */
  @Bindable
  protected View.OnClickListener mClicker;

  protected AmountPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btMinus, ImageButton btPlus, View center, RelativeLayout rlAmountPanel,
      TextView tvAvailable, TextView tvUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btMinus = btMinus;
    this.btPlus = btPlus;
    this.center = center;
    this.rlAmountPanel = rlAmountPanel;
    this.tvAvailable = tvAvailable;
    this.tvUse = tvUse;
  }

  public abstract void setClicker(@Nullable View.OnClickListener clicker);

  @Nullable
  public View.OnClickListener getClicker() {
    return mClicker;
  }

  @NonNull
  public static AmountPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated views are
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmountPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AmountPanelBinding>inflateInternal(inflater, R.layout.amount_panel, root, attachToRoot, component);
  }

  @NonNull
  public static AmountPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmountPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned view is detached and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<AmountPanelBinding>inflateInternal(inflater, R.layout.amount_panel, null, false, component);
  }

  @NonNull
  public static AmountPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmountPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from amount_panel, because the layout id is what
    // selects the binding class.
    return (AmountPanelBinding)bind(component, view, R.layout.amount_panel);
  }
}
