/*
 * Exposes four views of the multi_ticket_details_fragment layout, along with three bindable
 * variables: an ItemEntity, an ItemValidation and a View.OnClickListener. The views are an
 * included amount panel, an action button, a ticket-type image and a questions text. Each variable
 * has a getter here that returns the stored protected field, and an abstract setter that a
 * subclass must supply. Factories without a component argument pass DataBindingUtil's default
 * component to deprecated variants, which hand the layout resource to ViewDataBinding.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;
import no.peldero.ticketco.models.item.ItemEntity;
import no.peldero.ticketco.models.item.ItemValidation;

public abstract class MultiTicketDetailsFragmentBinding extends ViewDataBinding {
  /**
   * Typed as AmountPanelBinding rather than as a View, so that panel's views are reached through
   * this object.
   */
  @NonNull
  public final AmountPanelBinding amountPanel;

  @NonNull
  public final Button btAction;

  @NonNull
  public final ImageView ivTicketType;

  @NonNull
  public final TextView tvQuestions;

  /**
   * Nullable. getItem returns whatever the subclass setter last stored.
   */
  @Bindable
  protected ItemEntity mItem;

  /**
   * Nullable and separate from mItem, so the item and its validation are set independently.
   */
  @Bindable
  protected ItemValidation mItemValidation;

  /**
   * Nullable. A single listener object serves whichever views the layout wires it to.
   */
  @Bindable
  protected View.OnClickListener mClicker;

  /**
   * The fields are final. Each instance stays bound to the views it was built with.
   */
  protected MultiTicketDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AmountPanelBinding amountPanel, Button btAction, ImageView ivTicketType,
      TextView tvQuestions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountPanel = amountPanel;
    this.btAction = btAction;
    this.ivTicketType = ivTicketType;
    this.tvQuestions = tvQuestions;
  }

  /**
   * getItem only reads mItem back, so this abstract setter is the declared way to change it.
   */
  public abstract void setItem(@Nullable ItemEntity item);

  @Nullable
  public ItemEntity getItem() {
    return mItem;
  }

  public abstract void setItemValidation(@Nullable ItemValidation itemValidation);

  @Nullable
  public ItemValidation getItemValidation() {
    return mItemValidation;
  }

  /**
   * Declared abstract like the other setters. The base class itself never attaches the listener to
   * any view.
   */
  public abstract void setClicker(@Nullable View.OnClickListener clicker);

  @Nullable
  public View.OnClickListener getClicker() {
    return mClicker;
  }

  @NonNull
  public static MultiTicketDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultiTicketDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MultiTicketDetailsFragmentBinding>inflateInternal(inflater, R.layout.multi_ticket_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MultiTicketDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultiTicketDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root unattached and without parent layout params.
    return ViewDataBinding.<MultiTicketDetailsFragmentBinding>inflateInternal(inflater, R.layout.multi_ticket_details_fragment, null, false, component);
  }

  public static MultiTicketDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiTicketDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view tree inflated from multi_ticket_details_fragment.
    return (MultiTicketDetailsFragmentBinding)bind(component, view, R.layout.multi_ticket_details_fragment);
  }
}
