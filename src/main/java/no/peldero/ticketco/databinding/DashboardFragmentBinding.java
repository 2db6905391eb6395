/*
 * Holds typed references to the dashboard_fragment views. These are three PolygonalButton fields,
 * four plain Button fields, one ImageView, a toolbar RelativeLayout, three TextViews and four
 * plain View fields named center, centerH, centerV and divider. The class only stores what its
 * constructor receives. Instances come from the static inflate and bind methods, whose short forms
 * pass the default binding component to the deprecated forms that give this layout id to
 * ViewDataBinding.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;
import no.peldero.ticketco.ui.widgets.PolygonalButton;

public abstract class DashboardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btContactUs;

  /**
   * A widget type from the app's own ui.widgets package, not a framework Button.
   */
  @NonNull
  public final PolygonalButton btRoleReports;

  @NonNull
  public final PolygonalButton btRoleSale;

  @NonNull
  public final PolygonalButton btRoleVerify;

  @NonNull
  public final Button btSettings;

  @NonNull
  public final Button btSignOut;

  @NonNull
  public final Button btSyncDatabase;

  /**
   * Typed only as View, so only View methods are available on these fields.
   */
  @NonNull
  public final View center;

  @NonNull
  public final View centerH;

  @NonNull
  public final View centerV;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvDepartments;

  @NonNull
  public final TextView tvLastSyncTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Many parameters share a type (four Buttons, three PolygonalButtons, four Views, three
   * TextViews), so a call that swaps two of them still compiles but puts the wrong view behind a
   * field. _localFieldCount is passed straight to the base class.
   */
  protected DashboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btContactUs, PolygonalButton btRoleReports, PolygonalButton btRoleSale,
      PolygonalButton btRoleVerify, Button btSettings, Button btSignOut, Button btSyncDatabase,
      View center, View centerH, View centerV, View divider, ImageView imageView,
      RelativeLayout rlToolbar, TextView tvDepartments, TextView tvLastSyncTime,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btContactUs = btContactUs;
    this.btRoleReports = btRoleReports;
    this.btRoleSale = btRoleSale;
    this.btRoleVerify = btRoleVerify;
    this.btSettings = btSettings;
    this.btSignOut = btSignOut;
    this.btSyncDatabase = btSyncDatabase;
    this.center = center;
    this.centerH = centerH;
    this.centerV = centerV;
    this.divider = divider;
    this.imageView = imageView;
    this.rlToolbar = rlToolbar;
    this.tvDepartments = tvDepartments;
    this.tvLastSyncTime = tvLastSyncTime;
    this.tvUserName = tvUserName;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when it is false, root only
   * supplies layout params.
   */
  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardFragmentBinding>inflateInternal(inflater, R.layout.dashboard_fragment, root, attachToRoot, component);
  }

  /**
   * With no parent, the returned root is detached from any container.
   */
  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardFragmentBinding>inflateInternal(inflater, R.layout.dashboard_fragment, null, false, component);
  }

  /**
   * Attaches a binding to a view tree already inflated from this layout, using the default
   * component.
   */
  public static DashboardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DashboardFragmentBinding)bind(component, view, R.layout.dashboard_fragment);
  }
}
