/*
 * Shows a fixed list of ProductBean entries in a RecyclerView. Each view holder inflates one
 * ItemListBinding row, and each bind fills that row from the item at its position. Tapping a row
 * passes that item to onClick.
 */
package member.privileges.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemListBinding
import app.image.loadImage
import com.jalralio.feature.member.privileges.repo.bean.ProductBean

class ProductAdapter(private val items: List<ProductBean>, private val onClick: (ProductBean) -> Unit) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    inner class ProductViewHolder(val binding: ItemListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = items[position]
        holder.binding.icon.loadImage(item.icon)
        holder.binding.bottomIcon.loadImage(item.tag_icon)
        holder.binding.subtitle.text = item.name
        // point_price is shown exactly as its toString() gives it, with no formatting.
        holder.binding.caption.text = item.point_price.toString()
        holder.binding.title.text = item.expire
        // The listener is set again on every bind, so a recycled row always reports the item it is
        // now showing.
        holder.binding.root.setOnClickListener {
            onClick.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductAdapter.ProductViewHolder {
        val view = ItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(view)
    }
}
