package no.peldero.ticketco.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import no.peldero.ticketco.R;

public class FilterTicketStatesAdapter extends RecyclerView.Adapter<FilterTicketStatesAdapter.ViewHolder> {


    private View.OnClickListener mOnClickListener;
    Context mContext;

    public FilterTicketStatesAdapter(Context context, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public FilterTicketStatesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_list_item, parent, false);
        // The listener is attached once per created view, not per bind, and is the same object for
        // all rows.
        view.setOnClickListener(mOnClickListener);
        return new FilterTicketStatesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (position) {
            case 0: // All tickets
                holder.bindView(R.string.all_tickets);
                break;
            case 1: // Checked in tickets
                holder.bindView(R.string.checkedin_tickets);
                break;
            case 2: // New tickets
                holder.bindView(R.string.new_tickets);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Must match the cases in onBindViewHolder; a larger count would leave the extra rows with
        // no title.
        return 3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mFilterTitle;

        ViewHolder(View itemView) {
            super(itemView);

            mFilterTitle = (TextView) itemView;
        }

        public void bindView(int title) {
            mFilterTitle.setText(title);
            // The tag is the int resource id, not the displayed text, so it stays the same
            // whatever the language.
            mFilterTitle.setTag(title);
        }
    }
}
