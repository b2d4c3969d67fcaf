/*
 * Shows a bottom-sheet dialog where the user toggles tags from a MultiPickModel, with an upper
 * limit on how many can be selected. Each option becomes a styled TextView in a flow layout. The
 * view's tag holds its selected flag and selectedTags holds the chosen configs, and the two are
 * kept in step by setTagSelected. Confirming passes the selection to onConfirm sorted by id, then
 * opens the next queued edit dialog through MemberEditManager or shows a finished toast. The
 * confirm button stays disabled while nothing is selected.
 */
package com.jalralio.member.profile.ui.edit.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean
import com.obrovan.core.uikit.component.UiKitBaseDialog
import com.jalralio.member.profile.ui.edit.bean.EditType
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.core2.setSafeClickListener
import app.ui.binding.FlowActionBinding
import app.member.edit.MemberEditManager
import app.i18n.I18nResources
import pick.MultiPickModel
import res.ColorRes
import live.evaluate.DrawableIds
import res.StringRes
import res.StyleRes
import text.isNullOrEmpty
import app.util2.dpToPx

/**
 * 多选标签编辑弹窗
 */
class EditInfoTagsDialog(
    private val context: Context,
    private val tagsState: MultiPickModel,
    private val onConfirm: ((List<MemberEditConfigBean>) -> Unit)?,
) : UiKitBaseDialog(context) {

    /**
     * 屏幕埋点路径
     */
    override fun getScreenName(): String {
        return when (tagsState.editType) {
            EditType.Character -> "完善性格特点"
            else -> {
                super.getScreenName()
            }
        }
    }

    private val binding: FlowActionBinding by lazy {
        FlowActionBinding.inflate(layoutInflater)
    }

    /**
     * Filled from the defaults in initView and changed only by setTagSelected.
     */
    private val selectedTags: MutableList<MemberEditConfigBean> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setDialogStyle()
        setCancelable(false)
        initView()
        setupOkButton()
        // Runs after initView so that the default selections already enable the button.
        updateOkButton()
    }

    // 按 id 排序
    private class TagIdComparator : Comparator<MemberEditConfigBean> {
        override fun compare(s1: MemberEditConfigBean, s2: MemberEditConfigBean): Int =
            compareValues(s1.id, s2.id)
    }

    private fun initView() {
        binding.countText.text = tagsState.title.orEmpty()
        binding.titleText.text = tagsState.desc.orEmpty()
        if (!tagsState.button.isNullOrEmpty()) {
            binding.textOk.text = tagsState.button
        }

        // Views are added in list order, so the flow layout shows the options as the model orders
        // them.
        tagsState.list.forEach { config ->
            val textView = TextView(context)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textView.setPadding(15f.dpToPx(), 5f.dpToPx(), 15f.dpToPx(), 8f.dpToPx())
            textView.setBackgroundResource(DrawableIds.tagNormalBackground)
            textView.text = config.name
            textView.setTextColor(
                ContextCompat.getColor(ActivityUtils.getAppContext(), ColorRes.tagTextColor)
            )
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

            layoutParams.rightMargin = 10f.dpToPx()
            layoutParams.topMargin = 15f.dpToPx()
            textView.layoutParams = layoutParams

            binding.flowLayout.addView(textView)
            textView.setOnClickListener { view ->
                onTagClick(textView, config, view)
            }
            // Membership uses MemberEditConfigBean equality; for an unselected tag,
            // setTagSelected's remove finds nothing and changes nothing.
            val isSelected = tagsState.defaultSelectList?.contains(config) == true
            setTagSelected(config, textView, isSelected)
        }
    }

    // 最多可选数量：配置值与默认选中数量中取较大者
    private fun getMaxSelectable(): Int {
        // The default selection is never below the limit, e.g. configured 2 with 4 defaults gives
        // 4, configured 5 with 2 defaults gives 5, and both at 0 gives 0.
        val configured = tagsState.maxSelectedCount
        val defaultSize = tagsState.defaultSelectList?.size ?: 0
        return when {
            configured > defaultSize -> tagsState.maxSelectedCount
            else -> tagsState.defaultSelectList?.size ?: 0
        }
    }

    private fun setTagSelected(
        config: MemberEditConfigBean,
        view: TextView,
        isSelected: Boolean
    ) {
        if (isSelected) {
            view.setBackgroundResource(DrawableIds.tagSelectedBackground)
            view.setTextColor(Color.parseColor("#ffffff"))
            // onTagClick reads this flag to decide whether the tap selects or deselects.
            view.tag = true
            selectedTags.add(config)
        } else {
            view.setBackgroundResource(DrawableIds.tagNormalBackground)
            view.setTextColor(Color.parseColor("#99000000"))
            view.tag = false
            selectedTags.remove(config)
        }
    }

    private fun updateOkButton() {
        binding.textOk.apply {
            // Dimmed to 0.6 and disabled when empty, so a confirm can never send an empty list.
            alpha = if (selectedTags.isNotEmpty()) 1f else .6f
            isEnabled = selectedTags.isNotEmpty()
        }
    }

    private fun onTagClick(
        tagView: TextView,
        config: MemberEditConfigBean,
        view: View
    ) {
        // The new state is the opposite of the stored flag, and a missing or non-Boolean tag
        // counts as unselected.
        val isSelected = tagView.tag as? Boolean != true
        // Only a new selection is checked, and a limit of 0 means no limit; e.g. with a limit of 3
        // and 3 selected, a fourth tap shows the toast, while tapping a selected tag still
        // deselects it.
        if (isSelected && getMaxSelectable() > 0 && selectedTags.size >= getMaxSelectable()) {
            ToastUtils.showToastText(
                I18nResources.getFormattedString(
                    context = context,
                    resId = StringRes.tagsSelectLimit,
                    getMaxSelectable()
                )
            )
        } else {
            setTagSelected(config, tagView, isSelected)
            updateOkButton()
        }
    }

    private fun setupOkButton() {
        binding.icon.setOnClickListener {
            onCloseClick(it)
        }
        binding.textOk.setSafeClickListener {
            // A sorted copy is passed on, so the order follows the ids rather than the order of
            // the taps.
            onConfirm?.invoke(selectedTags.sortedWith(TagIdComparator()))
            val editInfoList = tagsState.editInfoList
            // The queue is shared and shortened in place, e.g. 2 entries become 1 and the next
            // dialog opens; null, empty or one entry shows the finished toast.
            if (editInfoList != null && editInfoList.isNotEmpty() && editInfoList.size != 1) {
                editInfoList.removeAt(0)
                MemberEditManager.showEditInfoDialog(context, editInfoList)
            } else {
                ToastUtils.showToastText(
                    I18nResources.getString(
                        context,
                        StringRes.editInfoFinished
                    )
                )
            }
            // Dismisses after the next dialog has been requested, and in both branches.
            dismiss()
        }
    }

    private fun setDialogStyle() {
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(StyleRes.bottomDialogAnim)
            attributes = attributes.apply {
                height = 450.dpToPx()
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            setBackgroundDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(this@EditInfoTagsDialog.context.resources, DrawableIds.dialogBackground, null)
            )
        }
    }

    /**
     * 关闭弹窗
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(view: View) {
        dismiss()
    }

}
