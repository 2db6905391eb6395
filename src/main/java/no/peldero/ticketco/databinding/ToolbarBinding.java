/*
 * Exposes the toolbar layout's navigation ImageView through a typed binding object. The inflate
 * overloads inflate R.layout.toolbar through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view already inflated from that layout. The overloads without a component
 * argument fetch DataBindingUtil's default component and defer to the deprecated ones that take it
 * explicitly, while ToolbarBindingImpl supplies the view to the constructor.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;

/**
 * Binding for R.layout.toolbar; it has no variables, so the views are only exposed for direct use.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass finds by R.id.iv_navigation, so a
   * binding keeps the same view for its whole life.
   */
  @NonNull
  public final ImageView ivNavigation;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; ToolbarBindingImpl
   * passes 0.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNavigation = ivNavigation;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout root is inflated without a ViewGroup to resolve its layout
   * parameters against, and it is attached nowhere.
   */
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, null, false, component);
  }

  public static ToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.toolbar.
    return (ToolbarBinding)bind(component, view, R.layout.toolbar);
  }
}
