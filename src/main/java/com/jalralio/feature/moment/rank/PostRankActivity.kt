/*
 * Hosts a two-tab pager of ranking lists: the first tab shows posts and the second shows short
 * videos. Both tabs use PostRankListFragment and differ only by the key_rank_type argument, 0 or
 * 1. onCreate inflates the layout, then Router.inject fills rankType, and only then does initTabs
 * run, because initTabs reads rankType to pick the starting tab. Fragment references are captured
 * by position through the tab listener as the pager creates them.
 */
package com.jalralio.feature.moment.rank

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.core2.setSafeClickListener
import app.i18n.I18nResources
import app.log.PostRankConfig
import app.router.Router
import app.statusbar.applyWindowStyle
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.moment.rank.dialog.PostRankRulesDialog
import feature.binding.TabPagerBinding
import fragment.tabs.FragmentTabBuilder

class PostRankActivity : AppCompatActivity() {

    /**
     * Filled by Router.inject from the "rank_type" route variable; the value "shorts" opens on the
     * short-video tab.
     */
    var rankType: String? = null

    private var _binding: TabPagerBinding? = null
    /**
     * Throws if read before onCreate inflates the layout.
     */
    val binding: TabPagerBinding
        get() = _binding!!

    /**
     * Despite the names, these hold the post-list fragment and the short-video fragment, matched
     * by tab position.
     */
    private var followFragment: PostRankListFragment? = null
    private var fansFragment: PostRankListFragment? = null

    var pagerHelper: FragmentTabBuilder? = null

    private val TAG = "PostRankActivity"
    private val postTitle by lazy { I18nResources.getStringResource(resources, R.string.app_rank_list_post) }
    private val shortVideoTitle by lazy { I18nResources.getStringResource(resources, R.string.app_rank_short_video_list_title) }
    /**
     * Stays -1 until initTabs looks up the tab indexes.
     */
    private var followPosition: Int = -1
    private var fansPosition: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with removeContext in onDestroy for this activity.
        XmlStringResourceProcessor.xmlStringResourceReplace(this@PostRankActivity)
        super.onCreate(savedInstanceState)
        applyWindowStyle(lightIcons = true)
        _binding = TabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before initTabs, which reads the injected rankType.
        Router.inject(this)
        // Applies the system-bar top inset as the top margin of contentLayout, then returns the
        // insets so they keep being passed on.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            _binding?.contentLayout?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = systemInsets.top
            }
            insets
        }
        initTabs()
        initView()
    }

    private fun initView() {
        binding.secondIcon.setSafeClickListener {
            PostRankRulesDialog.showDialog(supportFragmentManager)
        }
    }

    private fun initTabs() {
        pagerHelper = FragmentTabBuilder(this@PostRankActivity)
        pagerHelper?.addTab(postTitle)
        pagerHelper?.addFragment(PostRankListFragment::class.java)
        pagerHelper?.addTab(shortVideoTitle)
        pagerHelper?.addFragment(PostRankListFragment::class.java)

        followPosition = pagerHelper?.indexOfTab(postTitle) ?: -1
        fansPosition = pagerHelper?.indexOfTab(shortVideoTitle) ?: -1
        PostRankConfig.logger.d(TAG, "initView :: mFollowPosition = $followPosition, mFansPosition = $fansPosition")
        // This argument picks the list type: 0 for posts and 1 for short videos.
        pagerHelper?.putArgument(followPosition, "key_rank_type", 0)
        pagerHelper?.putArgument(fansPosition, "key_rank_type", 1)
        pagerHelper?.setTabPadding(14f, 18f)
        pagerHelper?.offscreenPageLimit = 1
        // Index 1 is the short-video tab because it was added second.
        if (rankType == "shorts") {
            pagerHelper?.selectTab(1)
        }
        pagerHelper?.setFragmentTabListener(object : FragmentTabBuilder.FragmentTabListener {
            override fun onFragmentCreated(fragment: Fragment, position: Int) {
                // The cast holds because both addFragment calls register PostRankListFragment.
                if (position == followPosition) {
                    followFragment = fragment as PostRankListFragment
                } else if (position == fansPosition) {
                    fansFragment = fragment as PostRankListFragment
                }
                PostRankConfig.logger.d(TAG, "initFragment :: mFollowFragment = $followFragment， mFansFragment = $fansFragment")
            }

            override fun onPageSelected(position: Int) {
                PostRankConfig.logger.d(TAG, "onPageSelected :: position = $position")
            }
        })
        // Called last, after the arguments and the listener are set, so the pager is built with
        // them.
        pagerHelper?.build(supportFragmentManager, binding.viewPager, binding.tabLayout, 10)
        binding.firstIcon.setOnClickListener {
            onBackClicked(it)
        }
    }

    fun onBackClicked(v: View?) {
        finish()
    }

    /**
     * Undoes the registration made at the start of onCreate.
     */
    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this@PostRankActivity)
        super.onDestroy()
    }
}
