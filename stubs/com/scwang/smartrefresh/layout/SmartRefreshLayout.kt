// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves here: a pull-to-refresh
// container. The stand-in is a plain FrameLayout that keeps the process-wide default header and footer creators.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout

open class SmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RefreshLayout {

    fun interface DefaultRefreshHeaderCreator {
        fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader
    }

    fun interface DefaultRefreshFooterCreator {
        fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter
    }

    override fun getLayout(): ViewGroup = this

    companion object {
        var headerCreator: DefaultRefreshHeaderCreator? = null
            private set
        var footerCreator: DefaultRefreshFooterCreator? = null
            private set

        @JvmStatic
        fun setDefaultRefreshHeaderCreator(creator: DefaultRefreshHeaderCreator) {
            headerCreator = creator
        }

        @JvmStatic
        fun setDefaultRefreshFooterCreator(creator: DefaultRefreshFooterCreator) {
            footerCreator = creator
        }
    }
}
