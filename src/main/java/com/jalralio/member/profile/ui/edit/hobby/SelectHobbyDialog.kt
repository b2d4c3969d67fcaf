/*
 * Shows a bottom sheet with one tab per hobby category from `tagsState.configListData`, each tab
 * hosting a `HobbyTagsFragment` that receives its category bean as the "hobby_config" argument.
 * `selectedTags` is the single selection store for every tab: it is first filled with sub-items
 * already flagged as selected, then changed by each fragment's `onSelectedTags` callback. The
 * confirm button hands `multiSubCb` an id-sorted copy of that list and then dismisses. `tagsState`
 * must be set before the view is first created, because it is read only during that setup.
 * `onStart` stretches the sheet to full height and stops it from being swiped away.
 */
package com.jalralio.member.profile.ui.edit.hobby

import res.Styles
import app.res.primary.ViewIds
import app.ui.binding.TabPagerBinding
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean
import com.obrovan.base.analysis.event.AlsScreen
import com.jalralio.member.profile.ui.edit.bean.HobbyPickModel
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import fragment.tabs.FragmentTabBuilder
import text.isNullOrEmpty

class SelectHobbyDialog : BottomSheetDialogFragment(), AlsScreen {
    private val TAG: String = SelectHobbyDialog::class.java.simpleName
    private var binding: TabPagerBinding? = null
    private var list: MutableList<MemberEditConfigBean> = mutableListOf()
    private var mTabLayoutManager: FragmentTabBuilder? = null
    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Read only during the first `onCreateView`, for the title, the categories and the confirm
     * callback, so it has to be assigned before the dialog is shown.
     */
    var tagsState: HobbyPickModel? = null
    /**
     * Every tab fragment gets this same list instance, so a selection made on one tab is visible
     * to all the others.
     */
    internal val selectedTags = mutableListOf<MemberEditConfigBean>()

    private fun initTabLayout() {
        mTabLayoutManager = FragmentTabBuilder(context)
        // The tab, the fragment and the argument for one category are added in the same pass, so
        // `index` in `putArgument` addresses the fragment just added. A category whose name is
        // null gets an empty tab title.
        tagsState?.configListData?.forEachIndexed { index, memberConfigBean ->
            val selected =
                memberConfigBean.sub?.filter { it.isSelected }
            selected?.run {
                selectedTags.addAll(this)
            }
            this@SelectHobbyDialog.mTabLayoutManager?.addTab(memberConfigBean.name ?: "")
            this@SelectHobbyDialog.mTabLayoutManager?.addFragment(HobbyTagsFragment::class.java)
            this@SelectHobbyDialog.mTabLayoutManager?.putArgument(index,"hobby_config",memberConfigBean)
            list.add(memberConfigBean)
        }
        this@SelectHobbyDialog.mTabLayoutManager?.offscreenPageLimit = 1
        this@SelectHobbyDialog.mTabLayoutManager?.setTabPadding(13f,13f)
        this@SelectHobbyDialog.mTabLayoutManager?.setFragmentTabListener(object :
            FragmentTabBuilder.FragmentTabListener {
            override fun onFragmentCreated(fragment: Fragment, position: Int) {
                (fragment as HobbyTagsFragment).onSelectedTags = { _, selected, tag ->
                    if (selected) {
                        selectedTags.add(tag)
                    } else if (selectedTags.contains(tag)) {
                        selectedTags.remove(tag)
                    }
                }
                // This passes the shared list by reference, not a copy, so the fragment sees later
                // changes made from other tabs.
                fragment.allSelectedTagList = selectedTags
            }

            override fun onPageSelected(position: Int) {

            }
        })
        this@SelectHobbyDialog.mTabLayoutManager?.build(
            childFragmentManager,
            binding?.vpPager,
            binding?.tabLayout,
            15
        )
    }

    private fun initView() {
        // The layout's own title text is kept unless the state supplies a non-empty title.
        if (!tagsState?.title.isNullOrEmpty()) {
            binding?.tvThirdText?.text = tagsState?.title
        }
        binding?.tvFirstText?.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding?.tvSecondText?.setOnClickListener {
            // The callback receives a new list sorted by id, so later edits to `selectedTags` do
            // not reach it. If `multiSubCb` is null, the dialog still dismisses without delivering
            // anything.
            tagsState?.multiSubCb?.invoke(selectedTags.sortedWith(TagIdComparator()).toMutableList())
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initViewModel() {

    }

    override val screenName: String get() {
        return "编辑兴趣爱好弹窗"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), Styles.bottomSheetDialogTheme)
        dialog.setCanceledOnTouchOutside(true)
        mBehavior = dialog.behavior
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setup runs only while `binding` is null. A later view creation on the same instance
        // reuses the existing root and does not read `tagsState` again.
        if (binding == null) {
            binding = TabPagerBinding.inflate(inflater, container, false)
            initView()
            initTabLayout()
            initViewModel()
        }
        return binding?.root
    }

    /**
     * Each of these overrides calls `super` first and then forwards the lifecycle event to the
     * analytics tracker.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog
            // Makes the sheet container fill the parent's height instead of wrapping its content.
            val bottomSheet = bottomSheetDialog.findViewById<View>(ViewIds.bottomSheet)
            val layoutParams = bottomSheet?.layoutParams
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Posting waits until after layout so that `measuredHeight` is filled in; if the view is
        // gone by then, the peek height falls back to 0.
        view?.post {
            val parent = view?.parent
            if (parent is View) {
                val bottomSheet = parent
                // 设置 BottomSheetBehavior
                val behavior = bottomSheet.layoutParams.let {
                    if (it is CoordinatorLayout.LayoutParams) {
                        it.behavior
                    } else {
                        null
                    }
                }
                if (behavior is BottomSheetBehavior<*>) {
                    // With hiding disabled, swiping down stops at the peek height instead of
                    // closing the sheet.
                    behavior.setHideable(false)
                }
                if (behavior is BottomSheetBehavior<*>) {
                    behavior.setPeekHeight(view?.measuredHeight ?: 0)
                }
                bottomSheet.setBackgroundColor(Color.parseColor("#99000000"))
            }
        }

    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
