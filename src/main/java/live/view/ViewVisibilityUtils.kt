/*
 * Maps a nullable Boolean condition onto an ImageView's visibility.
 */
package live.view

import android.view.View
import android.widget.ImageView

/**
 * 通过 显示条件 （非UI条件）,进行可见性刷新
 */
object ViewVisibilityUtils {
    /**
     * JvmStatic lets Java callers skip INSTANCE. A null view makes the call do nothing.
     */
    @JvmStatic
    fun setVisibleOrGone( view: ImageView?, visible: Boolean?) {
        view?.apply {
            visibility = when(visible) {
                true -> {
                    View.VISIBLE
                }

                false -> {
                    View.GONE
                }

                else -> {
                    View.GONE
                }
            }
        }
    }
}
