package no.peldero.ticketco.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import no.peldero.ticketco.R;
import no.peldero.ticketco.databinding.ItemTypeGroupItemBinding;
import no.peldero.ticketco.di.AppInjector;
import no.peldero.ticketco.models.ui.ClicksBlockHolder;
import no.peldero.ticketco.models.ui.ItemTypeDecorator;
import no.peldero.ticketco.ui.widgets.MerchantItemView;

public class MerchandiseGroupsAndItemsAdapter extends RecyclerView.Adapter<MerchandiseGroupsAndItemsAdapter.ItemViewHolder> {

    private static final String TAG = "MerchandiseGroupsAndItemsAdapter";
    private final Context mContext;
    private List<ItemTypeDecorator> mData;

    private View.OnClickListener onGroupClick;
    private View.OnClickListener onGroupClearClick;

    private ClicksBlockHolder mClicksBlockHolder;

    public MerchandiseGroupsAndItemsAdapter(Context context, View.OnClickListener onGroupClick, View.OnClickListener onGroupClearClick) {
        AppInjector.appComponent.activityComponent().inject(this);
        this.mContext = context;
        this.onGroupClick = onGroupClick;
        this.onGroupClearClick = onGroupClearClick;
        // Stable ids come from getItemId, letting RecyclerView keep views matched to decorators
        // across notifyDataSetChanged.
        setHasStableIds(true);
    }

    @Override
    public MerchandiseGroupsAndItemsAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // These numbers must match the ones returned by getItemViewType.
        switch (viewType) {
            case 0: // group
                view = inflater.inflate(R.layout.item_type_group_item, parent, false);
                return new GroupViewHolder(view);
            case 1: // item type
                // Item rows use a MerchantItemView created in code, with no layout file.
                MerchantItemView merchantItemView = new MerchantItemView(mContext);
                return new ItemTypeViewHolder(merchantItemView);
            case 2: // separator
                view = inflater.inflate(R.layout.item_type_separator_item, parent, false);
                return new SeparatorHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(MerchandiseGroupsAndItemsAdapter.ItemViewHolder holder, int position) {
        ItemTypeDecorator data = mData.get(position);
        // Done on every bind, so a decorator gets the holder that is current at bind time; it is
        // null if setClicksBlockHolder was never called.
        data.setAllowClick(mClicksBlockHolder);
        holder.bindView(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Any decorator type other than GROUP or ITEM_TYPE is drawn as a separator.
        switch (mData.get(position).getDecoratorType()) {
            case GROUP:
                return 0;
            case ITEM_TYPE:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Only rows bound after this call pass the new holder on to their decorators.
     */
    public void setClicksBlockHolder(ClicksBlockHolder clicksBlockHolder) {
        this.mClicksBlockHolder = clicksBlockHolder;
    }

    public ClicksBlockHolder getClicksBlockHolder() {
        return mClicksBlockHolder;
    }

    public void swapData(List<ItemTypeDecorator> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        ItemTypeDecorator item = mData.get(position);
        // A null entry gets id 0; other ids should be unique for stable ids to match rows
        // correctly.
        return item == null ? 0 : item.getId();
    }

    abstract class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bindView(ItemTypeDecorator itemType);
    }

    class ItemTypeViewHolder extends ItemViewHolder {

        private final MerchantItemView mMerchantItemView;

        public ItemTypeViewHolder(MerchantItemView itemView) {
            super(itemView);
            mMerchantItemView = itemView;
        }

        @Override
        protected void bindView(ItemTypeDecorator itemType) {
            mMerchantItemView.setItemTypeDecorator(itemType);
        }
    }

    class SeparatorHolder extends ItemViewHolder {
        SeparatorHolder(View view) {
            super(view);

        }

        /**
         * Separators show no data, so binding does nothing.
         */
        @Override
        protected void bindView(ItemTypeDecorator itemType) {
        }
    }

    class GroupViewHolder extends ItemViewHolder {

        private final ItemTypeGroupItemBinding mBinding;

        GroupViewHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);

            view.setOnClickListener(onGroupClick);
            // DataBindingUtil.bind can return null for a view without a binding; the clear button
            // is wired only when the binding exists.
            if (mBinding != null)
                mBinding.btRemoveItem.setOnClickListener(onGroupClearClick);

            view.setOnClickListener(onGroupClick);
        }

        @Override
        protected void bindView(ItemTypeDecorator itemType) {
            mBinding.setItemTypeDecorator(itemType);
            // The tag lets the group listeners find which decorator was clicked.
            mBinding.getRoot().setTag(itemType);
        }
    }
}
