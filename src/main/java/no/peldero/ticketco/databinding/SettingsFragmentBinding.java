/*
 * Declares the view handles and the bindable click listener for the settings screen. These are a
 * close button, switches for cash-free mode and daily time slots, and rows and text lines for the
 * server, the printers, the terminal, synchronization and app version. Static helpers inflate
 * R.layout.settings_fragment or bind to an existing view, and the overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The listener is stored in mClicker through the
 * abstract setClicker, so the subclass decides which views receive it.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button btClose;
    @NonNull
    public final ImageView ivCachFree;
    /**
     * These four handles are typed as plain View, so a caller needs a cast before using any
     * widget-specific method on them.
     */
    @NonNull
    public final View lFiscalPrinterSettings;
    @NonNull
    public final View lServer;
    @NonNull
    public final View lTerminalSettings;
    @NonNull
    public final View lTicketsPrinterSettings;
    @NonNull
    public final RelativeLayout llCashFree;
    @NonNull
    public final LinearLayout llContScan;
    @NonNull
    public final RelativeLayout llDailyTimeSlots;
    @NonNull
    public final RelativeLayout rlToolbar;
    /**
     * Both switches are exposed as fields only; the one bindable value in this class is the
     * listener, so their checked state is set and read by whoever holds the binding.
     */
    @NonNull
    public final SwitchCompat swCashFree;
    @NonNull
    public final SwitchCompat swDailyTimeSlots;
    @NonNull
    public final TextView tvAdditionalInfo;
    @NonNull
    public final TextView tvAppVersion;
    @NonNull
    public final TextView tvCashFree;
    @NonNull
    public final TextView tvContScan;
    @NonNull
    public final TextView tvDailyTimeSlots;
    @NonNull
    public final TextView tvEraseAndSyncDatabase;
    @NonNull
    public final TextView tvFiscalPrinterSettings;
    @NonNull
    public final TextView tvLastSynchronization;
    @NonNull
    public final TextView tvProductDeclaration;
    @NonNull
    public final TextView tvServer;
    @NonNull
    public final TextView tvTerminalSettings;
    @NonNull
    public final TextView tvTicketsPrinterSettings;
    /**
     * Null until the subclass's setClicker assigns it; getClicker returns whatever was stored
     * last.
     */
    @Bindable
    protected View.OnClickListener mClicker;

    /**
     * The subclass must pass views in this order. Four arguments share the View type, three
     * RelativeLayout, two SwitchCompat and twelve TextView, so a swapped pair still compiles but
     * stores the wrong view in a field.
     */
    protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btClose, ImageView ivCachFree, View lFiscalPrinterSettings, View lServer,
            View lTerminalSettings, View lTicketsPrinterSettings, RelativeLayout llCashFree,
            LinearLayout llContScan, RelativeLayout llDailyTimeSlots, RelativeLayout rlToolbar,
            SwitchCompat swCashFree, SwitchCompat swDailyTimeSlots, TextView tvAdditionalInfo,
            TextView tvAppVersion, TextView tvCashFree, TextView tvContScan,
            TextView tvDailyTimeSlots, TextView tvEraseAndSyncDatabase,
            TextView tvFiscalPrinterSettings, TextView tvLastSynchronization,
            TextView tvProductDeclaration, TextView tvServer, TextView tvTerminalSettings,
            TextView tvTicketsPrinterSettings) {
        // _localFieldCount tells the base class how many observable objects the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.btClose = btClose;
        this.ivCachFree = ivCachFree;
        this.lFiscalPrinterSettings = lFiscalPrinterSettings;
        this.lServer = lServer;
        this.lTerminalSettings = lTerminalSettings;
        this.lTicketsPrinterSettings = lTicketsPrinterSettings;
        this.llCashFree = llCashFree;
        this.llContScan = llContScan;
        this.llDailyTimeSlots = llDailyTimeSlots;
        this.rlToolbar = rlToolbar;
        this.swCashFree = swCashFree;
        this.swDailyTimeSlots = swDailyTimeSlots;
        this.tvAdditionalInfo = tvAdditionalInfo;
        this.tvAppVersion = tvAppVersion;
        this.tvCashFree = tvCashFree;
        this.tvContScan = tvContScan;
        this.tvDailyTimeSlots = tvDailyTimeSlots;
        this.tvEraseAndSyncDatabase = tvEraseAndSyncDatabase;
        this.tvFiscalPrinterSettings = tvFiscalPrinterSettings;
        this.tvLastSynchronization = tvLastSynchronization;
        this.tvProductDeclaration = tvProductDeclaration;
        this.tvServer = tvServer;
        this.tvTerminalSettings = tvTerminalSettings;
        this.tvTicketsPrinterSettings = tvTicketsPrinterSettings;
    }

    public abstract void setClicker(@Nullable View.OnClickListener Clicker);

    @Nullable
    public View.OnClickListener getClicker() {
        return mClicker;
    }

    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the screen to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated with no parent and not attached, so the root's layout parameters are not
        // resolved against a container.
        return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, null, false, component);
    }

    public static SettingsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast, so the view must come from settings_fragment.
        return (SettingsFragmentBinding)bind(component, view, R.layout.settings_fragment);
    }
}
