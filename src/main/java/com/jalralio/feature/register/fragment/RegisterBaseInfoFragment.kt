/*
 * Collects birthday, height and occupation on a registration step. initData fills a 140 to 200 cm
 * height list and an occupation list from the runtime config, and works out which entry each
 * picker opens on. initListener connects each row to a picker dialog. Each dialog's OK callback
 * writes the choice into this fragment's fields and the inherited birthday and height, updates the
 * row subtitle, and for birthday and height re-checks whether Next may be enabled. Next only logs
 * the values and calls startNextPage.
 */
package com.jalralio.feature.register.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config3.AppRuntime
import feature.viewbinding.RegisterFullBinding
import app.i18n.I18nResources
import register.logger
import resources.StringRes
import util.BirthdayDateUtils
import app.core2.setSafeClickListener
import app.util2.isFragmentAlive
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.data.member_info.constant.Month
import com.jalralio.feature.register.activity.BaseInfoActivity
import com.jalralio.feature.register.dialog.RegisterPickBirthdayDialog
import com.jalralio.feature.register.dialog.RegisterSinglePickerDialog

class RegisterBaseInfoFragment : BaseInfoFragment(), AlsScreen {

    private var _binding: RegisterFullBinding? = null
    private val binding get() = _binding!!

    private val TAG = RegisterBaseInfoFragment::class.java.simpleName

    /**
     * One entry per whole centimetre, formatted like "172cm". The height OK handler turns the text
     * back into an Int by cutting at "cm".
     */
    private val mHeightList = mutableListOf<String>()
    private var mWorkList = mutableListOf<String>()

    /**
     * These hold the raw picker results. An empty string means nothing has been chosen yet, which
     * setNextEnable relies on.
     */
    private var mSelectHeight = ""
    private var mSelectWork = ""
    private var mSelectBirthday = ""

    /**
     * Starting positions for the pickers. The height index is replaced by the last picked entry
     * each time that picker reopens.
     */
    private var mDefaultHeightIndex = 0
    private var mDefaultWorkIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RegisterFullBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initView()
        initListener()
    }

    private fun initData() {
        val minHeight = 140
        val maxHeight = 200
        // The default height is 170 for male and 160 otherwise. With minHeight 140 that gives
        // index 30 or 20 in the 61-entry list.
        val selectedAge = if (selectMale()) 170 else 160
        for (heightValue in (minHeight..maxHeight)) {
            if (heightValue == selectedAge) {
                mDefaultHeightIndex = heightValue - minHeight
            }
            mHeightList.add("${heightValue}cm")
        }
        val occupationConfig = AppRuntime.store.config.occupationConfig
        // Entries without a name are dropped, and a missing config leaves the list empty.
        mWorkList.addAll(occupationConfig?.mapNotNull { it.name } ?: listOf())

        val selectedWork = occupationConfig?.find { it.is_default == 1 }?.name
        // indexOfFirst yields -1 when no entry has is_default 1, when that default entry has no
        // name, or when the list is empty.
        mDefaultWorkIndex = mWorkList.indexOfFirst { it == selectedWork }
    }

    private fun initListener() {
        // The handler only acts when the host is a BaseInfoActivity; otherwise the tap does
        // nothing.
        binding.includedBar.btnBack.setOnClickListener {
            val activity = activity as? BaseInfoActivity
            activity?.let {
                it.onBackPressed()
            }
        }

        binding.includedBar.btnNext.setSafeClickListener {
            if (!isFragmentAlive()) return@setSafeClickListener
            logger.i(
                TAG,
                "mSelectHeight = $mSelectHeight, mSelectBirthday = $mSelectBirthday   birthday = $birthday  height = $height"
            )
            startNextPage()
        }

        binding.birthdayClayout.setSafeClickListener {
            if (!isFragmentAlive()) return@setSafeClickListener
            val str = binding.firstSubtitle.text
            // The current subtitle is reused as the picker's preselection. Text without slashes
            // makes the whole text the year and leaves month and day empty, because getOrNull
            // falls back to an empty string.
            val split = str?.split("/")
            val year = split?.getOrNull(0) ?: ""
            val month = split?.getOrNull(1) ?: ""
            val day = split?.getOrNull(2) ?: ""

            val dialog = RegisterPickBirthdayDialog(requireContext(), firstSelectedContent = year, secondSelectedContent = month, thirdSelectedContent = day)

            dialog.mOnOkClick = {
                logger.i(TAG, "data = $it")
                birthday = BirthdayDateUtils.toTimeMillis(it.first, it.second, it.third) / 1000
                mSelectBirthday = "${it.first}-${it.second}-${it.third}"
                binding.firstSubtitle.text = "${it.first}/${Month.idToName(it.second.toInt())}/${it.third}"

                setNextEnable()
            }

            dialog.show()
        }

        // 身高
        binding.heightClayout.setSafeClickListener {
            if (!isFragmentAlive()) return@setSafeClickListener
            // Reopening starts on the last picked height. Before any pick, the sex-based default
            // from initData is used.
            if (mSelectHeight.isNotEmpty()) {
                mDefaultHeightIndex = mHeightList.indexOf(mSelectHeight)
            }
            val dialog = RegisterSinglePickerDialog(
                requireContext(),
                mHeightList,
                mDefaultHeightIndex,
                I18nResources.getString(this, StringRes.SELECT_HEIGHT),
                2
            )
            dialog.mOnOkClick = {
                mSelectHeight = it
                binding.secondSubtitle.text = it
                height = it.substringBefore("cm").toInt()

                setNextEnable()
            }
            dialog.show()
        }

        // 工作信息
        binding.workClayout.setSafeClickListener {
            if (!isFragmentAlive()) return@setSafeClickListener
            val dialog = RegisterSinglePickerDialog(
                requireContext(),
                mWorkList,
                mDefaultWorkIndex,
                I18nResources.getString(this, StringRes.SELECT_WORK),
                4
            )
            // The work choice only fills mSelectWork and the subtitle; it plays no part in the
            // Next check.
            dialog.mOnOkClick = {
                mSelectWork = it
                binding.fourthSubtitle.text = it
            }
            dialog.show()
        }
    }

    private fun initView() {

        binding.thirdTitle.setText(
            I18nResources.getString(
                this,
                StringRes.TITLE
            )
        )

    }

    private fun setNextEnable() {
        // Next needs both a height and a birthday; the occupation is optional.
        binding.includedBar.btnNext.isEnabled = mSelectHeight.isNotEmpty() && mSelectBirthday.isNotEmpty()
    }

    override val screenName: String get() {
        return "选择生日身高工作页"
    }
}
