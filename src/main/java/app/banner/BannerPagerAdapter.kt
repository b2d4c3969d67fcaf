/*
 * Supplies ViewPager2 with one page fragment per LiveBannerBean in mDatas. createFragment picks a
 * web-view fragment from the router when the bean's h5 value is non-empty, and falls back to a
 * LiveImageFragment otherwise. onBindViewHolder labels each page's view with a content description
 * and sends clicks to clickListener with the bound position.
 */
package app.banner

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.callback.Callback
import app.core2.setSafeClickListener
import app.log4.LogFacade
import app.router.Router
import com.obrovan.live.view.banner.fragment.LiveImageFragment
import live.banner.LiveBannerBean

class BannerPagerAdapter(
    private var fragmentManager: FragmentManager,
    private var lifecycle: Lifecycle,
    var mDatas: List<LiveBannerBean>,
    val sensorsValue: String
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val TAG = BannerPagerAdapter::class.java.simpleName

    var clickListener: Callback<LiveBannerBean>? = null

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        LogFacade.verbose(TAG, "onBindViewHolder :: position = $position")
        // getOrNull accepts a position past the list end; the bean is then null and the label ends
        // in an empty suffix, such as "home/".
        val bean = mDatas.getOrNull(position)
        // The suffix is the first non-blank of schemaUrl, h5Url and markTag; for example,
        // sensorsValue "home", an empty schemaUrl and h5Url "page" give "home/page".
        holder.itemView.contentDescription = "$sensorsValue/${bean?.schemaUrl.orEmpty().ifBlank { bean?.h5Url }.orEmpty().ifBlank { bean?.markTag.orEmpty() }}"
        super.onBindViewHolder(holder, position, payloads)
        // The listener is set after super binds the fragment, and it reads mDatas again at click
        // time with the position captured here.
        holder.itemView.setSafeClickListener {
            val bean = mDatas[position]
            this.clickListener?.onResult(bean, position)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun createFragment(position: Int): Fragment {
        // The item count equals the list size, so the modulo keeps the index in range; an empty
        // list reports zero items, so no page is requested.
        val bean = mDatas[position % mDatas.size]
        return if (!TextUtils.isEmpty(bean.h5)) {
            // If the router result is not a Fragment, the image page is used instead, so a
            // fragment is returned in both branches.
            val fragment = Router.navigateWithParams("/webview/fragment", "url" to bean.h5).let {
                if (it is Fragment) it else LiveImageFragment().setData(bean)
            }
            fragment
        } else {
            LiveImageFragment().setData(bean)
        }
    }
}
