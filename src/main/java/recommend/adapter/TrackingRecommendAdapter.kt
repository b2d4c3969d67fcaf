/*
 * A plain RecyclerView.Adapter base that tags each item view with its recom_id for Sensors
 * Analytics and builds routes carrying that id, logging it. Item lookup comes from ItemProvider
 * and is left to subclasses. Unlike DiffRecommendAdapter, binding tags the views even when no item
 * exists at the position, passing a null id.
 */
package recommend.adapter

import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import app.router.RouteBuilder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import recyclerlist.ItemProvider
import ui.recom.UiKitRecomBean
import uikit.getLogger
import view.walk.ViewChildren

/**
 * 为推荐位Item关联recom_id埋点属性
 */
abstract class TrackingRecommendAdapter<T:UiKitRecomBean<*>,VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(),
    ItemProvider<T> {

    /**
     * Base class name, so logs from every subclass share this tag.
     */
    private val tag = TrackingRecommendAdapter::class.java.simpleName

    open fun buildRecomRoute(position: Int, path: String): RouteBuilder {
        // The one lookup feeds both the log line and the route parameter.
        val data = getItemOrNull(position)
        getLogger().v(tag, "navigateRouter :: recomId = ${data?.recomId}")
        val builder = Router.buildRoute(path)
        return builder.addParameter("sensors_prop.recom_id", data?.recomId)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // 给itemView根View和其所有子View设置属性，$AppViewClick事件获取属性
        val itemView = holder.itemView
        val walkView = ViewChildren.walk(itemView)
        for(walkItem in walkView) {
            // getItemOrNull runs once per walked view but returns the same item each time.
            SensorsDataAPI.sharedInstance().setViewProperties(walkItem, JSONObject().put("recom_id", getItemOrNull(position)?.recomId))
        }
    }

}
