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
import no.peldero.ticketco.core.Server;
import no.peldero.ticketco.databinding.ItemWithRadioBinding;

public class ServersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private CurrentServerListener mListener;

    protected List<Server> mData;
    private ViewHolder mSelectedHolder;

    public ServersAdapter(Context context, CurrentServerListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_with_radio, parent, false);
        return new ViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows exist only after swapData, since getItemCount is zero while mData is null.
        Server server = mData.get(position);
        ((ViewHolder) holder).bindView(server);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public void swapData(List<Server> data) {
        this.mData = data;
        this.notifyDataSetChanged();
    }

    public interface CurrentServerListener {
        void onServerSelected(final Server server);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private ItemWithRadioBinding mBinding;

        public ViewHolder(View v, final CurrentServerListener listener) {
            super(v);

            mBinding = DataBindingUtil.bind(v);

            v.setOnClickListener(view -> {
                // With a null listener a click changes nothing, not even the mark.
                if (listener != null) {
                    if (mSelectedHolder != null)
                        mSelectedHolder.unCheck();
                    listener.onServerSelected((Server) view.getTag());
                    check();
                }
            });
        }

        private void unCheck() {
            mBinding.ivRadio.setSelected(false);
        }

        private void check() {
            mBinding.ivRadio.setSelected(true);
            // Remembered so that the next click can clear this row's mark.
            mSelectedHolder = this;
        }

        public void bindView(Server server) {
            mBinding.tvName.setText(server.getServerName());
            mBinding.getRoot().setTag(server);
            Server selected = AppState.Companion.getInstance().getSelectedServer();
            // Ids are compared, not objects, so a different Server instance with the same id is
            // still shown as selected.
            if (selected != null && selected.getId() == server.getId()) {
                check();
            } else {
                unCheck();
            }
        }
    }

}
