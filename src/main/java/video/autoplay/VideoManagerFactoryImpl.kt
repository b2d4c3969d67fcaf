/*
 * Builds a plain AutoPlayManager with the arguments passed through unchanged; each call makes a
 * new manager, which registers itself on recyclerView when constructed.
 */
package video.autoplay

import android.content.Context
import com.obrovan.core.uikit.view.UiKitRefreshLayout
import com.obrovan.core.uikit.view.recycleview.UiKitPreLoadRecyclerView
import recyclerlist.ListController

class VideoManagerFactoryImpl : VideoManagerFactory {

    override fun create(
        context: Context,
        videoManagerKey: String,
        refreshLayout: UiKitRefreshLayout?,
        recyclerView: UiKitPreLoadRecyclerView?,
        listController: ListController?,
        listener: AutoPlayManager.ScrollListener
    ): AutoPlayManager {
        return AutoPlayManager(context, videoManagerKey, refreshLayout, recyclerView, listController, listener)
    }
}
