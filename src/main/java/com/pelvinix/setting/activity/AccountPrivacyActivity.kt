/*
 * Shows a single member-config toggle and keeps it in step with SettingViewModel. onCreate
 * requests the config, then collects memberConfigFlow to copy live_pay_receive_switch into
 * liveSwitchState and the switch, and collects the loading flow to show or hide the spinner.
 * Tapping the divider sends the inverted state through setMemberConfig. The switch itself only
 * changes when the flow emits again. Context registration with XmlStringResourceProcessor here is
 * undone in onDestroy.
 */
package com.pelvinix.setting.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.core2.setSafeClickListener
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.binding3.SwitchSettingBinding
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import app.log4.LogFacade
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R
import app.statusbar.applyWindowStyle
import app.setting.viewmodel.SettingViewModel

class AccountPrivacyActivity : AppCompatActivity() {

    private val viewModelLazy by viewModel<SettingViewModel>()

    var binding: SwitchSettingBinding? = null

    val TAG = AccountPrivacyActivity::class.java.simpleName

    /**
     * Last value seen from live_pay_receive_switch, where 1 means on. It starts at 1 until the
     * first emission arrives.
     */
    var liveSwitchState = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        binding = SwitchSettingBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        applyWindowStyle()
        // Pads the root by the system bar insets so content clears the status and navigation bars.
        // The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { v, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            windowInsets
        }
        loadData()
        initViews()
        initViewModel()
    }

    private fun loadData() {
        viewModelLazy.getMemberConfig()
    }

    private fun initViews() {
        binding?.titleBar?.setMiddleTitle(I18nResources.getString(this@AccountPrivacyActivity, R.string.title), true)
        binding?.titleBar?.leftImg?.setOnClickListener { view ->
            onBackClick(this@AccountPrivacyActivity, view)
        }
        binding?.divider?.setSafeClickListener {
            //直播开关
            val switchValue = if (liveSwitchState == 1) 0 else 1
            LogFacade.debug(TAG, "switch: $switchValue")
            viewModelLazy.setMemberConfig(switchValue.toString())
        }
    }

    @SensorsDataInstrumented
    fun onBackClick(activity: AccountPrivacyActivity, view: View?) {
        // Finishes the activity first and then reports the click to Sensors analytics.
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun initViewModel() {
        lifecycleScope.launch {
            // Each collector runs in its own child coroutine because collect never returns while
            // the flow is active. Both end when lifecycleScope is cancelled.
            launch {
                viewModelLazy.memberConfigFlow.collect {
                    // A null config is treated as off (0).
                    liveSwitchState = it?.live_pay_receive_switch ?: 0
                    binding?.switchButton?.setOpened(liveSwitchState == 1)
                    LogFacade.debug(TAG, "mRequestCallSwitch: $liveSwitchState  config : $it")
                }
            }

            launch {
                viewModelLazy.loading.collect { loading ->
                    if (loading) {
                        binding?.loadingView?.show()
                    } else {
                        binding?.loadingView?.hide()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
