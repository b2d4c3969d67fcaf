/*
 * Shows one hobby category as a set of tappable tag chips and tracks which ones are selected. The
 * category bean arrives in the arguments under "hobby_config". initView builds one TextView per
 * sub entry, styled by its isSelected flag. Each tap flips that flag on the bean itself, restyles
 * the chip, updates selectedTags and then reports to onSelectedTags. The six-tag cap is checked
 * against allSelectedTagList, which is set from outside, rather than against selectedTags.
 */
package com.jalralio.feature.register.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import feature.viewbinding.FlowLayoutBinding
import app.i18n.I18nResources
import resources.DrawableRes
import resources.StringRes
import app.model3.toastCenter
import app.util2.dpToPx
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean

class RegisterHobbyTagsFragment : Fragment() {

    companion object {
        private const val MAX_CHECKED_SIZE = 6
    }

    private var binding: FlowLayoutBinding? = null

    /**
     * When this list is null, no cap is enforced.
     */
    var allSelectedTagList: List<MemberEditConfigBean>? = null
    /**
     * The callback receives this fragment's own selectedTags list (not a copy), the tapped bean's
     * new state and the bean.
     */
    var onSelectedTags: ((List<MemberEditConfigBean>, Boolean, MemberEditConfigBean) -> Unit)? = null

    private val selectedTags = mutableListOf<MemberEditConfigBean>()

    private fun initView() {
        val config = arguments?.getSerializable("hobby_config") as? MemberEditConfigBean

        config?.sub?.forEach { bean ->
            val textView = TextView(context)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            textView.setPadding(dpToPx(15f), dpToPx(5f), dpToPx(15f), dpToPx(8f))
            // Beans that are already selected are added to selectedTags during the build without
            // invoking onSelectedTags.
            if (bean.isSelected) {
                textView.setBackgroundResource(DrawableRes.SELECTED_BG)
                textView.setTextColor(Color.parseColor("#FF333333"))
                selectedTags.add(bean)
            } else {
                textView.setBackgroundResource(DrawableRes.UNSELECTED_BG)
                textView.setTextColor(Color.parseColor("#99000000"))
            }
            textView.text = bean.name
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            layoutParams.rightMargin = dpToPx(10f)
            layoutParams.topMargin = dpToPx(15f)
            textView.layoutParams = layoutParams
            binding?.flowLayout?.addView(textView)
            // This records the state at build time only; the click handler reads bean.isSelected
            // instead.
            textView.tag = bean.isSelected
            textView.setOnClickListener {
                // Deselecting is always allowed; only selecting checks the cap.
                if (bean.isSelected) {
                    textView.setBackgroundResource(DrawableRes.UNSELECTED_BG)
                    bean.isSelected = false
                    textView.setTextColor(Color.parseColor("#99000000"))
                    selectedTags.remove(bean)
                } else {
                    // 最多选择6个兴趣爱好
                    if (allSelectedTagList != null && allSelectedTagList!!.size >= MAX_CHECKED_SIZE) {
                        toastCenter(I18nResources.getFormattedString(this@RegisterHobbyTagsFragment, StringRes.MAX_TAGS, MAX_CHECKED_SIZE.toString()))
                        return@setOnClickListener
                    }
                    textView.setBackgroundResource(DrawableRes.SELECTED_BG)
                    bean.isSelected = true
                    textView.setTextColor(Color.parseColor("#FF333333"))
                    selectedTags.add(bean)
                }
                onSelectedTags?.invoke(selectedTags, bean.isSelected, bean)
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
        // The binding is kept when the view is recreated, so the chips are built only once and the
        // same root is returned again.
        if (binding == null) {
            binding = FlowLayoutBinding.inflate(inflater, container, false)
            // The root tag carries the fragment_type argument, or -1 when that argument or the
            // arguments bundle is missing.
            binding?.root?.tag = arguments?.getInt("fragment_type", -1) ?: -1
            initView()
        }
        return binding?.root
    }
}
