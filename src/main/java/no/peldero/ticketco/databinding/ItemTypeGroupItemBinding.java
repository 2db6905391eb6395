/*
 * Holds typed references to the four views of the item_type_group_item layout, along with the
 * bindable ItemTypeDecorator variable. It also offers static factories that inflate or bind that
 * layout. Each overload without a component argument passes DataBindingUtil's default component to
 * a deprecated sibling. That sibling hands the layout resource to ViewDataBinding, which builds
 * the concrete binding. The decorator is written only through the abstract setItemTypeDecorator,
 * and getItemTypeDecorator reads it back from mItemTypeDecorator.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;
import no.peldero.ticketco.models.ui.ItemTypeDecorator;

public abstract class ItemTypeGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btRemoveItem;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ConstraintLayout vTopBackground;

  /**
   * May be null. The getter returns it exactly as the subclass setter stored it.
   */
  @Bindable
  protected ItemTypeDecorator mItemTypeDecorator;

  /**
   * The subclass locates the views and passes them in. The references are final, so one binding
   * stays tied to one inflated view tree.
   */
  protected ItemTypeGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btRemoveItem, TextView tvAmount, TextView tvName, ConstraintLayout vTopBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRemoveItem = btRemoveItem;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.vTopBackground = vTopBackground;
  }

  /**
   * In ItemTypeGroupItemBindingImpl this stores the value, sets a dirty bit and requests a rebind.
   * The views change later, in executeBindings, not inside this call.
   */
  public abstract void setItemTypeDecorator(@Nullable ItemTypeDecorator itemTypeDecorator);

  @Nullable
  public ItemTypeDecorator getItemTypeDecorator() {
    return mItemTypeDecorator;
  }

  @NonNull
  public static ItemTypeGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form: the same inflation with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTypeGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTypeGroupItemBinding>inflateInternal(inflater, R.layout.item_type_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTypeGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTypeGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the new root gets no parent layout params and is not
    // attached anywhere.
    return ViewDataBinding.<ItemTypeGroupItemBinding>inflateInternal(inflater, R.layout.item_type_group_item, null, false, component);
  }

  public static ItemTypeGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTypeGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that was already inflated from item_type_group_item, instead of inflating
    // a new one.
    return (ItemTypeGroupItemBinding)bind(component, view, R.layout.item_type_group_item);
  }
}
