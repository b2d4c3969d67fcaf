/*
 * Creates an AutoPlayManager for a list; since that class is open, an implementation may return a
 * subclass with its own lifecycle hooks.
 */
package video.autoplay

import android.content.Context
import com.obrovan.core.uikit.view.UiKitRefreshLayout
import com.obrovan.core.uikit.view.recycleview.UiKitPreLoadRecyclerView
import recyclerlist.ListController

interface VideoManagerFactory {
    
    fun create(
        context: Context,
        videoManagerKey: String,
        refreshLayout: UiKitRefreshLayout?,
        recyclerView: UiKitPreLoadRecyclerView?,
        listController: ListController?,
        listener: AutoPlayManager.ScrollListener
    ): AutoPlayManager
}
