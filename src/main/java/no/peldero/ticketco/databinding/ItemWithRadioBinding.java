/*
 * Exposes typed references to the four views of the item_with_radio layout, with static factories
 * to inflate or bind it. It declares no bindable variables, so callers fill and style the views
 * directly through the public fields. Overloads without a component pass DataBindingUtil's default
 * component on to deprecated variants, which hand the layout resource to ViewDataBinding.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;

public abstract class ItemWithRadioBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivRadio;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass resolves the views and passes them in. The fields are final for the life of the
   * binding.
   */
  protected ItemWithRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivRadio, RelativeLayout rlLine, TextView tvCaption, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRadio = ivRadio;
    this.rlLine = rlLine;
    this.tvCaption = tvCaption;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemWithRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWithRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWithRadioBinding>inflateInternal(inflater, R.layout.item_with_radio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWithRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWithRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root unattached and without parent layout params.
    return ViewDataBinding.<ItemWithRadioBinding>inflateInternal(inflater, R.layout.item_with_radio, null, false, component);
  }

  public static ItemWithRadioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWithRadioBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree inflated from item_with_radio.
    return (ItemWithRadioBinding)bind(component, view, R.layout.item_with_radio);
  }
}
