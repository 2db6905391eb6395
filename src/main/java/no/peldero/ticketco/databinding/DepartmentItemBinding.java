/*
 * Declares typed access to the department_item layout: a radio view, the row layout and the name
 * text, each stored once by the constructor. Every static inflate overload ends in
 * inflateInternal, and every bind overload ends in bind, both with the department_item layout id.
 * Overloads without a component argument pass DataBindingUtil's default component. No bindable
 * variable is declared, so callers set the row's content through the public fields directly.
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

public abstract class DepartmentItemBinding extends ViewDataBinding {
    @NonNull
    public final View ivRadio;
    @NonNull
    public final RelativeLayout rlLine;
    @NonNull
    public final TextView tvName;
    /**
     * _localFieldCount is the number of observable slots the concrete subclass tracks, and it is
     * handed unchanged to ViewDataBinding.
     */
    protected DepartmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View ivRadio, RelativeLayout rlLine, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRadio = ivRadio;
        this.rlLine = rlLine;
        this.tvName = tvName;
    }
    @NonNull
    public static DepartmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DepartmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
        // layout parameters for the new view.
        return (DepartmentItemBinding)ViewDataBinding.<DepartmentItemBinding>inflateInternal(inflater, no.peldero.ticketco.R.layout.department_item, root, attachToRoot, component);
    }
    @NonNull
    public static DepartmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DepartmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so no container supplies layout parameters to
        // the returned root.
        return (DepartmentItemBinding)ViewDataBinding.<DepartmentItemBinding>inflateInternal(inflater, no.peldero.ticketco.R.layout.department_item, null, false, component);
    }
    public static DepartmentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DepartmentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view that is already inflated, checking it against
        // the department_item layout id.
        return (DepartmentItemBinding)bind(component, view, no.peldero.ticketco.R.layout.department_item);
    }
}
