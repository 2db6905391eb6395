/*
 * Gives typed access to the status panel layout. It holds seven views as final fields and one
 * bindable sync event. The static factories either inflate the layout or bind an existing view,
 * and return the concrete subclass supplied by the data binding library. Each overload without a
 * component argument delegates to the matching overload, passing
 * DataBindingUtil.getDefaultComponent().
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;
import no.peldero.ticketco.bus.SyncEventBus;

public abstract class StatusPanelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlStatusPanel;

  @NonNull
  public final TextView tvLastSync;

  @NonNull
  public final TextView tvSignal;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTicketsCount;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Holds the last event given to setSyncEvent. It is null until one is set, and getSyncEvent
   * returns it as is.
   */
  @Bindable
  protected SyncEventBus.SyncEvent mSyncEvent;

  /**
   * Called from the subclass with views already taken from its slot array. _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  protected StatusPanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlStatusPanel, TextView tvLastSync, TextView tvSignal, TextView tvStatus,
      TextView tvTicketsCount, View v1, View v2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlStatusPanel = rlStatusPanel;
    this.tvLastSync = tvLastSync;
    this.tvSignal = tvSignal;
    this.tvStatus = tvStatus;
    this.tvTicketsCount = tvTicketsCount;
    this.v1 = v1;
    this.v2 = v2;
  }

  /**
   * Implementations store the event, mark it dirty and request a rebind so the texts update.
   */
  public abstract void setSyncEvent(@Nullable SyncEventBus.SyncEvent syncEvent);

  @Nullable
  public SyncEventBus.SyncEvent getSyncEvent() {
    return mSyncEvent;
  }

  @NonNull
  public static StatusPanelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatusPanelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout parameters.
    return ViewDataBinding.<StatusPanelLayoutBinding>inflateInternal(inflater, R.layout.status_panel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StatusPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatusPanelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout parameters on the layout's root element are not applied.
    return ViewDataBinding.<StatusPanelLayoutBinding>inflateInternal(inflater, R.layout.status_panel_layout, null, false, component);
  }

  @NonNull
  public static StatusPanelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatusPanelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of status_panel_layout, or the lookup cannot produce this binding
    // type.
    return (StatusPanelLayoutBinding)bind(component, view, R.layout.status_panel_layout);
  }
}
