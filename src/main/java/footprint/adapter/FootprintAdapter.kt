/*
 * Feeds a paged list of ConversationUIBean rows into a RecyclerView and picks one of twelve holder
 * kinds for each row. getItemViewType maps the first true type flag on an item to a number.
 * onCreateViewHolder turns that number into a holder, built with the adapter's edit mode,
 * conversation, shared state flow or footprint flow. onBindViewHolder tags every view with the
 * item's recom_id, then hands the item to holders that extend BaseHolder, which also get the
 * attach and detach events. FootprintDiffCallback decides row identity and changes.
 */
package footprint.adapter

import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.conversation.ui.ConversationUIBean
import app.feature.conversationFeature
import com.obrovan.data.message.bean.ConversationMsgExt
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import conversation.viewholder.ActivityHolder
import conversation.viewholder.BaseHolder
import conversation.viewholder.ConversationItemHolder
import conversation.viewholder.EntryHolder
import conversation.viewholder.FamilySquareHolder
import conversation.viewholder.FollowsFansHolder
import conversation.viewholder.FootPrintHolder
import conversation.viewholder.GroupCardHolder
import conversation.viewholder.GroupHolder
import conversation.viewholder.MessageDetailHolder
import conversation.viewholder.NotificationHolder
import conversation.viewholder.RecentVisitorsHolder
import conversation.viewholder.SayHelloHolder
import footprint.bean.FootprintData as FootprintItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/**
 * scope and footprintFlow are used only by the header row's FootPrintHolder, created for view type
 * 10.
 */
class FootprintAdapter(
    val scope: CoroutineScope,
    val footprintFlow: Flow<FootprintItem>
) : PagingDataAdapter<ConversationUIBean, RecyclerView.ViewHolder>(FootprintDiffCallback) {

    companion object

    private val TAG = FootprintAdapter::class.java.simpleName

    /**
     * Read only when a holder is created, so a change reaches only type 1, 5 and 7 holders created
     * afterwards; existing holders keep the value they got.
     */
    var isEditMode: Boolean = false
    /**
     * Passed to holder types 1 through 5 at creation; reassigning it does not change what existing
     * holders already received.
     */
    var conversation: ConversationMsgExt? = null

    /**
     * One flow, starting at false, handed to every ConversationItemHolder; this class never sets
     * it.
     */
    private val stateFlow = MutableStateFlow(false)


    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        // view types, matched in onCreateViewHolder
        return when {
            data?.isCtNormal == true -> 1
            data?.isCtNotification == true -> 3
            data?.isCtRecentVisitor == true -> 4
            data?.isCtSayHello == true -> 2
            data?.isCtSystem == true -> 5
            data?.isCtFollowsAndFans == true -> 6
            data?.isCtGroup == true -> 7
            data?.isCtFamilyList == true -> 8
            data?. isActivityNotice == true -> 9
            data?. isHeaderItem == true -> 10
            data?. isCtMatchmakerGroup == true -> 11
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)

        // allViews walks the item view and all its descendants, so each one carries the row's
        // recom_id; a null item or a null recomId stores an empty string.
        for (child in holder.itemView.allViews) {
            SensorsDataAPI.sharedInstance().setViewProperties(
                child,
                JSONObject().put("recom_id", data?.recomId ?: "")
            );
        }
        conversationFeature.d(TAG, "onBindViewHolder :: position = $position, item = $data")

        // Holders that do not extend BaseHolder are created but never get the item.
        if (holder is BaseHolder) {
            holder.bind(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                ConversationItemHolder.create(parent, isEditMode, conversation, stateFlow)
            }
            2 -> {
                SayHelloHolder.create(parent, conversation)
            }
            3 -> {
                NotificationHolder.create(parent, conversation)
            }
            4 -> {
                RecentVisitorsHolder.create(parent, conversation)
            }
            5 -> {
                MessageDetailHolder.create(parent, isEditMode, conversation)
            }
            6 -> {
                FollowsFansHolder.create(parent)
            }
            7 -> {
                //群聊类型
                GroupHolder.create(parent, isEditMode)
            }
            8 -> {
                //家族广场
                FamilySquareHolder.create(parent)
            }
            9 -> {
                //活动列表
                ActivityHolder.create(parent)
            }
            // Every header holder receives the same flow and scope from the adapter.
            10 -> {
                val adapter = FootPrintHolder.create(footprintFlow, scope, parent)
                adapter
            }

            11 -> {
                GroupCardHolder.create(parent)
            }

            else -> {
                EntryHolder.create(parent)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        conversationFeature.d(TAG, "onViewAttachedToWindow :: $holder")
        // Forwarded after the base call, and only to BaseHolder instances, as with binding.
        if (holder is BaseHolder) {
            holder.onViewAttached()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        conversationFeature.d(TAG, "onViewDetachedFromWindow :: $holder")
        if (holder is BaseHolder) {
            holder.onViewDetached()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        conversationFeature.v(TAG, "onViewRecycled :: holder = $holder")
    }

}
