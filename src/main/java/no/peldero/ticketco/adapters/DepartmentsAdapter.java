/*
 * Shows departments as rows with a radio indicator and moves the mark on click. Each row's view
 * carries its Department as a tag. A click clears the last marked holder, reports the tagged
 * department to the listener, then marks the clicked row. On bind, the mark comes from the
 * department selected in the shared AppState, matched by id, so the indicator follows that state
 * after data is swapped or views are reused.
 */
package no.peldero.ticketco.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import no.peldero.ticketco.R;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.databinding.DepartmentItemBinding;
import no.peldero.ticketco.models.department.Department;

public class DepartmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private CurrentDepartmentListener mListener;

    protected List<Department> mData;
    /**
     * The holder last marked by check(), shared by all holders so a click can clear the old mark
     * without scanning the list.
     */
    private ViewHolder mSelectedHolder;

    public DepartmentsAdapter(Context context, CurrentDepartmentListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.department_item, parent, false);
        return new ViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Department department = mData.get(position);
        ((ViewHolder) holder).bindView(department);
    }

    @Override
    public int getItemCount() {
        // Before swapData is first called the list is null, which shows as empty.
        return mData != null ? mData.size() : 0;
    }

    public void swapData(List<Department> data) {
        // Stores the given list reference and redraws every row.
        this.mData = data;
        this.notifyDataSetChanged();
    }

    public interface CurrentDepartmentListener {
        void onDepartmentSelected(final Department department);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private DepartmentItemBinding mBinding;

        public ViewHolder(View v, final CurrentDepartmentListener listener) {
            super(v);

            mBinding = DataBindingUtil.bind(v);

            // With no listener a click does nothing, so the mark never moves without someone being
            // told.
            v.setOnClickListener(view -> {
                if (listener != null) {
                    if (mSelectedHolder != null)
                        mSelectedHolder.unCheck();
                    listener.onDepartmentSelected((Department) view.getTag());
                    check();
                }
            });
        }

        private void unCheck() {
            mBinding.ivRadio.setSelected(false);
        }

        private void check() {
            mBinding.ivRadio.setSelected(true);
            mSelectedHolder = this;
        }

        public void bindView(Department department) {
            mBinding.tvName.setText(department.getName());
            // The click handler reads this tag back, so it must be set on every bind, not only at
            // creation.
            mBinding.getRoot().setTag(department);
            Department selected = AppState.Companion.getInstance().getSelectedDepartment();
            if (selected != null && selected.getId() == department.getId()) {
                check();
            } else {
                unCheck();
            }
        }
    }

}
