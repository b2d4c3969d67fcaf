/*
 * Shows a list of evaluation types, each with an icon and a title, as RecyclerView rows. The row
 * background tells checked from unchecked items. A tap hands the item and its current position to
 * a listener that the caller sets.
 */
package evaluate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.EvaluateTypeBinding
import com.jalralio.feature.live.presenter.evaluate.bean.EvaluateBean
import live.evaluate.DrawableIds
import app.image.ImageLoader
import app.core2.ViewClickUtils

/**
 * @Description : 带图片
 */
internal class EvaluateTypeAdapter(private val items: List<EvaluateBean>?) : RecyclerView.Adapter<EvaluateTypeAdapter.EvaluateTypeViewHolder>() {

    /**
     * Set by the owner after construction; taps do nothing while it is null.
     */
    var listener: ((EvaluateBean?, position: Int) -> Unit)? = null

    override fun getItemCount(): Int {
        // A null list is shown as zero rows.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: EvaluateTypeViewHolder, position: Int) {
        // getOrNull lets a missing position bind as null data, giving an empty title and icon
        // instead of throwing.
        val data = items?.getOrNull(position)


        ImageLoader.loadUrl(holder.binding.icon, data?.icon)
        val title = data?.title

        // The title doubles as the accessibility label for the whole row.
        holder.binding.liveEvaluateTypeRoot.contentDescription = title
        holder.binding.textView.text = title

        holder.binding.liveEvaluateTypeRoot.setBackgroundResource(
            if (data?.checked == true) DrawableIds.drawableFirst else DrawableIds.drawableSecond
        )

        ViewClickUtils.setSafeClickListener(holder.binding.liveEvaluateTypeRoot) {
            // The position is read at click time, not the bound position, so it stays correct
            // after items move; it can be RecyclerView.NO_POSITION if the row is gone.
            listener?.invoke(data, holder.bindingAdapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluateTypeViewHolder {
        val binding = EvaluateTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return EvaluateTypeViewHolder(binding)
    }


    class EvaluateTypeViewHolder(val binding: EvaluateTypeBinding) : RecyclerView.ViewHolder(binding.root)
}
