/*
 * Shows a non-cancelable bottom sheet that lets the user pick hobby tags across several tabs, then
 * hands the result back and moves on to the next edit step. onViewCreated reads the HobbyPickModel
 * from the arguments, fills the header, and builds one HobbyTagsFragment tab per config group. It
 * then wires the action button and sets the button's initial state. A single selectedTags list is
 * shared by reference with every tab, so each tab's 12-tag limit counts choices made in all tabs.
 * On confirm, the sorted selection goes to multiSubCb, and the first entry of editInfoList is
 * consumed before the next dialog opens.
 */
package com.jalralio.member.profile.ui.edit.hobby

import live.evaluate.DrawableIds
import res.StringRes
import app.ui.StyleIds
import app.res.primary.ViewIds

import app.core2.ToastUtils
import app.core2.ViewClickUtils
import app.i18n.I18nResources
import app.member.edit.MemberEditManager
import app.ui.binding.TabPagerActionBinding
import app.util2.dpToPx
import fragment.tabs.FragmentTabBuilder
import text.isNullOrEmpty

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import com.jalralio.member.profile.ui.edit.bean.HobbyPickModel

/**
 * 编辑兴趣爱好标签。
 *
 * 该弹框根据[HobbyPickModel.configListData]生成多个标签分组，每个分组对应一个独立的
 * [HobbyTagsFragment]，通过[FragmentTabBuilder]渲染成Tab形态。用户点击底部按钮后，先通过
 * [HobbyPickModel.multiSubCb]回调选中结果，再根据剩余配置交由[MemberEditManager.showEditInfoDialog]
 * 展示下一步的编辑弹框，或提示完成。
 */
class EditInfoTagsTabDialog  :
    BaseBottomDialogFragment(), AlsScreen {
    companion object {
        /** 从参数中读取[HobbyPickModel]的键 */
        const val BUNDLE_KEY_DATA = "data"
    }

    /**
     * Inflated lazily from the fragment's own layoutInflater. onCreateView returns this root and
     * ignores the inflater and container it is given.
     */
    private val mBinding by lazy { TabPagerActionBinding.inflate(layoutInflater) }
    private var mTabLayoutManager: FragmentTabBuilder? = null
    /**
     * Runs from onDestroy, not on dismiss, so it fires once the fragment itself is destroyed.
     */
    private var mDismissListener: (() -> Unit)? = null
    private var tagsState: HobbyPickModel? = null
    private var list: MutableList<MemberEditConfigBean> = mutableListOf()
    /**
     * Combined selection across all tabs. It is seeded from preselected items in initTabLayout and
     * updated by each tab's onSelectedTags callback. The same instance is given to each tab as
     * allSelectedTagList.
     */
    private val selectedTags: MutableList<MemberEditConfigBean> = mutableListOf()

    private fun initData() {
        // Every later init step reads tagsState, so this must run first. A missing argument leaves
        // it null, and the dialog then shows empty text and no tabs.
        tagsState = arguments?.getParcelable(BUNDLE_KEY_DATA)
    }

    /**
     * 监听底部按钮点击事件。
     *
     * 点击后：
     *  - 将按id排序的选中结果通过[HobbyPickModel.multiSubCb]回传；
     *  - 仍有多个编辑配置时，移除当前配置并展示下一个编辑弹框，否则提示完成；
     *  - 最后关闭弹框。
     */
    private fun initListener() {
        mBinding.icon.setOnClickListener { dismissAllowingStateLoss() }
        // The same click handler covers both outcomes: it always reports the selection first, then
        // branches on how many edit steps remain.
        ViewClickUtils.setSafeClickListener(mBinding.actionButton) {
            // 回调当前的多选结果，供业务方更新数据源
            tagsState?.multiSubCb?.invoke(selectedTags.sortedBy { it.id }.toMutableList())
            // 根据剩余的配置数量决定下一步行为
            if (!tagsState?.editInfoList.isNullOrEmpty()) {
                // Example: with 3 entries, the first is removed and the next dialog receives the
                // other 2. With exactly 1 entry, this is the last step, so only the toast is
                // shown.
                if (tagsState?.editInfoList?.size == 1) {
                    ToastUtils.showToastText(activity?.let { I18nResources.getString(it, StringRes.editCompleted) })
                } else {
                    // 移除当前配置，弹出编辑弹框继续展示下一个步骤
                    tagsState?.editInfoList?.removeAt(0)
                    MemberEditManager.showEditInfoDialog(
                        requireActivity(),
                        tagsState?.editInfoList
                    )
                }
            } else {
                // A null or empty editInfoList is treated as finished.
                ToastUtils.showToastText(activity?.let { I18nResources.getString(it, StringRes.editCompleted) })
            }
            // Reached on every branch, so the dialog closes after any confirm.
            dismissAllowingStateLoss()
        }
    }

    /**
     * 构造多个Tab分组，每个Tab对应一类标签。
     *
     * 通过[FragmentTabBuilder.putArgument]将配置数据透传给[HobbyTagsFragment]，
     * 在[FragmentTabBuilder.FragmentTabListener.onFragmentCreated]中注册回调以维护已选列表。
     */
    private fun initTabLayout() {
        // 初始化TabLayout管理器
        mTabLayoutManager = FragmentTabBuilder(context)
        // The index matches the tab order used by addTab/addFragment, so putArgument targets the
        // fragment of the same group.
        tagsState?.configListData?.forEachIndexed { index, memberEditConfigBean ->
            memberEditConfigBean.sub?.filter {
                it.isSelected
            }?.let {
                // Preselected items are counted up front, so the button state and the 12-tag limit
                // include choices made earlier.
                selectedTags.addAll(it)
            }
            // A group with a null name gets an empty tab title.
            mTabLayoutManager?.addTab(memberEditConfigBean.name ?: "")
            mTabLayoutManager?.addFragment(HobbyTagsFragment::class.java)
            mTabLayoutManager?.putArgument(index, "hobby_config", memberEditConfigBean)
            list.add(memberEditConfigBean)
        }
        mTabLayoutManager?.offscreenPageLimit = 1
        mTabLayoutManager?.setTabPadding(14f, 14f)
        mBinding.tabLayout.setSelectedIndicatorColors(Color.parseColor("#00BF7F"))
        mTabLayoutManager?.setFragmentTabListener(object : FragmentTabBuilder.FragmentTabListener {

            override fun onFragmentCreated(fragment: Fragment, position: Int) {
                // 将每个标签页的点击结果汇总，决定按钮是否可点击
                (fragment as HobbyTagsFragment).onSelectedTags = { _, isSelected, data ->
                    if (isSelected) {
                        selectedTags.add(data)
                    } else {
                        if (selectedTags.contains(data)) {
                            selectedTags.remove(data)
                        }
                    }
                    notifyConfirmButtonClickable()
                }
                // This is the same mutable list, not a copy, so the size the fragment checks
                // against its limit changes as any tab adds or removes tags.
                fragment.allSelectedTagList = selectedTags
            }

            override fun onPageSelected(position: Int) {

            }
        })
        // 最后将Tab引擎绑定到ViewPager/TabLayout上
        mTabLayoutManager?.build(childFragmentManager, mBinding.pager, mBinding.tabLayout, 13)
    }

    /**
     * Reads only tagsState, so initData must have run before this.
     */
    private fun initView() {
        // 展示弹框顶部的标题与描述
        mBinding.countText.text = tagsState?.title ?: ""
        mBinding.titleText.text = tagsState?.desc ?: ""
        // The button keeps its layout text unless button is non-empty.
        if (!tagsState?.button.isNullOrEmpty()) {
            mBinding.actionButton.text = tagsState?.button
        }
    }

    /**
     * 根据是否已有选中标签，更新确认按钮的透明度与可点击状态。
     */
    private fun notifyConfirmButtonClickable() {
        // Example: if no group has a preselected item, the button starts at 0.6 alpha and
        // disabled. The first tap on any tag makes it fully opaque and enabled.
        val hasSelection = selectedTags.isNotEmpty()
        mBinding.actionButton.apply {
            alpha = when (hasSelection) {
                true -> 1f
                false -> 0.6f
            }
            isEnabled = hasSelection
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A style value of 0 means STYLE_NORMAL, with the dialog theme taken from StyleIds.
        setStyle(0, StyleIds.dialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initTabLayout()
        initListener()
        // Called last so the button reflects the tags seeded into selectedTags by initTabLayout.
        notifyConfirmButtonClickable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    /**
     * The sheet container first gets a fixed height of 450dp, then the posted block runs after
     * layout.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                // 初始固定高度，布局完成后再按内容高度调整
                findViewById<FrameLayout>(ViewIds.bottomSheet)?.layoutParams?.height =
                    450.dpToPx()
            }
        }
        // Posted so the view has been measured. Its measuredHeight becomes the peek height, and a
        // null view gives a peek height of 0.
        view?.post {
            val parent = view?.parent as? View
            // 禁止下滑隐藏，并以内容高度作为折叠高度
            val bottomSheetBehavior =
                ((parent?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>)?.apply {
                    isHideable = false
                }
            (bottomSheetBehavior)?.peekHeight = view?.measuredHeight ?: 0
            parent?.setBackgroundResource(DrawableIds.bottomSheetBackground)
        }
        // 禁止用户手动关闭弹框
        isCancelable = false
    }

    /**
     * 设置弹框销毁时的回调。
     */
    fun setOnDismissListener(dismissListener: () -> Unit) {
        mDismissListener = dismissListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback runs after super.onDestroy, and it runs only if setOnDismissListener was
        // called.
        mDismissListener?.invoke()
    }

    /**
     * Fixed screen name reported through AlsScreen.
     */
    override val screenName: String get() {
        return "完善兴趣爱好"
    }
}
