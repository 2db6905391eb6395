/*
 * Gives its fragment typed access to fourteen views of the layout and to one bindable
 * OnClickListener. The constructor only stores the views handed over by
 * WalletMerchandiseListFragmentBindingImpl. setClicker is abstract so the subclass can record the
 * change and schedule the listener assignment, while getClicker reads the shared mClicker field.
 * The non-deprecated inflate and bind overloads fetch DataBindingUtil's default component and pass
 * it on, and inflation always uses R.layout.wallet_merchandise_list_fragment.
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

/**
 * Binding for R.layout.wallet_merchandise_list_fragment. Only the clicker is bound (to the five
 * clickable views); WalletMerchandiseListFragment writes the texts itself.
 */
public abstract class WalletMerchandiseListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomPanel;

  /**
   * One of five views that receive mClicker, together with btChargeByBalance, btChargeByWallet,
   * llInfo and rlToolbarBalance; the binding sets no listener on any other view.
   */
  @NonNull
  public final ImageButton btBack;

  @NonNull
  public final Button btChargeByBalance;

  @NonNull
  public final Button btChargeByWallet;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RelativeLayout rlToolbarBalance;

  /**
   * Both RecyclerViews are only exposed here; the binding sets no adapter or layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView rvGroupsWithItems;

  @NonNull
  public final RecyclerView rvSummary;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final TextView tvItems;

  @NonNull
  public final TextView tvToolbarBalance;

  @NonNull
  public final TextView tvToolbarCard;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvTotal;

  /**
   * Written only by the subclass's setClicker and read by executeBindings, so a value stored here
   * directly would not reach the views until some other change sets a dirty bit.
   */
  @Bindable
  protected View.OnClickListener mClicker;

  /**
   * Views arrive in alphabetical order of field name, not layout order; the subclass maps each to
   * its bindings slot, for example bottomPanel from slot 13 and btBack from slot 1.
   */
  protected WalletMerchandiseListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomPanel, ImageButton btBack,
      Button btChargeByBalance, Button btChargeByWallet, LinearLayout llInfo,
      RelativeLayout rlToolbarBalance, RecyclerView rvGroupsWithItems, RecyclerView rvSummary,
      ConstraintLayout topPanel, TextView tvItems, TextView tvToolbarBalance,
      TextView tvToolbarCard, TextView tvToolbarTitle, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPanel = bottomPanel;
    this.btBack = btBack;
    this.btChargeByBalance = btChargeByBalance;
    this.btChargeByWallet = btChargeByWallet;
    this.llInfo = llInfo;
    this.rlToolbarBalance = rlToolbarBalance;
    this.rvGroupsWithItems = rvGroupsWithItems;
    this.rvSummary = rvSummary;
    this.topPanel = topPanel;
    this.tvItems = tvItems;
    this.tvToolbarBalance = tvToolbarBalance;
    this.tvToolbarCard = tvToolbarCard;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvTotal = tvTotal;
  }

  /**
   * Listeners are not attached when this returns; the subclass only marks clicker dirty and
   * requests a rebind, so the five views pick it up on the next executeBindings.
   */
  public abstract void setClicker(@Nullable View.OnClickListener clicker);

  /**
   * Returns the last listener given to setClicker, or null before any call.
   */
  @Nullable
  public View.OnClickListener getClicker() {
    return mClicker;
  }

  @NonNull
  public static WalletMerchandiseListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletMerchandiseListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WalletMerchandiseListFragmentBinding>inflateInternal(inflater, R.layout.wallet_merchandise_list_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against a ViewGroup.
   */
  @NonNull
  public static WalletMerchandiseListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletMerchandiseListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletMerchandiseListFragmentBinding>inflateInternal(inflater, R.layout.wallet_merchandise_list_fragment, null, false, component);
  }

  public static WalletMerchandiseListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletMerchandiseListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.wallet_merchandise_list_fragment.
    return (WalletMerchandiseListFragmentBinding)bind(component, view, R.layout.wallet_merchandise_list_fragment);
  }
}
