/*
 * Binds one report category to a text row. It shows the name, copies the selected flag onto both
 * the text and the root layout, and forwards taps on the row to the adapter's callback.
 */
package moment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextBaseBinding
import app.ui.state2.ReportCategoryBean

class ItemViewHolder(val binding: TextBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: ReportCategoryBean, onClick: (ReportCategoryBean) -> Unit) {
        binding.run {
            titleText.text = data.name
            titleText.isSelected = data.selected
            rootLayout.isSelected = data.selected

            // The listener captures the item bound at this moment, so each rebind replaces it with
            // one for the new item.
            root.setOnClickListener {
                onClick.invoke(data)
            }
        }
    }

    companion object {

        /**
         * attachToRoot is false because RecyclerView attaches the item view itself.
         */
        fun create(parent: ViewGroup): ItemViewHolder {
            // 使用ViewBinding的inflate方法
            val binding = TextBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }
    }
}
