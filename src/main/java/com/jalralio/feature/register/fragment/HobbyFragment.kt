/*
 * Builds a tabbed hobby picker for registration, with one tab per hobby category from the app
 * config. Each tab is a RegisterHobbyTagsFragment that gets this fragment's selectedTags list by
 * reference. Tag toggles come back through HobbyTagSelectListener, which edits that list and
 * refreshes the next button. Pressing next turns the selected tags into integer ids, stores them
 * as hobby and advances.
 */
package com.jalralio.feature.register.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.config3.AppRuntime
import app.core2.setSafeClickListener
import app.i18n.I18nResources
import res.R
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean
import com.obrovan.base.analysis.event.AlsScreen
import com.jalralio.feature.register.activity.BaseInfoActivity
import fragment.tabs.FragmentTabBuilder
import feature.viewbinding.RegisterPagerBinding
import register.RegisterFeature

class HobbyFragment : BaseInfoFragment(), AlsScreen {
    private var _binding: RegisterPagerBinding? = null
    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    private val binding get() = _binding!!
    private val TAG: String = HobbyFragment::class.java.simpleName
    private var mTabLayoutManager: FragmentTabBuilder? = null
    /**
     * The same list object is handed to every tab fragment as allSelectedTagList, so selections
     * from all categories gather in this one list.
     */
    val selectedTags: MutableList<MemberEditConfigBean> = ArrayList()

    private var list: MutableList<MemberEditConfigBean> = mutableListOf()

    private fun initView() {
        binding.titleText.text = I18nResources.getStringResource(resources, R.string.register_hobby_title)
        mTabLayoutManager = FragmentTabBuilder(context)
        // Each category's sub items are reset to unselected before its tab is added, so every tab
        // starts with nothing marked. The index is the position of the tab just added, which
        // putArgument uses to give that tab its category under "hobby_config".
        AppRuntime.store.config.hobbyConfig?.forEachIndexed { index, bean ->
            bean.sub?.forEach {
                it.isSelected = false
            }
            // A null category name becomes an empty tab title.
            mTabLayoutManager?.addTab(bean.name ?: "")
            mTabLayoutManager?.addFragment(RegisterHobbyTagsFragment::class.java)
            mTabLayoutManager?.putArgument(index, "hobby_config", bean)
            list.add(bean)
        }
        mTabLayoutManager?.offscreenPageLimit = 1
        mTabLayoutManager?.setTabPadding(13f, 13f)
        mTabLayoutManager?.setFragmentTabListener(object : FragmentTabBuilder.FragmentTabListener {
            override fun onPageSelected(position: Int) {
            }

            // The cast is unchecked; it holds because addFragment above only ever registers
            // RegisterHobbyTagsFragment.
            override fun onFragmentCreated(fragment: Fragment, position: Int) {
                (fragment as RegisterHobbyTagsFragment).apply {
                    onSelectedTags = HobbyTagSelectListener(this@HobbyFragment)
                    allSelectedTagList = selectedTags
                }
            }
        })
        mTabLayoutManager?.build(childFragmentManager, binding.viewPager, binding.tabLayout, 15)
    }

    override val screenName: String get() = "选择爱好页"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept once created, so a recreated view returns the same root, and
        // initView and initListener run only on the first call.
        if (_binding == null) {
            _binding = RegisterPagerBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return _binding?.root
    }

    private fun initListener() {
        binding.header.btnNext.setSafeClickListener {
            val list = ArrayList<Int>()
            selectedTags.forEach {
                RegisterFeature.logger.d(TAG, "name = ${it.name}")
                // An id that is null or not numeric is stored as 0. For example, "12" gives 12 and
                // "abc" gives 0.
                val intValue = it.id?.toIntOrNull() ?: 0
                list.add(intValue)
            }
            hobby = list
            startNextPage()
        }
        binding.header.loginBackIv.setSafeClickListener {
            val activity = activity
            // The back arrow does nothing unless the host is a BaseInfoActivity.
            if (activity is BaseInfoActivity) {
                activity.onBackPressed()
            }
        }
    }

    internal fun resetBtnNextEnabled() {
        // Next is enabled only while at least one tag is selected, counting every tab.
        binding.header.btnNext.isEnabled = selectedTags.size > 0
    }
}
