/*
 * Builds the settings screen, where each row either starts another activity, opens a web page
 * through the router, or opens the feedback route, and the footer row shows the app version. The
 * exit row asks for confirmation before logging out and closing the screen. onInitData wires the
 * rows and asks the view model for the member config. initViewModel collects the view model's
 * member config flow and shows or hides the privacy row from it. XML string replacement is
 * registered for this activity in onCreate and removed again in onDestroy.
 */
package com.pelvinix.setting.activity

import app.account.AccountManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.binding3.ProfileDetailBinding
import click.safeClick
import com.pelvinix.setting.BaseSettingActivity
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import app.setting3.SettingConfigurator
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.SettingStrings
import app.router.Router
import app.util2.AppUtils
import app.setting.viewmodel.SettingViewModel

class SettingsActivity :
    BaseSettingActivity<ProfileDetailBinding>() {

    /**
     * Resolved through Koin the first time it is read, so the same instance serves both onInitData
     * and initViewModel.
     */
    private val viewModel by viewModel<SettingViewModel>()

    override fun createBinding(): ProfileDetailBinding {
        return ProfileDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the replacement is registered for this activity before
        // the base class starts its own creation.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate so the processor drops its entry for this
        // activity.
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    override fun onInitData() {
        binding.exitAccountItem.safeClick {
            // 基于用户点击出现的dialog
            UiKitTextHintDialog(this)
                .setTitle(I18nResources.getStringResource(resources, SettingStrings.logoutDialogTitle))
                .setNegativeText(I18nResources.getStringResource(resources, SettingStrings.logoutDialogContent))
                .setPositiveText(I18nResources.getStringResource(resources, SettingStrings.logoutDialogConfirm))
                .setClickListener(object : UiKitTextHintDialog.OnClickListener {
                    // Clears the view model's login state and then the account manager's, and only
                    // then closes the screen.
                    override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                        super.onPositiveClick(customTextHintDialog)
                        viewModel.loginOut()
                        AccountManager.logout()
                        finish()
                    }
                })
                .setScreenName("SettingLogoutDialog")
                .show()
        }
        val titleBar = binding.titleBar
        titleBar.leftImg.safeClick {
            finish()
        }
        titleBar.setMiddleTitle(I18nResources.getString(this, SettingStrings.settingsTitle), true)
        binding.nameText.setOnClickListener {
            startActivity(Intent(this, AccountAndSecurityActivity::class.java))
        }
        
        // Each web row passes its URL to the /webview route under the key page_url, read from the
        // setting configurator when the row is tapped.
        binding.heightText.setOnClickListener {
            Router.navigateWithParams("/webview", "page_url" to SettingConfigurator.config.userAgreementUrl())
        }
        binding.schoolText.setOnClickListener {
            Router.navigateWithParams("/webview", "page_url" to SettingConfigurator.config.privacyPolicyUrl())
        }
        binding.ageText.setOnClickListener {
            Router.navigateWithParams("/webview", "page_url" to SettingConfigurator.config.personalInfoUrl())
        }
        // Shows the version name reported for this package.
        binding.signText.text = AppUtils.getVersionName(this)
        
        binding.jobText.setOnClickListener {
            Router.buildRoute("/mine/feedback").navigate()
        }
        binding.weightText.setOnClickListener {
            startActivity(Intent(this, AccountPrivacyActivity::class.java))
        }
        // The result comes back through memberConfigFlow, which initViewModel collects.
        viewModel.getMemberConfig()
    }

    override fun initViewModel() {
        lifecycleScope.launchWhenCreated {
            launch {
                // A null config hides the row, just as any flag value other than 1 does.
                viewModel.memberConfigFlow.collect {
                    // the privacy item is only shown when the member config enables it
                    if (it != null && it.live_pay_receive_show == 1) {
                        binding.weightText.visibility = View.VISIBLE
                    } else {
                        binding.weightText.visibility = View.GONE
                    }
                }
            }
        }
    }
}
