/*
 * Shows a tag picker for up to four character traits, taken from the male or female list in the
 * app's settings store, and passes the chosen ids to the next registration step. firstText shows
 * the max-count text once, while secondText shows the live count through resetSelectCount. Each
 * tag's click keeps mCheckedCharacters, the item's isSelected flag and the tag's colors in step.
 * The action button turns the checked items into integer ids, assigns them to characters and calls
 * startNextPage.
 */
package com.jalralio.feature.register.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean
import com.obrovan.base.analysis.event.AlsScreen
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.config3.AppRuntime
import app.core2.ToastUtils
import app.core2.ViewClickUtils
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import register.RegisterFeature
import resources.ColorIds
import live.evaluate.DrawableIds
import app.res.primary.LayoutIds
import app.res.primary.StringIds
import app.res.primary.ViewIds
import feature.viewbinding.ScrollFlowBinding

class PickCharacterFragmentA : BaseInfoFragment(), AlsScreen {
    private val TAG = PickCharacterFragment::class.java.simpleName

    /**
     * Checked items in click order. Their count feeds secondText, the action button and the cap
     * check.
     */
    private val mCheckedCharacters = ArrayList<MemberEditConfigBean>()

    private var mBinding: ScrollFlowBinding? = null

    /**
     * True while fewer than MAX_SELECT_COUNT items are checked. At 4 checked, new checks are
     * refused.
     */
    private fun getCanNewCheck(): Boolean {
        return getCheckedSize() < MAX_SELECT_COUNT
    }


    private fun getCheckedSize(): Int {
        return mCheckedCharacters.size
    }

    /**
     * secondText shows only the number, such as "3". The action button is enabled once at least
     * one item is checked.
     */
    private fun resetSelectCount() {
        mBinding?.secondText?.text = getCheckedSize().toString()
        mBinding?.actionButton?.isEnabled = getCheckedSize() > 0
    }

    /**
     * Colors come from resources through the tag view's context. A null isSelected is drawn as
     * unselected.
     */
    private fun setTagStatus(tag: MemberEditConfigBean, rootView: View, textView: TextView) {
        if (tag.isSelected == true) {
            rootView.setBackgroundResource(DrawableIds.bg_tag_selected)
            textView.setTextColor(ContextCompat.getColor(rootView.context, ColorIds.tag_text_selected))
        } else {
            rootView.setBackgroundResource(DrawableIds.bg_tag_unselected)
            textView.setTextColor(ContextCompat.getColor(rootView.context, ColorIds.tag_text_unselected))
        }
    }

    override val screenName: String get() {
        return "选择性格特点页面"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ScrollFlowBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding?.firstText?.text = I18nResources.getFormattedFragmentString(
            this,
            StringIds.pick_character_max_count,
            "4"
        )
        resetSelectCount()
        // Tags are built while the fragment's lifecycle is at least started.
        lifecycleScope.launchWhenStarted {
            launch {
                val localAll = AppRuntime.store
                    .setting.characterConfig
                // selectMale chooses the list. If the config or the chosen list is null, no tags
                // are added.
                val list = if (selectMale()) {
                    localAll?.male
                } else {
                    localAll?.female
                }
                // Existing tags are removed first, so a rebuild never stacks duplicates.
                mBinding?.flowLayout?.let { flowlayout ->
                    flowlayout.removeAllViews()
                    list?.forEach { item ->
                        val innerBinding = layoutInflater.inflate(LayoutIds.item_character_tag, flowlayout, false)
                        val textView = innerBinding.findViewById<TextView>(ViewIds.tv_tag)
                        textView.text = item.name
                        flowlayout.addView(innerBinding)
                        innerBinding.setOnClickListener {
                            // Unchecking always succeeds. Checking succeeds only under the cap;
                            // otherwise a toast with MAX_SELECT_COUNT is shown and nothing
                            // changes.
                            if (item.isSelected == true) {
                                mCheckedCharacters.remove(item)
                                item.isSelected = false
                                setTagStatus(item, innerBinding, textView)
                                resetSelectCount()
                            } else {
                                if (getCanNewCheck()) {
                                    mCheckedCharacters.add(item)
                                    item.isSelected = true
                                    setTagStatus(item, innerBinding, textView)
                                    resetSelectCount()
                                } else {
                                    ToastUtils.showToastText(
                                        I18nResources.getFormattedFragmentString(
                                            this@PickCharacterFragmentA,
                                            StringIds.pick_character_max_count_toast,
                                            "$MAX_SELECT_COUNT"
                                        )
                                    )
                                }
                            }
                            // The analytics click is sent whatever branch ran.
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }

                }
            }
        }

        mBinding?.actionButton?.also {
            ViewClickUtils.setSafeClickListener(it) {
                val list = ArrayList<Int>()
                mCheckedCharacters.forEach {
                    // Null or non-numeric ids are stored as 0.
                    list.add(it.id?.toIntOrNull() ?: 0)
                }
                // characters is set before startNextPage runs.
                characters = list
                RegisterFeature.logger.d(TAG, "characters = $characters")
                startNextPage()
            }
        }
    }

    companion object {
        //多选性格的最多个数
        private const val MAX_SELECT_COUNT = 4
    }

}
