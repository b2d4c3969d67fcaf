/*
 * Builds the two-page moment tab on the classic tab strip and also serves its pages as the pager's
 * TabPagerSource. createView inflates the binding, picks the start page and wires the clicks. The
 * pager adapter then calls getCount, getItem and getItemPosition back on this object. The selected
 * page is kept in lastIndex: the page listener keeps it current, saveState writes it to the
 * bundle, and TabIndexHelper stores it under sub-tab slot 1.
 */
package app.home.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core2.ViewClickUtils
import app.i18n.I18nResources.getStringResource
import app.module2.TabConfig2
import app.res.primary.StringIds
import app.router.Router
import app.util2.dpToPx
import tabs.TabIndexHelper
import ui.binding2.RecommendTabsBinding
import ui.click.DebouncedClickListener

/**
 * The moment tab's pages (moments list, shorts) under the classic tab strip, for when `enable_tablayout_v2` is off;
 * [TabPostFragmentDelegate] is the same page on the ViewPager2 tab layout. It keeps the selected page across
 * recreation, under the key and sub-tab slot that one uses.
 */
class TabPostDelegate(private val fragment: Fragment) : FragmentDelegate, TabPagerSource {
    /**
     * Set in createView and read by getItemPosition; it is null until the view exists.
     */
    private var binding: RecommendTabsBinding? = null
    /**
     * -1 means no page has been chosen yet, so createView falls back to the stored sub-tab index.
     */
    private var lastIndex = -1

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecommendTabsBinding.inflate(inflater, container, false).also { binding = it }
        // Only a saved index above 0 is taken. A saved 0 or a missing key leaves -1, and then the
        // stored sub-tab index decides.
        savedInstanceState?.getInt("last_index", -1)?.let { if (it > 0) lastIndex = it }
        binding.tipView.visibility = View.GONE
        binding.viewPager.adapter = TabPagerAdapter(fragment.childFragmentManager, this)
        binding.tabLayout.setTextSizes(20f, 24f)
        val titles = listOf(
            getStringResource(fragment.resources, StringIds.home_tab_moments),
            getStringResource(fragment.resources, StringIds.home_tab_shorts),
        )
        binding.tabLayout.setUpTabs(fragment.context, binding.viewPager, titles, 4.dpToPx(), false, TabConfig2.home_tab_item)
        binding.viewPager.addOnPageChangeListener(object : SimplePageChangeListener() {
            override fun onPageSelected(pageIndex: Int) {
                lastIndex = pageIndex
                TabIndexHelper.saveSubTabIndex(1, pageIndex)
            }
        })
        if (lastIndex < 0) {
            // An out-of-range stored index falls back to the first page; for example, a stored 5
            // checked against titles.indices 0..1 gives 0.
            lastIndex = TabIndexHelper.loadSubTabIndex(1).takeIf { it in titles.indices } ?: 0
        }
        binding.viewPager.setCurrentItem(lastIndex, false)
        binding.frameLayout.visibility = View.VISIBLE
        binding.frameLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                Router.navigate2("/moment/publish")
            }
        })
        ViewClickUtils.setSafeClickListener(binding.imageEnd) {
            Router.navigateWithParams("/member/search", "from" to "home")
        }
        return binding.root
    }

    override fun saveState(outState: Bundle) {
        outState.putInt("last_index", lastIndex)
    }

    override fun onResume() = Unit

    override fun getCount(): Int = 2

    /**
     * Position 0 is the moments list, and every other position gives shorts.
     */
    override fun getItem(item: Int): Fragment =
        Router.buildRoute(if (item == 0) "/moment/list" else "/moment/shorts").getFragment() as Fragment

    override fun getItemPosition(obj: Any): Int {
        val pager = binding?.viewPager ?: return 0
        // Gives the index, among the pager's child views, of the view equal to obj. It gives 0
        // when none matches or there is no binding yet.
        return (0 until pager.childCount).firstOrNull { pager.getChildAt(it) == obj } ?: 0
    }
}
