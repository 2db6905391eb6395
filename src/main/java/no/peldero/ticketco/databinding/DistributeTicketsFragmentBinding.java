/*
 * Declares typed access to the distribute_tickets_fragment layout: the email and phone fields, the
 * phone-code spinner, the send and skip buttons and their bottom panel. It also adds one bindable
 * click listener. The constructor stores the six views once. setClicker is left abstract so the
 * concrete binding can mark its dirty bit and request a rebind, while getClicker only reads the
 * protected field. The inflate and bind overloads resolve to inflateInternal or bind with this
 * layout's id, and they use the default component when none is given.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DistributeTicketsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final Button btSend;
    @NonNull
    public final Button btSkip;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final Spinner spPhoneCodes;
    @Bindable
    protected View.OnClickListener mClicker;
    protected DistributeTicketsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomPanel, Button btSend, Button btSkip, EditText etEmail, EditText etPhone,
        Spinner spPhoneCodes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomPanel = bottomPanel;
        this.btSend = btSend;
        this.btSkip = btSkip;
        this.etEmail = etEmail;
        this.etPhone = etPhone;
        this.spPhoneCodes = spPhoneCodes;
    }
    /**
     * Implementations must store the listener in mClicker, because getClicker returns that field.
     */
    public abstract void setClicker(@Nullable View.OnClickListener clicker);
    @Nullable
    public View.OnClickListener getClicker() {
        return mClicker;
    }
    @NonNull
    public static DistributeTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DistributeTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; otherwise root only lends
        // layout parameters.
        return (DistributeTicketsFragmentBinding)ViewDataBinding.<DistributeTicketsFragmentBinding>inflateInternal(inflater, no.peldero.ticketco.R.layout.distribute_tickets_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static DistributeTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DistributeTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent or attachment, using whichever component the caller passes.
        return (DistributeTicketsFragmentBinding)ViewDataBinding.<DistributeTicketsFragmentBinding>inflateInternal(inflater, no.peldero.ticketco.R.layout.distribute_tickets_fragment, null, false, component);
    }
    public static DistributeTicketsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DistributeTicketsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated, checking it against the
        // distribute_tickets_fragment layout id.
        return (DistributeTicketsFragmentBinding)bind(component, view, no.peldero.ticketco.R.layout.distribute_tickets_fragment);
    }
}
