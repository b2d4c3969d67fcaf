/*
 * Decides how RecyclerView rows of recommendation cards change between two lists. Rows are matched
 * by the member id inside HomeRecommendBean data. Matched rows are then compared by the data's own
 * equals, and each result is logged. DiffUtil asks for a change payload only for rows that match
 * but whose contents differ. When the conversationId differs, the payload "payloads_say_hi" lets
 * the row refresh just that part.
 */
package app.module2

import androidx.recyclerview.widget.DiffUtil
import app.effect2.EffectLogger
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean
import ui.recom.UiKitRecomBean

class RecommendDiffCallback(
    val oldItems: List<UiKitRecomBean<*>>,
    val newItems: List<UiKitRecomBean<*>>
): DiffUtil.Callback() {

    private val tag = RecommendDiffCallback::class.java.simpleName
    override fun getOldListSize(): Int  = oldItems.size

    override fun getNewListSize(): Int  = newItems.size

    /**
     * A row matches only if both data objects are HomeRecommendBean with non-null, equal member
     * ids. For example, ids 5 and 5 give true, while a null id or any other data type gives false.
     * Such a row is then diffed as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldRecom = oldItems[oldItemPosition].data as? HomeRecommendBean
        val oldMemberId = oldRecom?.member?.id
        if (oldMemberId != null) {
            val newMemberId = (newItems[newItemPosition].data as? HomeRecommendBean)?.member?.id
            if (newMemberId != null) {
                return (oldItems[oldItemPosition].data as HomeRecommendBean).member?.id == (newItems[newItemPosition].data as HomeRecommendBean).member?.id
            }
        }
        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (oldItems[oldItemPosition].data == newItems[newItemPosition].data).also {
            EffectLogger.getLogger().d(tag, "areContentsTheSame: $it")
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItemData = oldItems[oldItemPosition].data
        val newItemData = newItems[newItemPosition].data
        return if (oldItemData is HomeRecommendBean && newItemData is HomeRecommendBean) {
            // The payload is chosen only from conversationId. Any other difference returns null,
            // which makes DiffUtil rebind the whole row.
            if (oldItemData.conversationId != newItemData.conversationId) {
                // 只更新 conversationId 字段
                "payloads_say_hi"
            } else {
                null
            }
        } else {
            null
        }
    }


}
