/*
 * Builds a simpler registration step that asks only for the user's own gender and hands it to the
 * next page. Its flow matches the two-row gender screen: inflate the binding, set icons and
 * labels, then wire the listeners. It has no meet selection, so the next button depends only on
 * mCheckedGender. Each tile carries separate normal and selected icons, and the host frame's top
 * margin is set to zero when the view is set up.
 */
package com.jalralio.feature.register.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obrovan.base.analysis.event.AlsScreen
import com.jalralio.feature.register.activity.BaseInfoActivity
import i18n.getFragmentString
import res.FrameBinding
import res.StringResources
import app.core2.setSafeClickListener
import app.util2.dpToPx
import feature.viewbinding.GenderSelectBinding

/**
 * 选择性别
 */
open class PickGenderFragmentA : BaseInfoFragment(), AlsScreen {

    companion object {
        private val TAG = PickGenderFragment::class.java.simpleName
    }

    /**
     * Null until a tile is tapped, then 0 for male, 1 for female or 2 for the other tile.
     */
    internal var mCheckedGender: Int? = null
    var mBinding: GenderSelectBinding? = null

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        val binding = mBinding ?: return

        // The tiles behave as a single choice. Once any tile is picked, next is enabled and stays
        // enabled, because a tap on the selected tile returns early and cannot clear the choice.
        binding.femaleSelector.setSafeClickListener {
            if (binding.femaleSelector.isGenderSelected()) return@setSafeClickListener
            binding.femaleSelector.setGenderSelect(true)
            binding.maleSelector.setGenderSelect(false)
            binding.otherSelector.setGenderSelect(false)
            mCheckedGender = 1
            binding.nextButton.isEnabled = true
        }
        binding.maleSelector.setSafeClickListener {
            if (binding.maleSelector.isGenderSelected()) return@setSafeClickListener
            binding.maleSelector.setGenderSelect(true)
            binding.femaleSelector.setGenderSelect(false)
            binding.otherSelector.setGenderSelect(false)
            mCheckedGender = 0
            binding.nextButton.isEnabled = true
        }
        binding.otherSelector.setSafeClickListener {
            if (binding.otherSelector.isGenderSelected()) return@setSafeClickListener
            binding.maleSelector.setGenderSelect(false)
            binding.femaleSelector.setGenderSelect(false)
            binding.otherSelector.setGenderSelect(true)
            mCheckedGender = 2
            binding.nextButton.isEnabled = true
        }

        // Only gender is stored here; this screen never sets genderMeets.
        binding.nextButton.setSafeClickListener {
            if (context == null) return@setSafeClickListener
            if (mCheckedGender == null) return@setSafeClickListener
            // The chosen gender is written to the inherited field before startNextPage runs.
            gender = mCheckedGender
            startNextPage()

        }
    }

    override val screenName: String get() {
        return "选择性别页"
    }

    open fun initView() {
        // Returning here also skips the frame margin reset below when the binding is missing.
        val binding = mBinding ?: return

        (activity as? BaseInfoActivity)?.setFrameTopMargin(0.dpToPx())

        //注册中男生女生的选择
        binding.femaleSelector.setGenderIcons(FrameBinding.femaleIconNormal, FrameBinding.femaleIconSelected)
        binding.femaleSelector.setGenderText(getFragmentString(StringResources.genderFemale))
        // Each tile receives a pair of icons, the first for the normal state and the second for
        // the selected state.
        binding.maleSelector.setGenderIcons(FrameBinding.maleIconNormal, FrameBinding.maleIconSelected)
        binding.maleSelector.setGenderText(getFragmentString(StringResources.genderMale))
        binding.otherSelector.setGenderIcons(FrameBinding.nonBinaryIconNormal, FrameBinding.nonBinaryIconSelected)
        binding.otherSelector.setGenderText(getFragmentString(StringResources.genderNonBinary))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in mBinding so that initView and initListener can reach the tiles.
        mBinding = GenderSelectBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Text and icons are set before the listeners are attached, and the base class's
        // onViewCreated is called last.
        initView()
        initListener()
        super.onViewCreated(view, savedInstanceState)
    }
}
