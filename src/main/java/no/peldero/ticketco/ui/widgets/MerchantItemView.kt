/*
 * A card widget for one purchasable item that shows its price with a currency symbol, its title,
 * an image, the chosen count and how many remain. Tapping the card adds one unit and tapping the
 * remove control takes one away. Each change goes through the ItemTypeDecorator and then refreshes
 * the count, the yellow header tint and the remaining-stock label. Assigning itemTypeDecorator
 * rebinds everything through updateValues, which chooses between a server image and
 * loadDefaultImage. Every constructor binds the views in setupViewItems before any update can
 * touch them.
 */
package no.peldero.ticketco.ui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.squareup.picasso.Picasso
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.RoundedTransformation
import no.peldero.ticketco.models.image.getFullUrl
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.models.ui.ItemTypeDecorator
import no.peldero.ticketco.ui.getDrawableResForTicketType
import no.peldero.ticketco.utils.getColorStateListCompat

class MerchantItemView : RelativeLayout {

    // Views
    private lateinit var cardImageView: ImageView
    private lateinit var priceView: TextView
    private lateinit var amountView: TextView
    private lateinit var nameView: TextView
    private lateinit var leftView: TextView
    private lateinit var topBackgroundView: View
    private lateinit var removeItemView: View

    /**
     * The yellow tint marks the header while the count is above zero, and the grey tint colours
     * the fallback ticket-type drawable.
     */
    private var greyTint = context?.getColorStateListCompat(R.color.warm_grey)
    private var yellowTint = context?.getColorStateListCompat(R.color.mainYellow)
    private var yellowFilter: PorterDuffColorFilter? = null

    /**
     * Assigning null only hides the remaining label, so the previous price, name and image stay on
     * screen.
     */
    var itemTypeDecorator: ItemTypeDecorator? = null
        set(value) {
            field = value
            updateValues()
        }

    private val appState = AppState.getInstance()
    private val TAG = javaClass.simpleName

    constructor(context: Context) : super(context) {
        setupViewItems(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViewItems(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setupViewItems(context)
    }

    /**
     * The layout must be inflated before the findViewById calls. At construction the decorator is
     * still null, so the closing updateValues only hides the remaining label.
     */
    private fun setupViewItems(context: Context) {
        val yellowTint = context.getColorStateListCompat(R.color.mainYellow)
        yellowFilter = PorterDuffColorFilter(yellowTint?.defaultColor ?: Color.BLACK, PorterDuff.Mode.SRC_ATOP)
        View.inflate(context, R.layout.merchant_item_view, this)
        cardImageView = findViewById(R.id.ivCardImage)
        priceView = findViewById(R.id.tvPrice)
        amountView = findViewById(R.id.tvAmount)
        nameView = findViewById(R.id.tvName)
        leftView = findViewById(R.id.tvLeft)
        topBackgroundView = findViewById(R.id.vTopBackground)
        removeItemView = findViewById(R.id.btRemoveItem)
        setupClickListener()
        updateValues()
    }

    override fun setSelected(selected: Boolean) {
        // Selection is disabled; the view always reports itself as selected
        return
    }

    override fun isSelected(): Boolean {
        return true
    }

    private fun setupClickListener(){
        removeItemView.setOnClickListener {
            decreaseAmount()
        }
        setOnClickListener {
            increaseAmount()
        }
    }

    private fun updateValues() {
        leftView.visibility = View.GONE
        if (itemTypeDecorator != null) {
            val currency = itemTypeDecorator?.itemType?.currency
            // The symbol falls back to "kr" when the territory settings, the currency map or the
            // entry are missing. For example, symbol "kr" and retailPrice 150 display as "kr 150".
            val currencySign = appState.territorySettings?.currencies?.get(currency)?.currencySymbol ?: "kr"
            priceView.text = "$currencySign ${itemTypeDecorator?.itemType?.retailPrice}"
            nameView.text = itemTypeDecorator?.itemType?.title

            // Only a bigImage that starts with "http", in any letter case, is loaded from the
            // network with rounded corners. Anything else, including null, goes to the fallback.
            if (itemTypeDecorator?.itemType?.bigImage?.toLowerCase()?.startsWith("http") == true) {
                // Used when the image comes from the server
                cardImageView.imageTintList = null
                Picasso.get().load(itemTypeDecorator?.itemType?.bigImage.getFullUrl())
                        .transform(RoundedTransformation(10))
                        .into(cardImageView)
            } else {
                loadDefaultImage()
            }

            updateAmountUi()
        }
    }

    fun increaseAmount() {
        // The balance is stock minus the chosen count, with a null stock treated as 0. For
        // example, stock 3 with 3 chosen gives balance 0, so nothing happens and no message
        // appears. The toast shows only when allowIncrease is not true.
        val itemTypeDecorator = itemTypeDecorator ?: return
        if (itemTypeDecorator.allowClick?.allowIncrease == true) {
            val balance = (itemTypeDecorator.itemType?.amount ?: 0L) - itemTypeDecorator.getAmount()
            if (balance > 0) {
                itemTypeDecorator.increaseAmount()
                updateAmountUi()
            }
        } else {
            Toast.makeText(context, "Balance is 0", Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateAmountUi() {
        // This requires a non-null decorator here, and a non-null itemType and stock amount below,
        // or the double-bang operators throw. Every public caller checks the decorator first.
        if (itemTypeDecorator?.getAmount()!! > 0) {
            removeItemView.visibility = View.VISIBLE
            amountView.visibility = View.VISIBLE
            amountView.text = itemTypeDecorator?.getAmount().toString()
            topBackgroundView.backgroundTintList = this.yellowTint
        } else {
            removeItemView.visibility = View.GONE
            amountView.visibility = View.GONE
            amountView.text = "0"
            topBackgroundView.backgroundTintList = null
        }

        // For example, stock 8 with 4 chosen leaves 4, which is 5 or less, so the label reads "4"
        // followed by the STR_LEFT text. Stock 20 with 2 chosen leaves 18, so the label is hidden.
        val itemsLeft = itemTypeDecorator?.itemType?.amount!! - itemTypeDecorator?.getAmount()!!
        if (itemsLeft <= 5) {
            leftView.visibility = View.VISIBLE
            leftView.text = "$itemsLeft ${context.getString(R.string.STR_LEFT)}"
        } else {
            leftView.visibility = View.GONE
        }
    }

    fun decreaseAmount() {
        if (itemTypeDecorator != null) {
            // Any lower bound on the count is left to the decorator. The UI then hides the count
            // and remove control whenever the count is not above zero.
            itemTypeDecorator!!.decreaseAmount()
            updateAmountUi()
        }
    }

    fun resetAmount() {
        if (itemTypeDecorator != null) {
            // updateAmountUi recomputes this label straight away, so it reappears when 5 or fewer
            // remain.
            leftView.visibility = View.GONE
            itemTypeDecorator!!.resetAmount()
            updateAmountUi()
        }
    }

    fun getCardImageView(): ImageView {
        return cardImageView
    }

    fun setCardImageView(cardImageView: ImageView) {
        // This replaces only the reference, so later image loads target the given view instead of
        // the inflated one.
        this.cardImageView = cardImageView
    }

    fun loadDefaultImage() {
        this.cardImageView.imageTintList = null
        val ticketType = itemTypeDecorator?.itemType?.ticketType ?: TicketType.NOT_DEFINED

        val defaultImage = itemTypeDecorator?.itemType?.defaultImage
        val imageResourceId = ticketType.getDrawableResForTicketType()
        // A null or empty default image shows the ticket-type drawable stretched and grey-tinted.
        // Otherwise the URL loads untinted, with a spinner placeholder and the ticket-type
        // drawable shown on error.
        if (TextUtils.isEmpty(defaultImage)) {
            // No default image: show the tinted drawable for the ticket type
            cardImageView.scaleType = ImageView.ScaleType.FIT_XY
            cardImageView.setImageDrawable(context.getDrawable(imageResourceId))
            cardImageView.imageTintList = greyTint
        } else {
            cardImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            Picasso.get().load(defaultImage.getFullUrl())
                    .placeholder(R.drawable.progress_animation)
                    .error(imageResourceId)
                    .into(this.cardImageView)
        }
    }
}
