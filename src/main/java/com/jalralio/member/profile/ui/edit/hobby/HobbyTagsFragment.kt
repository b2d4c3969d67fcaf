/*
 * Renders one hobby group as a flow of tappable text chips and lets the user toggle each one.
 * Selecting a chip is refused once the shared list in allSelectedTagList holds 12 or more tags.
 * Each toggle updates the item's isSelected in place, restyles the chip, and adjusts a per-tab
 * list. It then reports the change through onSelectedTags, which the hosting dialog uses to keep
 * its combined selection.
 */
package com.jalralio.member.profile.ui.edit.hobby

import live.evaluate.DrawableIds
import res.StringRes

import app.core2.ToastUtils
import app.i18n.I18nResources
import app.ui.binding.FlowLayoutBinding
import app.util2.dpToPx

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean

/**
 * 展示单个兴趣分组下的标签，并限制全部已选标签最多12个。
 */
class HobbyTagsFragment :
    Fragment() {

    /**
     * Holds only this tab's selected items. It is passed to onSelectedTags, but the limit is
     * checked against allSelectedTagList.
     */
    private val selectedTags = arrayListOf<MemberEditConfigBean>()
    private var binding: FlowLayoutBinding? = null
    var onSelectedTags: (
        (
            selectedTags: List<MemberEditConfigBean>,
            isSelect: Boolean,
            selectData: MemberEditConfigBean
        ) -> Unit
    )? =
            null

    /**
     * Assigned by the host. If it is still null when a chip is tapped, the count is taken as 0, so
     * selection is allowed.
     */
    var allSelectedTagList: List<MemberEditConfigBean>? = null
    private fun initView() {
        val hobbyConfig =
            arguments?.getSerializable("hobby_config") as? MemberEditConfigBean
        // A missing "hobby_config" argument, or a null sub list, produces no chips.
        hobbyConfig?.sub?.forEach { hobbyConfigItem ->
            val tv = TextView(context)
            val layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            tv.setPadding(15f.dpToPx(), 5f.dpToPx(), 15f.dpToPx(), 8f.dpToPx())
            if (hobbyConfigItem.isSelected) {
                tv.setBackgroundResource(DrawableIds.tagSelectedBackground)
                tv.setTextColor(Color.parseColor("#ffffff"))
                // Preselected items start in the local list, so deselecting them later removes
                // them correctly.
                selectedTags.add(hobbyConfigItem)
            } else {
                tv.setBackgroundResource(DrawableIds.tagUnselectedBackground)
                tv.setTextColor(Color.parseColor("#99000000"))
            }
            tv.text = hobbyConfigItem.name
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            layoutParams.rightMargin = 10f.dpToPx()
            layoutParams.topMargin = 15f.dpToPx()
            tv.layoutParams = layoutParams
            binding?.flowLayout?.addView(tv)
            // Stores the item's state at creation time. The click handler reads
            // hobbyConfigItem.isSelected, not this tag.
            tv.setTag(hobbyConfigItem.isSelected)

            tv.setOnClickListener {
                // Deselecting is always allowed, even at the limit.
                if (hobbyConfigItem.isSelected) {
                    tv.setBackgroundResource(DrawableIds.tagUnselectedBackground)
                    hobbyConfigItem.isSelected = false
                    tv.setTextColor(Color.parseColor("#99000000"))
                    selectedTags.remove(hobbyConfigItem)
                } else {
                    // Example: if all tabs together already hold 12 tags, tapping an unselected
                    // chip only shows the toast and changes nothing. Deselecting one first drops
                    // the count to 11 and allows it.
                    if ((allSelectedTagList?.size ?: 0) >= 12) {
                        ToastUtils.showToastText(
                            I18nResources.getFormattedFragmentString(
                                this,
                                StringRes.tagsSelectLimit,
                                12
                            )
                        )
                        return@setOnClickListener
                    }
                    tv.setBackgroundResource(DrawableIds.tagSelectedBackground)
                    hobbyConfigItem.isSelected = true
                    tv.setTextColor(Color.parseColor("#ffffff"))
                    selectedTags.add(hobbyConfigItem)
                }
                // Fires only after an actual toggle, passing the item's new state. A blocked
                // selection has already returned above.
                onSelectedTags?.invoke(selectedTags, hobbyConfigItem.isSelected, hobbyConfigItem)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so initView runs only once per fragment
        // instance and chips are never added twice.
        if (binding == null) {
            binding = FlowLayoutBinding.inflate(inflater, container, false)
            // The root is tagged with the "fragment_type" argument, or -1 when it is absent.
            binding?.root?.tag = arguments?.getInt("fragment_type", -1) ?: -1
            initView()
        }
        return binding?.root
    }
}
