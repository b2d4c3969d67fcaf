/*
 * Shows a list of Game entries in a RecyclerView. Submitted lists are diffed with DIFF_CALLBACK,
 * and onCreateViewHolder makes each row from a GameViewHolder. onBindViewHolder fills in the name
 * and the rounded image, then wires a click that routes to the game's schema_url and reports the
 * click for analytics.
 */
package member.mine.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.image.ImageLoader
import app.route3.RouteDispatcher
import app.util2.dpToPx
import com.jalralio.member_mine.repo.bean.Game
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class GameAdapter : ListAdapter<Game, GameViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val data = getItem(position)
        val binding = holder.binding

        binding.tvName.text = data.name
        ImageLoader.loadUrlOptions(
            binding.ivGame,
            data.img_url,
            cornerRadius = 10.dpToPx()
        )

        // The listener captures this bind's data, so rebinding a recycled holder replaces the
        // route with the new item's.
        binding.root.setOnClickListener {
            RouteDispatcher.dispatchUrl(data.schema_url)
            onItemClick(binding.root)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        return GameViewHolder.create(parent)
    }

    @SensorsDataInstrumented
    private fun onItemClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Game>() {
            override fun areItemsTheSame(
                oldItem: Game,
                newItem: Game
            ): Boolean {
                // Identity is full equality, so any changed field makes DiffUtil treat the row as
                // removed and re-inserted rather than updated in place.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Game,
                newItem: Game
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
