/*
 * Shows a fixed list of live games as rows, each with a name, a rounded icon and a dimmed or full
 * look, and passes taps to a callback supplied by the caller. The adapter hands its two flags to
 * every holder it creates. Each holder combines them with the game's type and permission to pick
 * the alpha on bind. Taps are wired on each bind and reach onItemClick whether or not the row is
 * dimmed.
 */
package app.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.ui.binding6.FrameBinding
import app.util2.dpToPx
import com.jalralio.feature.live.game.bean.LiveGameInfoBean
import com.jalralio.feature.live.game.constant.PlayType

/**
 * 游戏列表适配器
 *
 * @param games 游戏列表。
 * @param gameEnabled 为 true 时 GAME、BAISHUN_CHAT 类型的条目置灰。
 * @param pkEnabled 为 true 时 PK 类型的条目置灰。
 * @param onItemClick 点击事件回调。
 */
class LiveGameAdapter(
    private val games: List<LiveGameInfoBean>,
    private var gameEnabled: Boolean,
    private var pkEnabled: Boolean,
    private val onItemClick: ((LiveGameInfoBean) -> Unit)?
) : RecyclerView.Adapter<LiveGameAdapter.GameViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding =
            FrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder keeps the flag values passed here from the moment it is created.
        return GameViewHolder(binding, gameEnabled, pkEnabled)
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        holder.bind(games[position])
        holder.itemView.contentDescription = games[position].name
        holder.itemView.setOnClickListener { view ->
            onItemClick?.invoke(games[position])
        }
    }

    override fun getItemCount(): Int = games.size

    /**
     * 游戏列表项视图持有者
     * @param binding ViewBinding。
     * @param gameEnabled 为 true 时 GAME、BAISHUN_CHAT 类型的条目置灰。
     * @param pkEnabled 为 true 时 PK 类型的条目置灰。
     */
    class GameViewHolder(
        private val binding: FrameBinding, private val gameEnabled: Boolean, private val pkEnabled: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: LiveGameInfoBean) {
            binding.gameName.text = data.name
            // Uses icon and falls back to iconUrl only when icon is null; the corner radius is 16
            // dp converted to pixels.
            ImageLoader.loadUrlOptions(
                binding.gameIcon, data.icon ?: data.iconUrl, cornerRadius = 16.dpToPx()
            )

            // 禁用按钮置灰
            if ((gameEnabled && (data.type == PlayType.GAME.value || data.type == PlayType.BAISHUN_CHAT.value))
                || !data.isPermission  // 无权限限制
                || (pkEnabled && data.type == PlayType.PK.value)  // PK对战
            ) {
                binding.gameIcon.alpha = 0.5f
                binding.gameName.alpha = 0.5f
            } else {
                binding.gameIcon.alpha = 1.0f
                binding.gameName.alpha = 1.0f
            }
        }
    }


}
