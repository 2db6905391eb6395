package no.peldero.ticketco.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import no.peldero.ticketco.R;

public class FilterTicketTypesAdapter extends RecyclerView.Adapter<FilterTicketTypesAdapter.ViewHolder> {

    private final View.OnClickListener mOnClickListener;
    List<String> mData;
    Context mContext;

    public FilterTicketTypesAdapter(Context context, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public FilterTicketTypesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_list_item, parent, false);
        view.setOnClickListener(mOnClickListener);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Empty until swapData supplies a list; a null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    public void swapData(List<String> data) {
        this.mData = data;
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mFilterTitle;

        ViewHolder(View itemView) {
            super(itemView);

            // The root of the inflated layout must itself be a TextView, or this cast fails.
            mFilterTitle = (TextView) itemView;

        }

        public void bindView(String title) {
            mFilterTitle.setText(title);
        }
    }
}
