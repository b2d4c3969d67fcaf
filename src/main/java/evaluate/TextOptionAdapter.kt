/*
 * Shows a list of plain text options as RecyclerView rows, all on the same background. A tap
 * passes that row's text to a listener the caller sets.
 */
package evaluate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.EvaluateTextBinding
import live.evaluate.DrawableIds
import app.core2.ViewClickUtils

/**
 * @Description : 纯文本
 */
internal class TextOptionAdapter(private val items: List<String>?) : RecyclerView.Adapter<TextOptionAdapter.TextViewHolder>() {

    /**
     * Receives the tapped text, or null if the bound position had no item; it is unset until the
     * owner assigns it.
     */
    var listener: ((String?) -> Unit)? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        // getOrNull binds an out-of-range position as null text rather than throwing.
        val data = items?.getOrNull(position)

        holder.binding.liveEvaluateConstraintRoot.contentDescription = data
        holder.binding.textView.text = data
        // Unlike the type list, there is no checked state, so every row gets the same background.
        holder.binding.liveEvaluateConstraintRoot.setBackgroundResource(DrawableIds.drawableThird)

        ViewClickUtils.setSafeClickListener(holder.binding.liveEvaluateConstraintRoot) {
            // It captures the text bound at this time, so a reused holder reports its latest bound
            // text.
            listener?.invoke(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val binding = EvaluateTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextViewHolder(binding)
    }

    class TextViewHolder(val binding: EvaluateTextBinding) : RecyclerView.ViewHolder(binding.root)
}
