/*
 * A RecyclerView adapter for a flat list that mixes header strings with SProduct rows, choosing
 * the view type per position by whether the item is an SProduct. The host pushes in the list
 * through items and the cart counts through cartQuantities, and each setter redraws every row. A
 * product row looks up its count in cartQuantities by product id. Its +/− buttons report to the
 * ProductClickListener, which changes the cart; the adapter only displays the result.
 */
package com.galtatia.categoryAndMenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.databinding.ListItemProductBinding
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.util.FrescoClient

/**
 * The rows of a menu: a category's name ([String]) followed by its products ([SProduct]), each
 * with its prices, veg mark, how many the cart holds and +/−; a sold-out product can't be added.
 */
class MenuProductsAdapter(private val listener: ProductClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ProductClickListener {
        fun onProductIncrement(product: SProduct)
        /**
         * The quantity passed is the one the row showed when it was last bound, not a value
         * re-read at click time.
         */
        fun onProductDecrement(quantity: Int, product: SProduct)
    }

    var items: List<Any> = emptyList()
        set(value) {
            field = value
            // No diff is computed, so every visible row is rebound on each assignment.
            notifyDataSetChanged()
        }

    /** How many of each product (by id) the cart holds. */
    var cartQuantities: Map<Int, Int> = emptyMap()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Anything that is not an SProduct counts as a header; onBindViewHolder then casts it to
     * String, so any other item type throws ClassCastException there.
     */
    override fun getItemViewType(position: Int) = if (items[position] is SProduct) TYPE_PRODUCT else TYPE_HEADER

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_PRODUCT) ProductViewHolder(ListItemProductBinding.inflate(inflater, parent, false))
        else object : RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_menu_header, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Header rows cast their root view to TextView, so the root of list_item_menu_header has
        // to be a TextView.
        if (holder is ProductViewHolder && item is SProduct) holder.bind(item) else (holder.itemView as TextView).text = item as String
    }

    inner class ProductViewHolder(private val binding: ListItemProductBinding) : RecyclerView.ViewHolder(binding.root) {
        private val buttons = binding.relativeButtons.root
        private val add = buttons.findViewById<TextView>(R.id.button_add)!!
        private val remove = buttons.findViewById<TextView>(R.id.button_remove)!!
        private val quantityText = buttons.findViewById<TextView>(R.id.text_quantity)!!

        fun bind(product: SProduct) {
            // Takes the selected size, else the first size, else null. For example, sizes S at 100
            // and M at 150 with M selected give M and a price of 150. With no sizes, the product's
            // own price is used.
            val size = product.productSizes?.firstOrNull { it.isSelected } ?: product.productSizes?.firstOrNull()
            val price = size?.price ?: product.price
            binding.textName.text = product.label
            binding.textPrice.text = binding.root.context.getString(R.string.msg_price, price)
            // The struck-out price shows only when a size's marked price is above the price shown.
            // For example, marked 200 over 150 shows it, and marked 150 over 150 hides it. Without
            // a size it stays hidden even though its text is set to 0 below.
            binding.textPriceStrike.visibility = if (size != null && size.marked_price > price) View.VISIBLE else View.GONE
            binding.textPriceStrike.text = binding.root.context.getString(R.string.msg_price, size?.marked_price ?: 0)
            // Veg when any tag equals "veg" ignoring case. Null or non-matching tags show the
            // non-veg mark instead.
            val veg = product.tags?.any { it.equals("veg", true) } == true
            binding.imageVeg.visibility = if (veg) View.VISIBLE else View.GONE
            binding.imageNonveg.visibility = if (veg) View.GONE else View.VISIBLE
            // The else branch clears the image so a recycled row does not keep the previous
            // product's picture.
            if (!product.image.isNullOrEmpty()) FrescoClient.loadImageIntoDraweeView(binding.imageProduct, product.image)
            else binding.imageProduct.setImageDrawable(null)
            val quantity = cartQuantities[product.id] ?: 0
            binding.textnotcater.visibility = if (product.isSold_out) View.VISIBLE else View.GONE
            binding.textnotcater.setText(R.string.msg_sold)
            // A sold-out product loses the whole button group, so its add button cannot be tapped.
            buttons.visibility = if (product.isSold_out) View.GONE else View.VISIBLE
            // At zero only the add button remains. The remove button and the count appear together
            // once the cart holds at least one.
            remove.visibility = if (quantity > 0) View.VISIBLE else View.GONE
            quantityText.visibility = remove.visibility
            quantityText.text = quantity.toString()
            add.setOnClickListener { listener.onProductIncrement(product) }
            // Listeners are replaced on every bind, so after cartQuantities changes and the list
            // redraws, the lambdas carry the new quantity and product.
            remove.setOnClickListener { listener.onProductDecrement(quantity, product) }
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_PRODUCT = 1
    }
}
