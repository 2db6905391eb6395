/*
 * Holds typed references to the five views of the charge_popup_layout: a bottom panel, cancel and
 * confirm buttons, and two text views. Static inflate and bind methods create the binding or
 * attach it to a view tree. The short forms pass the default binding component to the deprecated
 * component-taking forms, which give the layout id to ViewDataBinding.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;

public abstract class ChargePopupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final TextView l1;

  @NonNull
  public final TextView tvChargeSum;

  /**
   * Stores the views it is given and declares no variables. btCancel and btConfirm share a type,
   * so swapping them in a call would still compile.
   */
  protected ChargePopupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomPanel, Button btCancel, Button btConfirm, TextView l1, TextView tvChargeSum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPanel = bottomPanel;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.l1 = l1;
    this.tvChargeSum = tvChargeSum;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when it is false, root only
   * supplies layout params.
   */
  @NonNull
  public static ChargePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChargePopupLayoutBinding>inflateInternal(inflater, R.layout.charge_popup_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChargePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached from any container.
    return ViewDataBinding.<ChargePopupLayoutBinding>inflateInternal(inflater, R.layout.charge_popup_layout, null, false, component);
  }

  public static ChargePopupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargePopupLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view from this layout id and casts it to this type.
    return (ChargePopupLayoutBinding)bind(component, view, R.layout.charge_popup_layout);
  }
}
