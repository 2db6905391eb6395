/*
 * Entry points for getting a binding of a layout that exposes no views or variables, only its
 * root. The inflate overloads create the views from R.layout.ticket_details_2_fragment and bind
 * attaches to views already inflated from it; each plain overload adds
 * DataBindingUtil.getDefaultComponent() and calls its deprecated form, which hands the layout id
 * to ViewDataBinding so that the concrete subclass is built.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;

/**
 * Binding for R.layout.ticket_details_2_fragment; the layout has no variables and no views with
 * ids, so only the root is held.
 */
public abstract class TicketDetails2FragmentBinding extends ViewDataBinding {
  /**
   * Only forwards its arguments; there are no fields to set.
   */
  protected TicketDetails2FragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TicketDetails2FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root, when given, supplies layout parameters; attachToRoot decides whether the view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketDetails2FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TicketDetails2FragmentBinding>inflateInternal(inflater, R.layout.ticket_details_2_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TicketDetails2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout parameters from.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketDetails2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TicketDetails2FragmentBinding>inflateInternal(inflater, R.layout.ticket_details_2_fragment, null, false, component);
  }

  public static TicketDetails2FragmentBinding bind(@NonNull View view) {
    // Wraps views already inflated from this layout rather than creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketDetails2FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.ticket_details_2_fragment.
    return (TicketDetails2FragmentBinding)bind(component, view, R.layout.ticket_details_2_fragment);
  }
}
