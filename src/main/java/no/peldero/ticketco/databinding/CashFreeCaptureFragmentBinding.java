/*
 * Holds typed references to the views of the cash_free_capture_fragment layout and to the bindings
 * of its three included panels, so callers reach widgets through fields instead of id lookups. An
 * instance comes from one of the static inflate or bind methods. The short forms pass the default
 * binding component on to the component-taking forms, which hand this layout id to
 * ViewDataBinding. The subclass implements setClicker, and the stored mClicker listener is what
 * that subclass later attaches to the clickable buttons.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;
import no.peldero.ticketco.utils.ClearableEditText;

public abstract class CashFreeCaptureFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btClose;

  @NonNull
  public final Button btDone;

  @NonNull
  public final ImageButton btFlash;

  @NonNull
  public final Button btSend;

  @NonNull
  public final ImageView btUpdateDatabase;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final ClearableEditText etRefCode;

  @NonNull
  public final View fadedCover;

  /**
   * A nested binding for an included layout, not a view: the panel's own widgets are reached
   * through its fields.
   */
  @NonNull
  public final FastPanelBinding fastPanel;

  @NonNull
  public final ImageView ivCashFree;

  @NonNull
  public final TextView lCashFree;

  /**
   * Nested binding of the included progress layout.
   */
  @NonNull
  public final ProgressBinding progress;

  @NonNull
  public final RelativeLayout rlBottomPanel;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RelativeLayout rlTopPanel;

  /**
   * Nested binding of the included status panel layout.
   */
  @NonNull
  public final StatusPanelLayoutBinding statusPanel;

  @NonNull
  public final Switch swHistory;

  @NonNull
  public final TextView tvHelp1;

  @NonNull
  public final TextView tvHelp2;

  @NonNull
  public final TextView tvHelp3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bindable, so a change to it can be announced to observers under its property id; it may be
   * null, and getClicker returns it as stored.
   */
  @Bindable
  protected View.OnClickListener mClicker;

  /**
   * Several parameters share a type (two ImageButtons, two Buttons, three RelativeLayouts, four
   * TextViews), so a caller that swaps their order still compiles but wires the wrong widgets.
   * _localFieldCount is the number of local field ids the base class reserves for change tracking.
   */
  protected CashFreeCaptureFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btClose, Button btDone, ImageButton btFlash, Button btSend,
      ImageView btUpdateDatabase, FrameLayout cameraPreview, ClearableEditText etRefCode,
      View fadedCover, FastPanelBinding fastPanel, ImageView ivCashFree, TextView lCashFree,
      ProgressBinding progress, RelativeLayout rlBottomPanel, RelativeLayout rlToolbar,
      RelativeLayout rlTopPanel, StatusPanelLayoutBinding statusPanel, Switch swHistory,
      TextView tvHelp1, TextView tvHelp2, TextView tvHelp3, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.btDone = btDone;
    this.btFlash = btFlash;
    this.btSend = btSend;
    this.btUpdateDatabase = btUpdateDatabase;
    this.cameraPreview = cameraPreview;
    this.etRefCode = etRefCode;
    this.fadedCover = fadedCover;
    this.fastPanel = fastPanel;
    this.ivCashFree = ivCashFree;
    this.lCashFree = lCashFree;
    this.progress = progress;
    this.rlBottomPanel = rlBottomPanel;
    this.rlToolbar = rlToolbar;
    this.rlTopPanel = rlTopPanel;
    this.statusPanel = statusPanel;
    this.swHistory = swHistory;
    this.tvHelp1 = tvHelp1;
    this.tvHelp2 = tvHelp2;
    this.tvHelp3 = tvHelp3;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses store the listener, mark it dirty and schedule a rebind.
   */
  public abstract void setClicker(@Nullable View.OnClickListener clicker);

  @Nullable
  public View.OnClickListener getClicker() {
    return mClicker;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when it is false, root only
   * supplies layout params.
   */
  @NonNull
  public static CashFreeCaptureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout and returns the binding attached to the new root view.
   */
  @NonNull
  @Deprecated
  public static CashFreeCaptureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CashFreeCaptureFragmentBinding>inflateInternal(inflater, R.layout.cash_free_capture_fragment, root, attachToRoot, component);
  }

  /**
   * With no parent, the returned root is detached and its layout params are not resolved against a
   * container.
   */
  @NonNull
  public static CashFreeCaptureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CashFreeCaptureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CashFreeCaptureFragmentBinding>inflateInternal(inflater, R.layout.cash_free_capture_fragment, null, false, component);
  }

  /**
   * Attaches a binding to a view tree already inflated from this layout, using the default
   * component.
   */
  public static CashFreeCaptureFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CashFreeCaptureFragmentBinding bind(@NonNull View view, @Nullable Object component)
  {
    // Resolves the binding for view from this layout id; the cast relies on that layout producing
    // this binding type.
    return (CashFreeCaptureFragmentBinding)bind(component, view, R.layout.cash_free_capture_fragment);
  }
}
