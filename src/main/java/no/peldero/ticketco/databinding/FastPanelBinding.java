/*
 * Declares typed access to the fast_panel layout's twenty-two views: an icon, the outer panel and
 * table, six table rows with matching label and value text views, and a status text and scan text.
 * It also exposes one bindable ItemEntity. The constructor stores every view once. setItem is
 * abstract so the concrete binding can observe the item and request a rebind, while getItem
 * returns the stored mItem. The static inflate and bind overloads resolve to inflateInternal or
 * bind with the fast_panel layout id, and they use the default component when none is passed.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.models.item.ItemEntity;

public abstract class FastPanelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView lEvent;
    @NonNull
    public final TextView lExpiresAt;
    @NonNull
    public final TextView lRefNum;
    @NonNull
    public final TextView lScan;
    @NonNull
    public final TextView lType;
    @NonNull
    public final TextView lUser;
    @NonNull
    public final RelativeLayout panel;
    @NonNull
    public final TableRow rEvent;
    @NonNull
    public final TableRow rExpiresAt;
    @NonNull
    public final TableRow rRefNum;
    @NonNull
    public final TableRow rScan;
    @NonNull
    public final TableRow rType;
    @NonNull
    public final TableRow rUser;
    @NonNull
    public final TableLayout table;
    @NonNull
    public final TextView tvEvent;
    @NonNull
    public final TextView tvExpiresAt;
    @NonNull
    public final TextView tvRefNum;
    @NonNull
    public final TextView tvScan;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvUser;
    /**
     * Holds the item last passed to setItem and is null until then; the concrete executeBindings
     * passes null text to every bound view while it is null.
     */
    @Bindable
    protected ItemEntity mItem;
    /**
     * The concrete subclass passes 1 as _localFieldCount, which reserves the single observed slot
     * it uses for the item.
     */
    protected FastPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivIcon, TextView lEvent, TextView lExpiresAt, TextView lRefNum, TextView lScan,
        TextView lType, TextView lUser, RelativeLayout panel, TableRow rEvent, TableRow rExpiresAt,
        TableRow rRefNum, TableRow rScan, TableRow rType, TableRow rUser, TableLayout table,
        TextView tvEvent, TextView tvExpiresAt, TextView tvRefNum, TextView tvScan, TextView tvStatus,
        TextView tvType, TextView tvUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.lEvent = lEvent;
        this.lExpiresAt = lExpiresAt;
        this.lRefNum = lRefNum;
        this.lScan = lScan;
        this.lType = lType;
        this.lUser = lUser;
        this.panel = panel;
        this.rEvent = rEvent;
        this.rExpiresAt = rExpiresAt;
        this.rRefNum = rRefNum;
        this.rScan = rScan;
        this.rType = rType;
        this.rUser = rUser;
        this.table = table;
        this.tvEvent = tvEvent;
        this.tvExpiresAt = tvExpiresAt;
        this.tvRefNum = tvRefNum;
        this.tvScan = tvScan;
        this.tvStatus = tvStatus;
        this.tvType = tvType;
        this.tvUser = tvUser;
    }
    /**
     * Implementations must store the item in mItem, because getItem returns that field.
     */
    public abstract void setItem(@Nullable ItemEntity item);
    @Nullable
    public ItemEntity getItem() {
        return mItem;
    }
    @NonNull
    public static FastPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FastPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
        // layout parameters.
        return (FastPanelBinding)ViewDataBinding.<FastPanelBinding>inflateInternal(inflater, no.peldero.ticketco.R.layout.fast_panel, root, attachToRoot, component);
    }
    @NonNull
    public static FastPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FastPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, using the given component.
        return (FastPanelBinding)ViewDataBinding.<FastPanelBinding>inflateInternal(inflater, no.peldero.ticketco.R.layout.fast_panel, null, false, component);
    }
    public static FastPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FastPanelBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated, checking it against the fast_panel layout id.
        return (FastPanelBinding)bind(component, view, no.peldero.ticketco.R.layout.fast_panel);
    }
}
