/*
 * Binds a ranking-list chat message into one row: the avatar, a Compose title with an optional
 * medal in front, a detail button, a nested member list and a right-side animated icon. bindMsg
 * re-runs every step on each bind, so a recycled holder shows only the current message. Avatar
 * clicks go to the MessageCallback, and button clicks open the ranking route with the room's
 * details added.
 */
package chat.fold

import android.net.Uri
import androidx.compose.ui.text.buildAnnotatedString
import androidx.recyclerview.widget.RecyclerView
import app.recycler.anim.MessageCallback
import app.core2.setSafeClickListener
import com.obrovan.core.liveroom.repo.bean.RankingListMsg
import com.obrovan.core.liveroom.ui.chat.bean.LiveInfo
import app.binding5.RankingItemBinding
import app.image.ImageLoader
import app.chat.utils.ChatMsgMedalUtil
import androidx.compose.material.Text
import rank.ui.RankMemberAdapter
import app.route3.RouteDispatcher

class LiveRankingListViewHolder(
    private val binding: RankingItemBinding,
    val liveInfo: LiveInfo?,
) : RecyclerView.ViewHolder(binding.root){

    /**
     * Created on first access and kept for the life of the holder, then reattached and refilled on
     * every bind.
     */
    val adapter by lazy { RankMemberAdapter() }

    fun bindMsg(msg: RankingListMsg, messageCallback: MessageCallback?) {
        // The lambda passes the clicked avatar's id on to messageCallback, and does nothing when
        // no callback was given.
        MessageAvatarBinder.bindMessage(msg, binding.liveMessageAvatar, binding.liveMessageEpvAvatar) { id ->
            messageCallback?.onMessage(id)
        }

        binding.chatItemContentGl.setContent {
            // Holds zero or one medal: it is empty when imageMedal is null, otherwise it has
            // exactly that medal.
            val medals = if (msg.imageMedal == null) emptyList() else listOf(
                msg.imageMedal
            )
            // The annotated string carries placeholders for the medals, and the map gives the
            // inline content that fills those placeholders in the Text below.
            val (annotatedString, inlineContent) =
                ChatMsgMedalUtil.buildMedalInlineContentAnnotatedString(medals)

            Text(
                text = buildAnnotatedString {
                    // Without a medal, only the ranking title is shown.
                    if (medals.isNotEmpty()) {
                        append(annotatedString)
                    }
                    append(msg.rankInfo?.title)
                },
                inlineContent = buildMap {
                    putAll(inlineContent)
                }

            )
        }
        binding.btnDetail.text = msg.rankInfo?.routeButtonText
        // Opens the ranking route with the current room's details appended as query parameters
        binding.btnDetail.setSafeClickListener {
            // With no route, the click does nothing.
            val route = msg.rankInfo?.route ?: return@setSafeClickListener
            val builder = Uri.parse(route).buildUpon()
            builder.appendQueryParameter("room_id", liveInfo?.roomId.toString())
            builder.appendQueryParameter("live_id", liveInfo?.liveId.toString())
            builder.appendQueryParameter("mode", liveInfo?.mode.toString())
            builder.appendQueryParameter("is_host", liveInfo?.isHost.toString())
            builder.appendQueryParameter("source", liveInfo?.source)
            builder.appendQueryParameter("recommend_id", liveInfo?.recommendId)
            builder.appendQueryParameter("h5_url", msg.rankInfo?.h5Url)
            RouteDispatcher.dispatchUrl(builder.build().toString())
        }
        binding.recyclerView.adapter = adapter
        // The member list is replaced with this message's rankList on each bind.
        adapter.submitList(msg.rankInfo?.rankList)
        ImageLoader.loadGifUrl(binding.rightLogoIv, msg.rankInfo?.iconRight)
    }
}
