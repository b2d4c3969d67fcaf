/*
 * Displays a PK ranking in which each row shows a nickname, a circular avatar, a score, an
 * optional team name and a medal strip. The top three rows are marked by icons and later ranks by
 * a zero-padded number. ListAdapter diffs submitted lists with PkRankBean.diffCallback. Each bind
 * fills every view again, so recycled rows keep nothing from their previous item.
 */
package app.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.ui.MipmapIds
import app.ui.adapter2.MedalAdapter
import app.ui.binding6.RankItemBinding
import util.dp
import gift.res.GiftResRepository
import live.pk.PkRankBean
import text.isNullOrEmpty

class RankAdapter :
    ListAdapter<PkRankBean, RankAdapter.RankViewHolder>(PkRankBean.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        val binding = RankItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RankViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        val data = getItem(position)
        holder.binding.nicknameText.text = data.nickname
        ImageLoader.loadUrlOptions(
            holder.binding.avatarImage, data.avatarUrl, circle = true
        )
        holder.binding.scoreText.text = data.pkScore
        holder.binding.titleText.isVisible = !isNullOrEmpty(data.teamName)
        holder.binding.titleText.text = data.teamName

        holder.binding.rankIcon.isVisible = true

        // Each medal object is changed in place: its url is set from GiftResRepository by its id,
        // then medals with a null or empty url are dropped. A null effect or medal list yields an
        // empty strip.
        val list = data.effect?.medals?.map {
            it.apply {
                it.url =
                    GiftResRepository.getGiftImage(it.id.toString())
            }
        }?.filter { !it.url.isNullOrEmpty() }
        // A new MedalAdapter is built on every bind.
        val medalAdapter = MedalAdapter(list ?: emptyList(), 16.dp, "")
        holder.binding.medalList.setAdapter(medalAdapter)

        when (position) {
            0 -> {
                holder.binding.rankIcon.isVisible = true
                holder.binding.rankNumberText.isVisible = false

                holder.binding.rankIcon.setImageResource(MipmapIds.icRankFirst)
            }

            1 -> {
                holder.binding.rankIcon.isVisible = true
                holder.binding.rankNumberText.isVisible = false

                holder.binding.rankIcon.setImageResource(MipmapIds.icRankSecond)
            }

            2 -> {
                holder.binding.rankIcon.isVisible = true
                holder.binding.rankNumberText.isVisible = false

                holder.binding.rankIcon.setImageResource(MipmapIds.icRankThird)
            }

            else -> {
                holder.binding.rankNumberText.isVisible = true
                // isInvisible hides the icon while keeping its space in the layout.
                holder.binding.rankIcon.isInvisible = true
                runCatching {
                    // The rank is the position plus one, padded to at least two digits: position 3
                    // gives 04, position 9 gives 10, and position 99 gives 100.
                    val rankStr = String.format("%02d", position + 1)
                    holder.binding.rankNumberText.text = rankStr
                }
            }
        }
    }

    class RankViewHolder(val binding: RankItemBinding) : RecyclerView.ViewHolder(binding.root)
}
