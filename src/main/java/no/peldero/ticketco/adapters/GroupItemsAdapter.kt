/*
 * Lists items grouped under item-type headers, using two view types. Decorators with no item
 * become header rows, and the rest become GroupItemView rows. The hosting fragment must implement
 * both click and long-click listeners, which are attached to rows. swapData sets mData.
 * setSelectedItem moves a single selection flag between decorators, and updateSafeSpot copies
 * approval flags from fresh entities into the matching displayed items.
 */
package no.peldero.ticketco.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import java.util.Locale
import no.peldero.ticketco.R
import no.peldero.ticketco.core.RoundedTransformation
import no.peldero.ticketco.databinding.GroupHeaderItemBinding
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.image.getFullUrl
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.ui.ItemDecorator
import no.peldero.ticketco.ui.loadImage
import no.peldero.ticketco.ui.widgets.GroupItemView

class GroupItemsAdapter(context: Context, fragment: Fragment, val appDatabase: AppDatabase) :
  RecyclerView.Adapter<GroupItemsAdapter.BaseViewHolder>() {
  private var mOnClickListener: View.OnClickListener
  private var mOnLongClickListener: View.OnLongClickListener
  /**
   * The decorator last passed to setSelectedItem, so its flag can be cleared when another is
   * chosen.
   */
  private var mItemDecorator: ItemDecorator? = null
  private val mContext: Context
  /**
   * Null until swapData is called. getItemCount then reports 0, so the !! accesses in the bind and
   * type methods are not reached.
   */
  private var mData: List<ItemDecorator>? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    val inflater = LayoutInflater.from(mContext)
    // View type 0 is a header and any other value is an item, matching getItemViewType.
    return if (viewType == 0) {
      val view: View = inflater.inflate(R.layout.group_header_item, parent, false)
      view.setOnClickListener(mOnClickListener)
      HeaderItemViewHolder(view)
    } else {
      // Only item rows also get the long-click listener; header rows get just the click listener.
      val view: GroupItemView = GroupItemView(mContext)
      view.setOnClickListener(mOnClickListener)
      view.setOnLongClickListener(mOnLongClickListener)
      ItemViewHolder(view)
    }
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    holder.bindView(mData!![position])
  }

  override fun getItemViewType(position: Int): Int {
    // Example: a decorator whose item is null gives 0 (header), and one with an item gives 1.
    return if (mData!![position].item != null) 1 else 0
  }

  override fun getItemCount(): Int {
    return mData?.size ?: 0
  }

  fun swapData(data: List<ItemDecorator>?) {
    mData = data
    notifyDataSetChanged()
  }

  override fun getItemId(position: Int): Long {
    // Ids come from the item ids. Header rows have no item, so each of them reports 0.
    return mData!![position].item?.id ?: 0
  }

  /**
   * At most one decorator stays flagged, because the previous one is cleared first. No notify call
   * is made here, so rows show the change only when they are rebound.
   */
  fun setSelectedItem(item: ItemDecorator) {
    if (mItemDecorator != null) {
      mItemDecorator!!.itemSelected = false
    }
    mItemDecorator = item
    mItemDecorator!!.itemSelected = true
  }

  /**
   * For each entity, the displayed item with the same id has its safeSpotApproved updated in
   * place. Entities with no match are skipped, and one full refresh follows the loop.
   */
  fun updateSafeSpot(items: List<ItemEntity>) {
    for (entity in items) {
      var item: ItemEntity? = null
      mData?.find { it.item?.id == entity.id }?.let { item = it.item }
      if(item==null){
        continue
      }
      item!!.safeSpotApproved = entity.safeSpotApproved
    }
    notifyDataSetChanged()
  }

  abstract class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    abstract fun bindView(item: ItemDecorator)
  }

  inner class HeaderItemViewHolder(itemView: View?) : BaseViewHolder(itemView) {
    /**
     * Binds the header layout. bindView assumes every header's decorator has a non-null itemType.
     */
    private var mBinding: GroupHeaderItemBinding? = DataBindingUtil.bind(itemView!!)

    override fun bindView(item: ItemDecorator) {
      mBinding!!.tvTitle.text = item.itemType!!.getTranslatedTitle(mContext)
    }
  }

  inner class ItemViewHolder(private val mGroupItemView: GroupItemView) : BaseViewHolder(mGroupItemView) {

    override fun bindView(item: ItemDecorator) {
      mGroupItemView.item = item
      // Only an image value starting with http, compared in lower case, is loaded through Picasso
      // with a placeholder and rounded corners. Anything else, including null, falls back to
      // loadImage with two colour resources.
      if (item.item?.bigImage?.toLowerCase(Locale.getDefault())?.startsWith("http") == true) {
        mGroupItemView.cardImageView.apply {
          // The tint is removed so the loaded photo shows in its own colours.
          imageTintList = null
          scaleType = ImageView.ScaleType.FIT_CENTER

          Picasso.get().load(item.item!!.bigImage.getFullUrl())
              .placeholder(R.drawable.progress_animation)
              .transform(RoundedTransformation(10))
              .into(this)
        }
      } else {
        mGroupItemView.cardImageView.loadImage(item.item, R.color.green2, R.color.darkGrey)
      }
    }

  }

  init {
    // Runs dependency injection into this adapter before the other fields are set.
    AppInjector.getAppComponent().activityComponent().inject(this)
    this.mContext = context
    // Construction fails with a RuntimeException if the fragment lacks either listener interface,
    // since both are attached to rows.
    if (fragment is View.OnClickListener) {
      mOnClickListener = fragment as View.OnClickListener
    } else {
      throw RuntimeException(fragment.javaClass.simpleName + " should implement OnClickListener")
    }

    if (fragment is View.OnLongClickListener) {
      mOnLongClickListener = fragment as View.OnLongClickListener
    } else {
      throw RuntimeException(fragment.javaClass.simpleName + " should implement OnLongClickListener")
    }
    // Stable ids let RecyclerView match rows across refreshes using getItemId.
    setHasStableIds(true)
  }
}
