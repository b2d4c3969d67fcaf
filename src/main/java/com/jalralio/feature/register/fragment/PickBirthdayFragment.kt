/*
 * Birthday page. Once the view exists, it sets the picker's default age by gender and attaches
 * BirthdayNextClickListener, which reads the date, stores it in birthday and advances.
 */
package com.jalralio.feature.register.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core2.setSafeClickListener
import com.obrovan.base.analysis.event.AlsScreen
import feature.viewbinding.PickBirthdayButtonBinding

class PickBirthdayFragment : BaseInfoFragment(), AlsScreen {
    /**
     * Not private, because BirthdayNextClickListener logs under this tag.
     */
    val TAG: String = PickBirthdayFragment::class.java.simpleName
    private var mBinding: PickBirthdayButtonBinding? = null
    private fun initListener() {
        mBinding?.run {
            // Next starts enabled, so no selection is needed before proceeding.
            btnNext.isEnabled = true
            btnNext.setSafeClickListener(
                BirthdayNextClickListener(this, this@PickBirthdayFragment)
            )
        }
    }

    private fun initView() {
        mBinding?.run {
            // When selectMale() is true the default age is 28; otherwise it is 25.
            birthdayPicker.defaultAge = if (selectMale()) 28 else 25
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = PickBirthdayButtonBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override val screenName: String get() = "选择生日页"
}
