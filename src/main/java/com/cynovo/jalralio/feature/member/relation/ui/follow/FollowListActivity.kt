/*
 * Shows a two-tab pager in which both tabs hold a FollowListFragment, one for the follow list and
 * one for the fans list, and opens on the tab named by the "tab_type" intent extra. initTabs
 * registers the tabs with FragmentTabBuilder and gives each fragment its own "key_type" argument.
 * It also installs a listener that keeps references to the fragments as they are created and calls
 * loadData on whichever one is current. onCreate runs the XmlStringResourceProcessor replacement
 * before super.onCreate, then sets the content view, the window theme and the tabs, and onDestroy
 * removes the context again.
 */
package com.cynovo.jalralio.feature.member.relation.ui.follow

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import databinding.ActivityFollowListBinding
import app.i18n.I18nResources
import relation.RelationFeatureTag
import res.R
import fragment.tabs.FragmentTabBuilder

class FollowListActivity : AppCompatActivity() {


    private val binding by lazy { ActivityFollowListBinding.inflate(layoutInflater) }
    var tabHelper : FragmentTabBuilder? = null
    var followFragment: FollowListFragment? = null
    var fansFragment: FollowListFragment? = null
    val TAG = "FollowListActivity"


    /**
     * A missing extra becomes an empty string, which falls to the else branch in initTabs and
     * selects index 0.
     */
    private val tabType: String by lazy {
        intent.getStringExtra("tab_type") ?: ""
    }

    private val followTitle by lazy {
        I18nResources.getStringResource(resources, R.string.followTitle)
    }
    private val fansTitle by lazy {
        I18nResources.getStringResource(resources, R.string.fansTitle)
    }

    /**
     * These stay at -1 until initTabs reads the real indexes back from the builder.
     */
    var followPosition = -1
    var fansPosition = -1


    private fun initTabs() {
        tabHelper = FragmentTabBuilder(this)
        tabHelper?.apply {
            addTab(followTitle)
            addFragment(FollowListFragment::class.java)
            addTab(fansTitle)
            addFragment(FollowListFragment::class.java)
            // Indexes are looked up by title only after both tabs are added, so the arguments and
            // listener branches below match the indexes the builder actually assigned.
            followPosition = indexOfTab(followTitle)
            fansPosition = indexOfTab(fansTitle)

            RelationFeatureTag.feature.d(TAG, "initView :: mFollowPosition = $followPosition, mFansPosition = $fansPosition")

            // Both tabs use the same fragment class, so this argument is the only thing that tells
            // the two lists apart.
            putArgument(followPosition, "key_type", "follow_list")
            putArgument(fansPosition, "key_type", "fans_list")
            setTabPadding(14f, 18f)

            offscreenPageLimit = 1
            // For example, "fans" selects fansPosition, while any other value, including an empty
            // string, selects index 0.
            val selectPosition = when (tabType) {
                "follow" -> followPosition
                "fans" -> fansPosition
                else -> 0
            }
            selectTab(selectPosition)

            setFragmentTabListener(object : FragmentTabBuilder.FragmentTabListener {
                // If a page is selected before its fragment exists, onPageSelected finds a null
                // reference and loads nothing; loading the current item's fragment here makes sure
                // the visible tab gets its data once its fragment is stored.
                override fun onFragmentCreated(fragment: Fragment, position: Int) {
                    if (position == followPosition) {
                        followFragment = fragment as FollowListFragment?
                    } else if (position == fansPosition) {
                        fansFragment = fragment as FollowListFragment?
                    }

                    // This runs on every fragment creation, so the current tab's fragment can have
                    // loadData called again when the other fragment is created later.
                    when (tabHelper?.getCurrentItem()) {
                        followPosition ->  {
                            followFragment?.loadData()
                        }
                        fansPosition ->  {
                            fansFragment?.loadData()
                        }
                    }
                    RelationFeatureTag.feature.d(TAG, "initFragment :: mFollowFragment = $followFragment， mFansFragment = $fansFragment")
                }

                override fun onPageSelected(position: Int) {
                    when (position) {
                        followPosition -> {
                            followFragment?.loadData()
                        }
                        fansPosition -> {
                            fansFragment?.loadData()
                        }
                    }
                    // The description is set before the view is passed to the SensorsDataAPI click
                    // tracking; any position other than the two known ones gets an empty
                    // description.
                    val tabView = tabHelper?.getTabViewAt(position)
                    tabView?.contentDescription = when (position) {
                        followPosition -> "我关注的人"
                        fansPosition -> "关注我的人"
                        else -> ""
                    }
                    SensorsDataAPI.sharedInstance().trackViewAppClick(tabView)
                    RelationFeatureTag.feature.d(TAG, "onPageSelected :: position = $position")
                }
            })
            build(supportFragmentManager, binding.viewPager, binding.tabLayout, 10)


            binding.back.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Lets the content draw behind a transparent status bar and then pads the given view by the
     * system bar insets so nothing sits under the bars.
     */
    private fun initWindowTheme(view : View) {
        this.window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = android.graphics.Color.WHITE
            decorView.systemUiVisibility =
                when {
                    // The light navigation bar flag exists only from API 26, so older devices get
                    // only the light status bar flag.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

                    }
                    else -> View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
        }
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updatePadding(
                    top = systemBarInsets.top,
                    left = systemBarInsets.left,
                    right = systemBarInsets.right,
                    bottom = systemBarInsets.bottom,
                )
            // The insets are returned rather than consumed, so child views still receive them.
            insets
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate and is paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initWindowTheme(binding.root)

        initTabs()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
