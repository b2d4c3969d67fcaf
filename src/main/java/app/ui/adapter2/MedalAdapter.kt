/*
 * Shows a fixed list of medal icons at one shared height, and a tap on an icon opens a route. The
 * list and the height come from the constructor and never change; the height defaults to 14 dp in
 * pixels. targetId is added to every route that a tap dispatches.
 */
package app.ui.adapter2

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.core2.setSafeClickListener
import app.image.loadUrl
import app.route3.RouteDispatcher
import app.ui.databinding.MedalItemBinding
import app.util2.dpToPx
import com.jalralio.data.bean.MedalBean

class MedalAdapter(private val medals: List<MedalBean>, private val height: Int = 14.dpToPx(), val targetId: String) :
    RecyclerView.Adapter<MedalAdapter.MedalViewHolder>() {
    override fun getItemCount(): Int {
        return medals.size
    }

    override fun onBindViewHolder(holder: MedalViewHolder, position: Int) {
        holder.bind(medals.getOrNull(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MedalViewHolder {
        return MedalViewHolder(
            MedalItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class MedalViewHolder(val binding: MedalItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MedalBean?) {
            if (item == null) {
                // A missing item hides the whole row and skips the rest of the binding.
                binding.root.isVisible = false
                return
            }
            // The height is fixed to the adapter's value and the width wraps, so each icon keeps
            // its own proportions.
            binding.effectMedalIv.updateLayoutParams<ViewGroup.LayoutParams> {
                this.height = this@MedalAdapter.height
                this.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Gives each icon a description built from the medal id; id 7 yields "medal_id_7".
            binding.effectMedalIv.contentDescription = "medal_id_${item.id}"

            binding.effectMedalIv.setSafeClickListener {
                val schema = item.extra?.schema
                if (schema != null) {
                    val newUri = Uri.parse(schema).buildUpon()
                        .appendQueryParameter("targetId", targetId)
                        .build()

                    RouteDispatcher.dispatch(newUri)
                }
            }
            binding.effectMedalIv.loadUrl(item.url)
        }
    }
}
