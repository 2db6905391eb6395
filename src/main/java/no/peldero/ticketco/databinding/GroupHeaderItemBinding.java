/*
 * Declares typed access to the two views of the group_header_item layout, a header RelativeLayout
 * and a title TextView, which the constructor stores once. No bindable variable exists, so callers
 * set the title through tvTitle directly. Every static inflate or bind overload ends in
 * inflateInternal or bind with the group_header_item layout id. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class GroupHeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final TextView tvTitle;
    /**
     * _localFieldCount is handed unchanged to ViewDataBinding as the number of observable slots
     * the concrete subclass tracks.
     */
    protected GroupHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rlHeader, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlHeader = rlHeader;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static GroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated header is added to root; otherwise root only
        // supplies layout parameters.
        return (GroupHeaderItemBinding)ViewDataBinding.<GroupHeaderItemBinding>inflateInternal(inflater, no.peldero.ticketco.R.layout.group_header_item, root, attachToRoot, component);
    }
    @NonNull
    public static GroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so no container lends layout parameters.
        return (GroupHeaderItemBinding)ViewDataBinding.<GroupHeaderItemBinding>inflateInternal(inflater, no.peldero.ticketco.R.layout.group_header_item, null, false, component);
    }
    public static GroupHeaderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GroupHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view that is already inflated, checking it against
        // the group_header_item layout id.
        return (GroupHeaderItemBinding)bind(component, view, no.peldero.ticketco.R.layout.group_header_item);
    }
}
