/*
 * Shows a tag picker where the user checks up to four character traits from the male or female
 * list in the app's settings store, then hands their ids to the next registration step. Once the
 * fragment is started, onViewCreated fills the flow layout with one inflated tag per config item.
 * Each tag's click toggles mCheckedCharacters, the item's isSelected flag and the tag's look
 * together. resetSelectCount then refreshes the title count and the confirm button, and the
 * confirm button turns the checked items into integer ids before calling startNextPage.
 */
package com.jalralio.feature.register.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean
import com.obrovan.base.analysis.event.AlsScreen
import com.jalralio.feature.register.activity.BaseInfoActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.config3.AppRuntime
import app.core2.ToastUtils
import app.core2.ViewClickUtils
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import register.RegisterFeature
import live.evaluate.DrawableIds
import app.res.primary.LayoutIds
import app.res.primary.StringIds
import app.res.primary.ViewIds
import feature.viewbinding.RegisterScrollBinding

class PickCharacterFragment : BaseInfoFragment(), AlsScreen {
    private val TAG = PickCharacterFragment::class.java.simpleName

    /**
     * Items the user has checked, in click order. Its size drives the title count, the confirm
     * button's enabled state and the cap check.
     */
    private val mCheckedCharacters = ArrayList<MemberEditConfigBean>()

    private var mBinding: RegisterScrollBinding? = null

    /**
     * Allows a new check only below the cap: with 3 checked a fourth may be added, but with 4 this
     * returns false.
     */
    private fun getCanNewCheck(): Boolean {
        return getCheckedSize() < MAX_SELECT_COUNT
    }


    private fun getCheckedSize(): Int {
        return mCheckedCharacters.size
    }

    /**
     * Builds the title as the title text, " (", the checked count, the formatted max-count text
     * and ")". With 2 checked, the count part reads " (2". The confirm button is enabled only when
     * at least one item is checked.
     */
    private fun resetSelectCount() {
        mBinding?.firstText?.text = I18nResources.getFragmentString(
            this,
            StringIds.pick_character_title
        ) + " (" + getCheckedSize() + I18nResources.getFormattedFragmentString(
            this,
            StringIds.pick_character_max_count,
            "4"
        ) + ")"
        mBinding?.includedBar?.confirmButton?.isEnabled = getCheckedSize() > 0
    }

    /**
     * Chooses the checked or normal background and text color from the item's isSelected flag. A
     * null flag is drawn as unchecked.
     */
    private fun setTagStatus(tag: MemberEditConfigBean, rootView: View, textView: TextView) {
        if (tag.isSelected == true) {
            rootView.setBackgroundResource(DrawableIds.bg_character_tag_checked)
            textView.setTextColor(Color.parseColor("#FF333333"))
        } else {
            rootView.setBackgroundResource(DrawableIds.bg_character_tag_normal)
            textView.setTextColor(Color.parseColor("#99000000"))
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
        mBinding = RegisterScrollBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding?.firstText?.text = I18nResources.getFragmentString(
            this,
            StringIds.pick_character_title
        ) + " (" + 0 + I18nResources.getFormattedFragmentString(
            this,
            StringIds.pick_character_max_count,
            "4"
        ) + ")"
        resetSelectCount()
        // The block runs while the fragment's lifecycle is at least started, so the tags are built
        // after the view exists.
        lifecycleScope.launchWhenStarted {
            launch {
                val localAll = AppRuntime.store
                    .setting.characterConfig
                // selectMale picks which list to show. A null config or null list leaves the
                // layout with no tags.
                val list = if (selectMale()) {
                    localAll?.male
                } else {
                    localAll?.female
                }
                // Old tags are cleared first, so building the list again does not add duplicates.
                mBinding?.flowLayout?.let { flowlayout ->
                    flowlayout.removeAllViews()
                    list?.forEach { item ->
                        val innerBinding = layoutInflater.inflate(LayoutIds.item_character_tag, flowlayout, false)
                        val textView = innerBinding.findViewById<TextView>(ViewIds.tv_tag)
                        textView.text = item.name
                        flowlayout.addView(innerBinding)
                        // A checked tag is always unchecked and removed. An unchecked tag is added
                        // only while under the cap. Otherwise a toast names MAX_SELECT_COUNT and
                        // the selection stays as it was.
                        innerBinding.setOnClickListener {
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
                                            this@PickCharacterFragment,
                                            StringIds.pick_character_max_count_toast,
                                            "$MAX_SELECT_COUNT"
                                        )
                                    )
                                }
                            }
                            // The click is reported to analytics in every branch, including a
                            // rejected check.
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }

                }
            }
        }

        mBinding?.includedBar?.confirmButton?.also {
            ViewClickUtils.setSafeClickListener(it) {
                val list = ArrayList<Int>()
                mCheckedCharacters.forEach {
                    // An id that is null or not numeric becomes 0, so {"12", null, "x"} gives [12,
                    // 0, 0].
                    list.add(it.id?.toIntOrNull() ?: 0)
                }
                // The id list is assigned before startNextPage is called.
                characters = list
                RegisterFeature.logger.d(TAG, "characters = $characters")
                startNextPage()
            }
        }
        // Back goes through the host's onBackPressed only when the host is a BaseInfoActivity. Any
        // other host makes the tap do nothing beyond the analytics call.
        mBinding?.includedBar?.backButton?.setOnClickListener {
            (activity as? BaseInfoActivity)?.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    companion object {
        //多选性格的最多个数
        private const val MAX_SELECT_COUNT = 4
    }

}
