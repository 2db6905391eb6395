/*
 * Holds the close button, toolbar and server list of the servers screen plus a bindable click
 * listener. Static helpers inflate R.layout.servers_fragment or bind to a view already inflated
 * from it. The overloads without a component fall back to DataBindingUtil.getDefaultComponent(),
 * and the subclass stores the listener through the abstract setClicker.
 */
package no.peldero.ticketco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import no.peldero.ticketco.R;

public abstract class ServersFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button btClose;
    @NonNull
    public final RelativeLayout rlToolbar;
    @NonNull
    public final RecyclerView rvServers;
    /**
     * Written only through the subclass's setClicker; getClicker reads it back and returns null
     * before the first assignment.
     */
    @Bindable
    protected View.OnClickListener mClicker;

    protected ServersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btClose, RelativeLayout rlToolbar, RecyclerView rvServers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btClose = btClose;
        this.rlToolbar = rlToolbar;
        this.rvServers = rvServers;
    }

    public abstract void setClicker(@Nullable View.OnClickListener Clicker);

    @Nullable
    public View.OnClickListener getClicker() {
        return mClicker;
    }

    @NonNull
    public static ServersFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the screen is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServersFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ServersFragmentBinding>inflateInternal(inflater, R.layout.servers_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ServersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServersFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the layout's root parameters are not resolved against any
        // container.
        return ViewDataBinding.<ServersFragmentBinding>inflateInternal(inflater, R.layout.servers_fragment, null, false, component);
    }

    public static ServersFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from servers_fragment.
        return (ServersFragmentBinding)bind(component, view, R.layout.servers_fragment);
    }
}
