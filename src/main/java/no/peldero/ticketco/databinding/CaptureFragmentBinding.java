/*
 * Abstract binding for the capture_fragment screen. It exposes the screen's buttons, camera
 * preview frame, reference code field, panels and help texts, plus three nested bindings for the
 * included status panel, progress and fast panel layouts. One bindable click listener serves the
 * whole screen; setClicker is left to the subclass, which sets that listener on several views
 * during a binding pass. The static inflate and bind factories go through ViewDataBinding with
 * R.layout.capture_fragment and return the concrete subclass.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import no.peldero.ticketco.R;
import no.peldero.ticketco.utils.ClearableEditText;

public abstract class CaptureFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btAction;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final ImageButton btClose;

  @NonNull
  public final Button btDone;

  @NonNull
  public final ImageButton btFlash;

  @NonNull
  public final Button btManual;

  @NonNull
  public final Button btSend;

  @NonNull
  public final Button btUncheckAll;

  /**
   * Typed as an ImageView, yet the subclass still gives it the shared click listener.
   */
  @NonNull
  public final ImageView btUpdateDatabase;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final ClearableEditText etRefCode;

  /**
   * Binding of an included layout rather than a plain view; it has its own binding pass, which
   * this binding drives.
   */
  @NonNull
  public final FastPanelBinding fastPanel;

  @NonNull
  public final RecyclerView fastTimeSlotDetails;

  /**
   * Nested binding for the included progress layout. Invalidation, pending checks and lifecycle
   * owner are all forwarded to it by the subclass.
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
   * Nested binding for the included status panel layout, handled the same way as progress.
   */
  @NonNull
  public final StatusPanelLayoutBinding statusPanel;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout timeSlotControls;

  @NonNull
  public final TextView tvHelp1;

  @NonNull
  public final TextView tvHelp2;

  @NonNull
  public final TextView tvHelp3;

  /**
   * One listener is shared by every clickable view this binding wires, so the listener must tell
   * the source views apart itself.
   */
  @Bindable
  protected View.OnClickListener mClicker;

  /**
   * _localFieldCount is the number of observed fields. The subclass passes 3, one for each nested
   * binding.
   */
  protected CaptureFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btAction, Button btCancel, ImageButton btClose, Button btDone, ImageButton btFlash,
      Button btManual, Button btSend, Button btUncheckAll, ImageView btUpdateDatabase,
      FrameLayout cameraPreview, ClearableEditText etRefCode, FastPanelBinding fastPanel,
      RecyclerView fastTimeSlotDetails, ProgressBinding progress, RelativeLayout rlBottomPanel,
      RelativeLayout rlToolbar, RelativeLayout rlTopPanel, StatusPanelLayoutBinding statusPanel,
      ConstraintLayout timeSlotControls, TextView tvHelp1, TextView tvHelp2, TextView tvHelp3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.btCancel = btCancel;
    this.btClose = btClose;
    this.btDone = btDone;
    this.btFlash = btFlash;
    this.btManual = btManual;
    this.btSend = btSend;
    this.btUncheckAll = btUncheckAll;
    this.btUpdateDatabase = btUpdateDatabase;
    this.cameraPreview = cameraPreview;
    this.etRefCode = etRefCode;
    this.fastPanel = fastPanel;
    this.fastTimeSlotDetails = fastTimeSlotDetails;
    this.progress = progress;
    this.rlBottomPanel = rlBottomPanel;
    this.rlToolbar = rlToolbar;
    this.rlTopPanel = rlTopPanel;
    this.statusPanel = statusPanel;
    this.timeSlotControls = timeSlotControls;
    this.tvHelp1 = tvHelp1;
    this.tvHelp2 = tvHelp2;
    this.tvHelp3 = tvHelp3;
  }

  /**
   * The subclass stores the listener, sets its dirty bit and requests a rebind, so the listener is
   * set on the views only on the next pass.
   */
  public abstract void setClicker(@Nullable View.OnClickListener clicker);

  @Nullable
  public View.OnClickListener getClicker() {
    return mClicker;
  }

  @NonNull
  public static CaptureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the screen is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CaptureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CaptureFragmentBinding>inflateInternal(inflater, R.layout.capture_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CaptureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CaptureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and false, so the caller gets a detached root view.
    return ViewDataBinding.<CaptureFragmentBinding>inflateInternal(inflater, R.layout.capture_fragment, null, false, component);
  }

  @NonNull
  public static CaptureFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CaptureFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from capture_fragment.
    return (CaptureFragmentBinding)bind(component, view, R.layout.capture_fragment);
  }
}
