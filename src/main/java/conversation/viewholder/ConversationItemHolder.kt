/*
 * Renders one conversation row: it sets analytics properties, fills the text fields through
 * ConversationItemBinder, shows a cached avatar with live-status decorations and online and tag
 * indicators, and installs click, avatar-click and long-click handlers. A holder is made through
 * create with the list-wide settings useDialog, msgExt and searchStatus, and then bind is called
 * once per item. Each bind rewrites every visibility and listener, so a recycled row keeps nothing
 * from its previous item except the avatar tag cache. Handlers use the bean from the latest bind,
 * and the long-click reads searchStatus at press time.
 */
package conversation.viewholder

import app.marker.MarkerAdapter
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.updateLayoutParams
import ui.binding3.ConversationItemBinder
import com.obrovan.data.message.bean.ConversationMsgExt
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import app.ui.binding8.ConversationItemBinding
import app.feature.ResIds
import app.feature.conversationFeature
import app.conversation.ui.ConversationUIBean
import navigation.HighlightHelper
import navigation.MarkerRouter
import app.router.Router
import org.json.JSONObject
import text.isNullOrEmpty
import app.util2.dpToPx
import live.view.ViewVisibilityUtils
import kotlinx.coroutines.flow.MutableStateFlow as x_2

class ConversationItemHolder(
    private val binding: ConversationItemBinding,
    private val useDialog: Boolean,
    private val msgExt: ConversationMsgExt?,
    private val searchStatus: x_2<Boolean>
) : BaseHolder(binding.root) {

    private val tag = ConversationItemHolder::class.java.simpleName

    /**
     * Every view in the row tree, root included, gets a recom_id property, so an analytics event
     * from any child carries it; a null bean or id gives an empty string.
     */
    override fun bind(bean: ConversationUIBean?) {

        //埋点
        binding.root.allViews.forEach { iit ->
            SensorsDataAPI.sharedInstance().setViewProperties(
                iit, JSONObject().put("recom_id", bean?.recomId ?: "")
            )
        }

        ConversationItemBinder.bind(
            bean,
            binding.tvTitle,
            contentView = binding.tvSubtitle,
            timeView = binding.tvTime,
            countView = binding.tvCount
        )
        ConversationItemBinder.adjustLayoutSizes(
            binding.root,
            timeView = binding.tvTime,
            contentView = binding.tvSubtitle
        )

        // The image view's tag holds the last loaded URL, so the avatar is reloaded only when the
        // URL changes. Rebinding "a" after "a" skips the load. A null URL on a fresh view (tag
        // null) also skips it.
        val isEqual = binding.ivAvatarNew.avatarImage.tag == bean?.memberAvatar
        if (!isEqual) {
            conversationFeature.verbose(
                tag,
                "bindData :: tag = ${binding.ivAvatarNew.avatarImage.tag}, url = ${bean?.memberAvatar}"
            )

            binding.ivAvatarNew.setAvatar(
                bean?.memberAvatar,
                true
            )

            binding.ivAvatarNew.setAvatarVisible(View.VISIBLE)

            // The tag is written after setAvatar so that the next bind with the same URL finds a
            // match.
            binding.ivAvatarNew.avatarImage.tag = bean?.memberAvatar

            conversationFeature.verbose(
                tag,
                "bindData :: tag after = ${binding.ivAvatarNew.avatarImage.tag}, url = ${bean?.memberAvatar}"
            )
        }

        // INVISIBLE rather than GONE keeps the avatar's layout the same whether or not the member
        // is live.
        if (bean?.isLive == true) {
            binding.ivAvatarNew.setLivingStatusVisible(View.VISIBLE)
            binding.ivAvatarNew.setWaveVisible(View.VISIBLE)
            binding.ivAvatarNew.setAvatarBorderVisible(View.VISIBLE)
        } else {
            binding.ivAvatarNew.setLivingStatusVisible(View.INVISIBLE)
            binding.ivAvatarNew.setWaveVisible(View.INVISIBLE)
            binding.ivAvatarNew.setAvatarBorderVisible(View.INVISIBLE)
        }

        // The 20dp margins are reapplied on every bind whatever the item is.
        val margin = 20.dpToPx()
        binding.ivOnline.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = margin
            bottomMargin = margin
        }
        // The online dot is hidden while live, because the live decorations take its place. Online
        // and not live gives VISIBLE; any other case, null included, gives GONE.
        binding.ivOnline.setVisibility(if (bean?.isOnline == true && !bean.isLive) View.VISIBLE else View.GONE)
        binding.root.setBackgroundColor(if (bean?.isTopRanked == true) Color.parseColor("#1a00bf7f") else Color.TRANSPARENT)

        binding.root.setOnClickListener {
            // Outside dialog mode a request_edit_info route is built first, and then the detail
            // route below is built as well.
            if (!useDialog) {
                Router.show("/member/request_edit_info", bean?.recomId ?: "")
                    .addParameter("source", "conversation_finish")
                    .build()
            }
            val url = if (useDialog) "/message/message_detail_dialog" else "/message/message_detail"
            Router.show(url, bean?.recomId ?: "")
                .addParameter("key_conversation_id", bean?.conversationId)
                .addParameter(
                    key = "conversation_msg_ext",
                    value = msgExt
                )
                .build()
        }

        // Only the first matching state acts: live, then engaged, then isCtNormal. If none
        // matches, the tap does nothing.
        binding.ivAvatarNew.setOnClickListener {
            if (bean?.isLive == true) {
                Router.show("/live/join_live_room", bean.recomId)
                    .addParameter("room_id", bean.roomId)
                    .addParameter("live_id", bean.liveId)
                    .addParameter("mode", bean.mode)
                    .addParameter("source", "conversation")
                    .addParameter("follow_who", bean.memberId)
                    .addParameter("sensors_prop.recom_id", bean.recomId)
                    .build()
            } else if (bean?.isMemberEngaged == true) {
                MarkerRouter.mark(bean.memberStatus)
            } else if (bean?.isCtNormal == true) {
                Router.show("/member/member_detail", bean.recomId)
                    .addParameter("target_id", bean.memberId)
                    .addParameter("conversation_msg_ext", (msgExt ?: ConversationMsgExt()).apply {
                        if (source.isNullOrEmpty()) {
                            source = "conversation"
                        }
                        conversationId = bean.conversationId
                    })
                    .build()
            }
        }

        binding.root.setOnLongClickListener {
            conversationFeature.debug(
                tag,
                "OnLongClickListener :: isSearchStatus = ${searchStatus.value}"
            )
            // Highlighting is skipped while searching. The listener returns true in both cases, so
            // the long press is always consumed and no click follows it.
            if (!searchStatus.value) {
                HighlightHelper.highlight(
                    targetView = binding.root,
                    isTopRanked = bean?.isTopRanked ?: false,
                    conversationId = bean?.conversationId ?: "",
                    memberId = bean?.memberId ?: "",
                )
            }
            true
        }
        if (!bean?.userTags.isNullOrEmpty()) {
            binding.memberRecycler.visibility = View.VISIBLE
            // A new adapter is made on every bind with this item's tags and member id.
            binding.memberRecycler.adapter = MarkerAdapter(
                binding.root.context,
                bean?.userTags,
                bean?.memberId
            )
        } else {
            binding.memberRecycler.visibility = View.GONE
        }
        binding.labelImage.visibility =
            if (bean?.hasPreviewMedalDebris == true) View.VISIBLE else View.GONE
        // The image resource is set even when the view is GONE.
        binding.labelImage.setImageResource(ResIds.defaultLabelImgRes)
        binding.flagView.visibility =
            if (bean?.hasMemberMatch == true) View.VISIBLE else View.GONE
        ViewVisibilityUtils.setVisibleOrGone(binding.ivFaceAuth, bean?.isFaceAuth)
    }

    companion object {
        /**
         * The attach flag is false because the RecyclerView adds the item view itself; attaching
         * here would give the view a parent twice.
         */
        fun create(
            parent: ViewGroup,
            useDialog: Boolean,
            msgExt: ConversationMsgExt?,
            searchStatus: x_2<Boolean>
        ): ConversationItemHolder {
            val binding = ConversationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ConversationItemHolder(
                binding,
                useDialog,
                msgExt,
                searchStatus
            )
        }
    }

}
