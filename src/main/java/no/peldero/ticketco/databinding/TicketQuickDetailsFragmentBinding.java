/*
 * Holds the views of the ticket quick details layout, 29 in all, and one bindable variable, the
 * click listener kept in mClicker. The constructor copies each view argument into its final field
 * in parameter order, and the concrete subclass must pass views from its mapped slots in that same
 * order. The subclass implements setClicker; getClicker only returns the field. The inflate and
 * bind overloads create or attach the binding through ViewDataBinding, with the plain forms
 * supplying DataBindingUtil.getDefaultComponent().
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;

/**
 * Binding for R.layout.ticket_quick_details_fragment. Only the clicker is bound (to the three
 * buttons); TicketQuickDetailsFragment writes the texts through the fields.
 */
public abstract class TicketQuickDetailsFragmentBinding extends ViewDataBinding {
  /**
   * These fields are public and final: outside code can change what each view shows, while the
   * view references stay fixed once constructed.
   */
  @NonNull
  public final Button btChecked;

  @NonNull
  public final ImageButton btMakePhoto;

  @NonNull
  public final ImageView ivTicketType;

  @NonNull
  public final TextView lEntrance;

  @NonNull
  public final TextView lEvent;

  @NonNull
  public final TextView lExpiresAt;

  @NonNull
  public final TextView lInfo2;

  @NonNull
  public final TextView lRefNum;

  @NonNull
  public final TextView lRow;

  @NonNull
  public final TextView lScanTime;

  @NonNull
  public final TextView lSeat;

  @NonNull
  public final TextView lSection;

  @NonNull
  public final TextView lWhoCheckedIn;

  /**
   * The only layout container among the fields; the rest are buttons, an image and text views.
   */
  @NonNull
  public final ConstraintLayout panelSafeSpot;

  @NonNull
  public final ImageButton tBack;

  @NonNull
  public final TextView tvEntrance;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvExpiresAt;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvQuestions;

  @NonNull
  public final TextView tvRefNum;

  @NonNull
  public final TextView tvRow;

  @NonNull
  public final TextView tvScanTime;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvWhoCheckedIn;

  /**
   * Null until the subclass's setClicker stores a listener; getClicker returns whatever is here.
   */
  @Bindable
  protected View.OnClickListener mClicker;

  /**
   * Arguments are assigned one to one in the listed order, which is alphabetical by field name; a
   * caller that passes views in another order swaps fields of the same type without any error.
   */
  protected TicketQuickDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btChecked, ImageButton btMakePhoto, ImageView ivTicketType,
      TextView lEntrance, TextView lEvent, TextView lExpiresAt, TextView lInfo2, TextView lRefNum,
      TextView lRow, TextView lScanTime, TextView lSeat, TextView lSection, TextView lWhoCheckedIn,
      ConstraintLayout panelSafeSpot, ImageButton tBack, TextView tvEntrance, TextView tvEvent,
      TextView tvExpiresAt, TextView tvInfo, TextView tvInfo2, TextView tvMessage,
      TextView tvQuestions, TextView tvRefNum, TextView tvRow, TextView tvScanTime, TextView tvSeat,
      TextView tvSection, TextView tvUser, TextView tvWhoCheckedIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChecked = btChecked;
    this.btMakePhoto = btMakePhoto;
    this.ivTicketType = ivTicketType;
    this.lEntrance = lEntrance;
    this.lEvent = lEvent;
    this.lExpiresAt = lExpiresAt;
    this.lInfo2 = lInfo2;
    this.lRefNum = lRefNum;
    this.lRow = lRow;
    this.lScanTime = lScanTime;
    this.lSeat = lSeat;
    this.lSection = lSection;
    this.lWhoCheckedIn = lWhoCheckedIn;
    this.panelSafeSpot = panelSafeSpot;
    this.tBack = tBack;
    this.tvEntrance = tvEntrance;
    this.tvEvent = tvEvent;
    this.tvExpiresAt = tvExpiresAt;
    this.tvInfo = tvInfo;
    this.tvInfo2 = tvInfo2;
    this.tvMessage = tvMessage;
    this.tvQuestions = tvQuestions;
    this.tvRefNum = tvRefNum;
    this.tvRow = tvRow;
    this.tvScanTime = tvScanTime;
    this.tvSeat = tvSeat;
    this.tvSection = tvSection;
    this.tvUser = tvUser;
    this.tvWhoCheckedIn = tvWhoCheckedIn;
  }

  /**
   * Abstract: storing the listener and scheduling its use are left to the concrete subclass.
   */
  public abstract void setClicker(@Nullable View.OnClickListener clicker);

  @Nullable
  public View.OnClickListener getClicker() {
    return mClicker;
  }

  /**
   * root, if given, provides layout parameters; attachToRoot true also adds the view to it.
   */
  @NonNull
  public static TicketQuickDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketQuickDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TicketQuickDetailsFragmentBinding>inflateInternal(inflater, R.layout.ticket_quick_details_fragment, root, attachToRoot, component);
  }

  /**
   * No parent: the view is created detached and takes no layout parameters from one.
   */
  @NonNull
  public static TicketQuickDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketQuickDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TicketQuickDetailsFragmentBinding>inflateInternal(inflater, R.layout.ticket_quick_details_fragment, null, false, component);
  }

  /**
   * Attaches to a view tree already inflated from this layout, using the default component.
   */
  public static TicketQuickDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketQuickDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.ticket_quick_details_fragment.
    return (TicketQuickDetailsFragmentBinding)bind(component, view, R.layout.ticket_quick_details_fragment);
  }
}
