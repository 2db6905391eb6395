/*
 * Holds typed references to thirteen views of the merchandise_list_fragment layout: a top and a
 * bottom panel, two toolbar texts, two RecyclerViews, the balance, sum and transaction texts, and
 * the back button, charge button and info layout. It also holds one bindable click listener.
 * Factories without a component argument pass DataBindingUtil's default component to deprecated
 * variants, which give the layout resource to ViewDataBinding. setClicker is abstract. In
 * MerchandiseListFragmentBindingImpl it stores the listener in mClicker and, on the next binding
 * pass, attaches it to the back button, charge button and info layout.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import no.peldero.ticketco.R;

public abstract class MerchandiseListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final ImageButton btBack;

  @NonNull
  public final Button btCharge;

  @NonNull
  public final TextView l1;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Only exposed here. Adapters and layout managers for both lists are not set by this class.
   */
  @NonNull
  public final RecyclerView rvGroupsWithItems;

  @NonNull
  public final RecyclerView rvSummary;

  @NonNull
  public final ConstraintLayout topPanel;

  /**
   * These text views receive no binding expressions; any text shown in them comes from code
   * holding this binding.
   */
  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvToolbarLine1;

  @NonNull
  public final TextView tvToolbarLine2;

  @NonNull
  public final TextView tvTransactionId;

  /**
   * One listener is shared by btBack, btCharge and llInfo, so it has to tell them apart by the
   * View it receives.
   */
  @Bindable
  protected View.OnClickListener mClicker;

  /**
   * The subclass passes the views in the order of these parameters, which differs from the order
   * of their binding slots.
   */
  protected MerchandiseListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomPanel, ImageButton btBack, Button btCharge,
      TextView l1, LinearLayout llInfo, RecyclerView rvGroupsWithItems, RecyclerView rvSummary,
      ConstraintLayout topPanel, TextView tvBalance, TextView tvSum, TextView tvToolbarLine1,
      TextView tvToolbarLine2, TextView tvTransactionId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPanel = bottomPanel;
    this.btBack = btBack;
    this.btCharge = btCharge;
    this.l1 = l1;
    this.llInfo = llInfo;
    this.rvGroupsWithItems = rvGroupsWithItems;
    this.rvSummary = rvSummary;
    this.topPanel = topPanel;
    this.tvBalance = tvBalance;
    this.tvSum = tvSum;
    this.tvToolbarLine1 = tvToolbarLine1;
    this.tvToolbarLine2 = tvToolbarLine2;
    this.tvTransactionId = tvTransactionId;
  }

  /**
   * The implementation defers the actual setOnClickListener calls to executeBindings. The views do
   * not react until that pass runs.
   */
  public abstract void setClicker(@Nullable View.OnClickListener clicker);

  @Nullable
  public View.OnClickListener getClicker() {
    // Returns the stored listener, which may be null.
    return mClicker;
  }

  @NonNull
  public static MerchandiseListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MerchandiseListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MerchandiseListFragmentBinding>inflateInternal(inflater, R.layout.merchandise_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MerchandiseListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MerchandiseListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root is neither attached nor given parent layout params.
    return ViewDataBinding.<MerchandiseListFragmentBinding>inflateInternal(inflater, R.layout.merchandise_list_fragment, null, false, component);
  }

  public static MerchandiseListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MerchandiseListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree that was already inflated from merchandise_list_fragment.
    return (MerchandiseListFragmentBinding)bind(component, view, R.layout.merchandise_list_fragment);
  }
}
