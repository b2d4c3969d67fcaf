/*
 * Shows a list of beauty effect options and styles each row's icon, text colour and title
 * background by whether it matches the current selection. Rows match on title, so rows with equal
 * titles highlight together. A tap stores the tapped model in selectedModel, rebinds every row,
 * then passes the model to onClick. Subclasses change all of this by overriding bindItem, because
 * onBindViewHolder only delegates to it.
 */
package beauty.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding4.RelativeStateBinding
import app.res.R
import com.jalralio.feature.live.processor.setting.bean.BeautyEffectModel

open class BeautyEffectAdapter(val models: ArrayList<BeautyEffectModel>?, val onClick: (BeautyEffectModel) -> Unit) : RecyclerView.Adapter<BeautyEffectAdapter.ViewHolder>() {


    /**
     * 当前选中的效果
     */
    var selectedModel: BeautyEffectModel? = null

    private val TAG = BeautyEffectAdapter::class.java.simpleName

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so bindItem is never called with a position in it.
        return models?.size ?: 0
    }

    class ViewHolder(val binding: RelativeStateBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    open fun bindItem(holder: ViewHolder, position: Int) {
        val model = models?.get(position)
        holder.binding.subtitleText?.text = model?.title ?: ""

        // The comparison is on title, not identity; with nothing selected the left side is null,
        // so a model whose title is also null would be drawn as selected.
        if (selectedModel?.title == model?.title) {
            //当前选中的滤镜
            holder.binding.titleText?.setBackgroundResource(R.drawable.beauty_item_selected_bg)
            holder.binding.subtitleText?.setTextColor(Color.parseColor("#FEDB43"))
            // The icon changes only when the model supplies a resource, so otherwise a recycled
            // view keeps the image from its previous binding.
            model?.checked_resId?.let {  holder.binding.imageView?.setImageResource(it) }

        } else {
            //未选中的滤镜
            holder.binding.titleText?.setBackgroundResource(0)
            holder.binding.subtitleText?.setTextColor(Color.parseColor("#99ffffff"))
            model?.normal_resId?.let {  holder.binding.imageView?.setImageResource(it) }
        }

        holder.binding.imageView?.setOnClickListener {
            // Selection is updated before the full rebind so the redraw uses it, and the callback
            // runs only after that.
            this.selectedModel = model
            notifyDataSetChanged()
            //单击option
            if (model != null) {
                onClick.invoke(model)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = RelativeStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

}
