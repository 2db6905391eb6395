/*
 * Holds typed references to a radio group and its two radio buttons from the cont_scan_fragment
 * layout. Every inflate and bind form ends in ViewDataBinding with this layout id, with the short
 * forms supplying the default binding component.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;

public abstract class ContScanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbApprove;

  @NonNull
  public final RadioButton rbContScan;

  @NonNull
  public final RadioGroup rgContScan;

  /**
   * rbApprove and rbContScan share a type, so their order in a call decides which field gets which
   * button.
   */
  protected ContScanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbApprove, RadioButton rbContScan, RadioGroup rgContScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbApprove = rbApprove;
    this.rbContScan = rbContScan;
    this.rgContScan = rgContScan;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when it is false, root only
   * supplies layout params.
   */
  @NonNull
  public static ContScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContScanFragmentBinding>inflateInternal(inflater, R.layout.cont_scan_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ContScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached.
    return ViewDataBinding.<ContScanFragmentBinding>inflateInternal(inflater, R.layout.cont_scan_fragment, null, false, component);
  }

  public static ContScanFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContScanFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view from this layout id and casts it to this type.
    return (ContScanFragmentBinding)bind(component, view, R.layout.cont_scan_fragment);
  }
}
