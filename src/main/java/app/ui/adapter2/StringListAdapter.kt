/*
 * Shows a list of strings as state-aware text rows that share colors. setItems swaps in the new
 * list, resets the three colors from fixed hex values through ColorUtils.parseColorSafe, and
 * redraws every row. onBindViewHolder then applies the text color and the normal background color
 * to each row.
 */
package app.ui.adapter2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core2.ColorUtils
import com.obrovan.core.uikit.view.stateview.StateTextView
import foundation.IdRes
import foundation.LayoutRes

class StringListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays empty until setItems runs, so no rows show by default.
     */
    private var items: List<String> = mutableListOf()
    private var textColor: Int = Color.parseColor("#66000000")
    private var backgroundColor: Int = Color.parseColor("#F5F5F5")
    private var normalBackgroundColor: Int = Color.parseColor("#d0000000")

    fun setItems(list: List<String>) {
        items = list
        textColor = ColorUtils.parseColorSafe("#ff303030")
        backgroundColor = ColorUtils.parseColorSafe("#ffF5F5F5")
        normalBackgroundColor = ColorUtils.parseColorSafe("#ffF5F5F5")
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates a TextViewHolder, so this check always matches.
        if (holder is TextViewHolder) {
            val view = holder.textView
            view.text = items[position]
            view.setTextColor(textColor)
            view.setNormalBackgroundColor(normalBackgroundColor)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutRes.stringListItem, parent, false)
        return TextViewHolder(view)

    }

    class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The row layout must contain a StateTextView with this id; the lookup runs once per
         * holder.
         */
        val textView: StateTextView = view.findViewById(IdRes.stateText)
    }
}
