/*
 * Declares the view handles and the bindable item for the season-ticket row layout, and offers
 * static helpers that either inflate that layout or attach to a view already inflated from it.
 * Each helper ends in ViewDataBinding.inflateInternal or bind with R.layout.season_ticket_item,
 * and the overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.peldero.ticketco.R;
import no.peldero.ticketco.models.item.ItemEntity;

public abstract class SeasonTicketItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivSafeSpot;
    @NonNull
    public final ImageView ivTicketType;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvEventName;
    @NonNull
    public final TextView tvItemTypeName;
    @NonNull
    public final TextView tvPeriod;
    @NonNull
    public final TextView tvTitle;
    /**
     * Held here so getItem works for any subclass; storing a new item and scheduling the rebind is
     * left to the subclass's setItem.
     */
    @Bindable
    protected ItemEntity mItem;

    /**
     * Each view goes into the field of the same name. The three ImageViews share a type, as do the
     * five TextViews, so callers must pass them in exactly this order or a view lands in the wrong
     * field.
     */
    protected SeasonTicketItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCheck, ImageView ivSafeSpot, ImageView ivTicketType, TextView tvCode,
            TextView tvEventName, TextView tvItemTypeName, TextView tvPeriod, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.ivSafeSpot = ivSafeSpot;
        this.ivTicketType = ivTicketType;
        this.tvCode = tvCode;
        this.tvEventName = tvEventName;
        this.tvItemTypeName = tvItemTypeName;
        this.tvPeriod = tvPeriod;
        this.tvTitle = tvTitle;
    }

    public abstract void setItem(@Nullable ItemEntity Item);

    @Nullable
    public ItemEntity getItem() {
        return mItem;
    }

    @NonNull
    public static SeasonTicketItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated row is added to root; when false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SeasonTicketItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SeasonTicketItemBinding>inflateInternal(inflater, R.layout.season_ticket_item, root, attachToRoot, component);
    }

    @NonNull
    public static SeasonTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SeasonTicketItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the row's root layout parameters are not
        // resolved against any container.
        return ViewDataBinding.<SeasonTicketItemBinding>inflateInternal(inflater, R.layout.season_ticket_item, null, false, component);
    }

    public static SeasonTicketItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SeasonTicketItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from season_ticket_item.
        return (SeasonTicketItemBinding)bind(component, view, R.layout.season_ticket_item);
    }
}
