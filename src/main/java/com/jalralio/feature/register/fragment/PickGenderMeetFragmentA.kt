/*
 * Same gender-to-meet picker as the non-A fragment, built on PickGenderFragmentA, with the next
 * button taken directly from the binding. A list of codes mirrors three selectors. A select-all
 * switch overwrites both the selectors and the list. updateBtnStatus then derives the switch state
 * and the next button's enabled state from the list's size. Passing the list to genderMeets and
 * calling startNextPage happen only when it is non-empty.
 */
package com.jalralio.feature.register.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.core2.ViewClickUtils
import com.obrovan.core.uikit.view.UiKitSwitchButton
import com.jalralio.feature.register.view.GenderSelectorViewA
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PickGenderMeetFragmentA : PickGenderFragmentA() {
    /**
     * Codes chosen so far: 1 from the male selector, 0 from female, 2 from other. This list, not
     * the selectors' visual state, decides what is passed on.
     */
    private val mCheckedGenderMeet = ArrayList<Int>()
    /**
     * Built once on first access. Selectors missing from mBinding at that moment are left out for
     * good.
     */
    private val layoutGenderList by lazy {
        listOfNotNull(
            mBinding?.maleSelector,
            mBinding?.femaleSelector,
            mBinding?.otherSelector
        )
    }
    /**
     * Serves as both the codes added by the switch and the size that means everything is selected.
     */
    private val allGenderList by lazy { listOf(1, 0, 2) }

    override fun initView() {
        super.initView()
        mBinding?.let {
            it.switchButton.visibility = View.VISIBLE
            it.secondText.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        mBinding?.let {
            it.maleSelector.setOnClickListener { view ->
                it.maleSelector.setGenderSelect(!it.maleSelector.isGenderSelected())
                // Checks the state after toggling. For example, the first click on female adds 0
                // and the next click removes it.
                if (it.maleSelector.isGenderSelected()) {
                    mCheckedGenderMeet.add(1)
                } else {
                    mCheckedGenderMeet.remove(1)
                }
                updateBtnStatus()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            it.femaleSelector.setOnClickListener { view ->
                it.femaleSelector.setGenderSelect(!it.femaleSelector.isGenderSelected())
                if (it.femaleSelector.isGenderSelected()) {
                    mCheckedGenderMeet.add(0)
                } else {
                    mCheckedGenderMeet.remove(0)
                }
                updateBtnStatus()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            it.otherSelector.setOnClickListener { view ->
                it.otherSelector.setGenderSelect(!it.otherSelector.isGenderSelected())
                if (it.otherSelector.isGenderSelected()) {
                    mCheckedGenderMeet.add(2)
                } else {
                    mCheckedGenderMeet.remove(2)
                }
                updateBtnStatus()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ViewClickUtils.setSafeClickListener(it.nextButton) {
                context?.let { context ->
                    if (mCheckedGenderMeet.isNotEmpty()) {
                        genderMeets = mCheckedGenderMeet
                        startNextPage()
                    }
                }
            }

            // Switching on selects every gender, switching off clears the selection
            it.switchButton.setOnStateChangedListener(object : UiKitSwitchButton.OnStateChangedListener {
                override fun onClosed(view: UiKitSwitchButton?) {
                    layoutGenderList.forEach {
                        it.setGenderSelect(false)
                    }
                    mCheckedGenderMeet.clear()
                    updateBtnStatus()
                }

                override fun onOpened(view: UiKitSwitchButton?) {
                    layoutGenderList.forEach {
                        it.setGenderSelect(true)
                    }
                    // Clears before adding all three so the list ends as exactly [1, 0, 2], size
                    // 3, even if some codes were already selected.
                    mCheckedGenderMeet.clear()
                    mCheckedGenderMeet.addAll(allGenderList)
                    updateBtnStatus()
                }
            })
        }
    }

    private fun updateBtnStatus() {
        // With one or two codes the switch is set closed. With all three it is set open. Any
        // non-empty list enables next.
        if (mCheckedGenderMeet.size != allGenderList.size) {
            mBinding?.switchButton?.setOpened(false)
        } else {
            mBinding?.switchButton?.setOpened(true)
        }
        mBinding?.nextButton?.isEnabled = mCheckedGenderMeet.isNotEmpty()
    }

    override val screenName: String get() {
        return "性取向页"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Syncs the controls to the empty list before any listener can change it.
        updateBtnStatus()
        initListener()
    }
}
