/*
 * Builds the registration step where the user picks their own gender and the genders they want to
 * meet, then passes both choices to the next page. The view binding is inflated in onCreateView,
 * and onViewCreated then fills in texts and icons before wiring the click listeners. The three
 * gender tiles act as a single choice stored in mCheckedGender. The three meet tiles toggle codes
 * in and out of mCheckedGenderMeet. After every change setNextEnable recomputes whether the next
 * button may be pressed.
 */
package com.jalralio.feature.register.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obrovan.base.analysis.event.AlsScreen
import com.jalralio.feature.register.activity.BaseInfoActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import i18n.getFragmentString
import i18n.getStringResource
import res.FrameBinding
import res.StringResources
import app.core2.setSafeClickListener
import feature.viewbinding.RegisterGenderBinding

/**
 * 选择性别
 */
open class PickGenderFragment : BaseInfoFragment(), AlsScreen {

    companion object {
        private val TAG = PickGenderFragment::class.java.simpleName
    }

    /**
     * Codes of the genders the user wants to meet. A code is added only when its tile turns
     * selected and removed when it turns unselected, so each code appears at most once. An empty
     * list keeps the next button disabled.
     */
    private val mCheckedGenderMeet = arrayListOf<Int>()
    /**
     * Null until a gender tile is tapped. The listeners then set it to 0 for male, 1 for female or
     * 2 for non-binary.
     */
    internal var mCheckedGender: Int? = null
    /**
     * Assigned in onCreateView. Every method that uses it returns early while it is null.
     */
    var mBinding: RegisterGenderBinding? = null

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        val binding = mBinding ?: return

        // Back is forwarded only when the host is a BaseInfoActivity; under any other host the tap
        // does nothing beyond the analytics report.
        binding.content.backButton.setOnClickListener {
            (activity as? BaseInfoActivity)?.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.femaleSelector.setSafeClickListener {
            // Tapping the tile that is already selected is ignored. Each handler selects its own
            // tile and clears the other two, so at most one gender tile is ever selected.
            if (binding.femaleSelector.isGenderSelected()) return@setSafeClickListener
            binding.femaleSelector.setGenderSelect(true)
            binding.maleSelector.setGenderSelect(false)
            binding.nonBinarySelector.setGenderSelect(false)
            mCheckedGender = 1
            setNextEnable()
        }
        binding.maleSelector.setSafeClickListener {
            if (binding.maleSelector.isGenderSelected()) return@setSafeClickListener
            binding.maleSelector.setGenderSelect(true)
            binding.femaleSelector.setGenderSelect(false)
            binding.nonBinarySelector.setGenderSelect(false)
            mCheckedGender = 0
            setNextEnable()
        }
        binding.nonBinarySelector.setSafeClickListener {
            if (binding.nonBinarySelector.isGenderSelected()) return@setSafeClickListener
            binding.maleSelector.setGenderSelect(false)
            binding.femaleSelector.setGenderSelect(false)
            binding.nonBinarySelector.setGenderSelect(true)
            mCheckedGender = 2
            setNextEnable()
        }

        //想认识女生
        binding.femaleMeetSelector.setOnClickListener {
            // This flips the tile's state and then reads the new state back. Example: tapping
            // female twice makes the list [1] and then [] again, which disables next.
            binding.femaleMeetSelector.setGenderSelect(!binding.femaleMeetSelector.isGenderSelected())
            if (binding.femaleMeetSelector.isGenderSelected()) {
                mCheckedGenderMeet.add(1)
            } else {
                // On a Kotlin MutableList<Int>, remove takes an element, not an index, so this
                // drops the value 1 wherever it sits in the list.
                mCheckedGenderMeet.remove(1)
            }
            setNextEnable()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //想认识男生
        binding.maleMeetSelector.setOnClickListener {
            binding.maleMeetSelector.setGenderSelect(!binding.maleMeetSelector.isGenderSelected())
            if (binding.maleMeetSelector.isGenderSelected()) {
                mCheckedGenderMeet.add(0)
            } else {
                mCheckedGenderMeet.remove(0)
            }
            setNextEnable()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //想认识非二元性别
        binding.nonBinaryMeetSelector.setOnClickListener {
            binding.nonBinaryMeetSelector.setGenderSelect(!binding.nonBinaryMeetSelector.isGenderSelected())
            if (binding.nonBinaryMeetSelector.isGenderSelected()) {
                mCheckedGenderMeet.add(2)
            } else {
                mCheckedGenderMeet.remove(2)
            }
            setNextEnable()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.content.nextButton.setSafeClickListener {
            // Both guards make a tap that arrives while detached, or before any gender is chosen,
            // do nothing.
            if (context == null) return@setSafeClickListener
            if (mCheckedGender == null) return@setSafeClickListener
            // The choices are copied into the inherited BaseInfoFragment fields before
            // startNextPage, so the next step sees them.
            gender = mCheckedGender
            genderMeets = mCheckedGenderMeet
            startNextPage()

        }
    }

    /**
     * The button is enabled only when both choices exist. Example: gender 0 with an empty meet
     * list leaves it disabled; tapping female-meet makes the list [1] and enables it.
     */
    internal fun setNextEnable() {
        mBinding?.content?.nextButton?.isEnabled =
            mCheckedGender != null && mCheckedGenderMeet.isNotEmpty()
    }

    /**
     * Name under which this screen is reported through AlsScreen.
     */
    override val screenName: String get() {
        return "选择性别和性取向页"
    }

    /**
     * Open so subclasses can replace the texts; it does nothing until the binding exists.
     */
    open fun initView() {
        val binding = mBinding ?: return

        //设置标题
        binding.titleText.text =
            resources.getStringResource(StringResources.pickGenderTitle)

        //设置副标题
        binding.subtitleText.text =
            resources.getStringResource(StringResources.pickGenderSubtitle)

        //注册中男生女生的选择
        binding.apply {
            maleSelector.setGenderIcon(FrameBinding.maleIcon)
            maleSelector.setGenderText(getFragmentString(StringResources.genderMale))
            femaleSelector.setGenderIcon(FrameBinding.femaleIcon)
            femaleSelector.setGenderText(getFragmentString(StringResources.genderFemale))
            nonBinarySelector.setGenderIcon(FrameBinding.nonBinaryIcon)
            nonBinarySelector.setGenderText(getFragmentString(StringResources.genderNonBinary))
        }
        //选择想看什么有性取向的人的时候男生女生的选择
        binding.apply {
            // The meet row reuses the same icons and labels as the own-gender row; only the
            // listeners tell the two rows apart.
            maleMeetSelector.setGenderIcon(FrameBinding.maleIcon)
            maleMeetSelector.setGenderText(getFragmentString(StringResources.genderMale))
            femaleMeetSelector.setGenderIcon(FrameBinding.femaleIcon)
            femaleMeetSelector.setGenderText(getFragmentString(StringResources.genderFemale))
            nonBinaryMeetSelector.setGenderIcon(FrameBinding.nonBinaryIcon)
            nonBinaryMeetSelector.setGenderText(getFragmentString(StringResources.genderNonBinary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root and lets the framework
        // attach it.
        mBinding = RegisterGenderBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView and initListener both need the binding created in onCreateView, and the base
        // class's onViewCreated runs only after both have finished.
        initView()
        initListener()
        super.onViewCreated(view, savedInstanceState)

    }
}
