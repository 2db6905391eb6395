/*
 * Exposes the profile screen's button, texts and department list as final fields set once by the
 * constructor, and offers static inflate and bind entry points. Each entry point without a
 * component forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(). That twin
 * hands R.layout.profile_fragment to ViewDataBinding's inflateInternal or bind.
 * ProfileFragmentBindingImpl fills the fields from its mapped views.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import no.peldero.ticketco.R;

/**
 * Binding for R.layout.profile_fragment; it has no variables, so the views are only exposed for
 * direct use.
 */
public abstract class ProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btDone;

  @NonNull
  public final RecyclerView rvDepartments;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvGates;

  @NonNull
  public final TextView tvPrimary;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvValidate;

  /**
   * Views arrive already cast; the parameter order here fixes the order in which the subclass must
   * pass them.
   */
  protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btDone, RecyclerView rvDepartments, TextView tvAdmin, TextView tvGates,
      TextView tvPrimary, TextView tvReport, TextView tvSell, TextView tvValidate) {
    // _localFieldCount is the number of observed objects; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btDone = btDone;
    this.rvDepartments = rvDepartments;
    this.tvAdmin = tvAdmin;
    this.tvGates = tvGates;
    this.tvPrimary = tvPrimary;
    this.tvReport = tvReport;
    this.tvSell = tvSell;
    this.tvValidate = tvValidate;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to it.
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, null, false, component);
  }

  public static ProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.profile_fragment.
    return (ProfileFragmentBinding)bind(component, view, R.layout.profile_fragment);
  }
}
