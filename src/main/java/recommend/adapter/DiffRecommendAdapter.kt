/*
 * A ListAdapter base for recommendation items that tags each bound item's views with its recom_id
 * for Sensors Analytics, and builds routes carrying the same id. Subclasses supply the diff
 * callback and view holders. onBindViewHolder here only sets analytics properties, so subclass
 * overrides must call super to keep the tagging. getItemOrNull guards positions, so routing and
 * binding never index past the list.
 */
package recommend.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import app.router.RouteBuilder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import recyclerlist.ItemProvider
import ui.recom.UiKitRecomBean
import view.walk.ViewChildren

/**
 * 需实现体系内的Adapter和DiffCallback和ItemProvider等
 * 同时要求实现埋点上报能力
 */
abstract class DiffRecommendAdapter<T:UiKitRecomBean<*>,VH : RecyclerView.ViewHolder> : ListAdapter<T, VH>,
    ItemProvider<T> {

    constructor(diffCallback: DiffUtil.ItemCallback<T>) : super(diffCallback)

    override fun getItemOrNull(position: Int): T? {
        // With 3 items, position -1 or 3 yields null rather than reaching getItem.
        return if (position < 0 || position >= itemCount) null else getItem(position)
    }

    open fun buildRecomRoute(position: Int, path: String): RouteBuilder {
        return Router.buildRoute(path).addParameter("sensors_prop.recom_id", getItemOrNull(position)?.recomId)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val itemData = getItemOrNull(position)
        // 给itemView根View和其所有子View设置属性，$AppViewClick事件获取属性
        if (itemData != null) {
            val itemView = holder.itemView
            // The walk covers the root itemView and its children, so a click on any of them
            // carries recom_id.
            val walkView = ViewChildren.walk(itemView)
            for(walkItem in walkView) {
                SensorsDataAPI.sharedInstance().setViewProperties(walkItem, JSONObject().put("recom_id", itemData.recomId))
            }
        }
    }

}
