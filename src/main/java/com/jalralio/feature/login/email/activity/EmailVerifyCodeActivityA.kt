/*
 * Screen for entering an emailed verification code. It is started through createIntent with the
 * address in the "key_email" extra, shows that address in a tip, and enables the next button only
 * once the code input reports a complete code. The button then sends the address and code to the
 * view model's emailAuth. The view model's loginResult flow hands each result's bean to
 * EmailLoginHolder.onAuth, and its loading flow shows or hides the spinner.
 */
package com.jalralio.feature.login.email.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.annotation2.ClassMarker as LoginPage
import app.annotation2.RuntimeTypeMarker
import feature.login.email.EmailLoginHolder
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.login.base.activity.BaseLoginActivity
import databinding.ActivityEmailVerifyCodeBinding
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.privacy.PrivacyPolicyHelper
import resources.R
import app.core2.ViewClickUtils
import app.login.email.LoginEmailViewModel

/**
 * 邮箱验证码 A版
 *
 */
@LoginPage
@RuntimeTypeMarker
class EmailVerifyCodeActivityA : BaseLoginActivity<ActivityEmailVerifyCodeBinding>() {

    private val viewModel: LoginEmailViewModel by viewModel()

    override fun createBinding() = ActivityEmailVerifyCodeBinding.inflate(layoutInflater)

    companion object {
        fun createIntent(context: Context, email: String) =
            Intent(context, EmailVerifyCodeActivityA::class.java).apply {
                // This key must match the one getEmail reads; otherwise the tip and the submission
                // get no address.
                putExtra("key_email", email)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        binding.uikitLoading.hide()
        super.onDestroy()
        XmlStringResourceProcessor.removeContext(this)
    }

    override fun onResume() {
        super.onResume()
        // The field regains focus on every resume, so the keyboard that initViews asks to show
        // lands on the code input.
        binding.codeInput.requestFocusFromTouch()
    }

    override fun initViews() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding.tvEmailTip.text =
            I18nResources.getFormattedString(this, R.string.email_verify_code_tip, getEmail().orEmpty())
        // 隐私政策
        PrivacyPolicyHelper().bind(this, binding.tvPrivacyPolicy)
    }

    override fun initData() {
        ViewClickUtils.setSafeClickListener(binding.titleBar.leftImg) { finish() }
        binding.titleBar.setMiddleTitle(I18nResources.getString(this, R.string.email_verify_code_title), true)
        // Only the completeness flag is used, so a partly typed code leaves the button disabled.
        binding.codeInput.onInputVerifyCode = { isComplete, _ ->
            binding.btnNext.isEnabled = isComplete
        }
        ViewClickUtils.setSafeClickListener(binding.btnNext) {
            submitCode(binding.codeInput.captchaCode)
        }
    }

    override fun initViewModel() {
        // Each collect suspends, so the two flows run as separate child coroutines; without that,
        // the loading collector would never start.
        lifecycleScope.launchWhenCreated {
            launch {
                viewModel.loginResult.collect {
                    EmailLoginHolder.onAuth(it.bean)
                }
            }
            launch {
                viewModel.loading.collect {
                    if (it) {
                        binding.uikitLoading.show()
                    } else {
                        binding.uikitLoading.hide()
                    }
                }
            }
        }
    }

    private fun getEmail(): String? {
        return intent.getStringExtra("key_email")
    }

    private fun submitCode(captchaCode: String) {
        // A missing extra becomes an empty string, which is still passed to emailAuth.
        val email = getEmail() ?: ""
        viewModel.emailAuth(email, captchaCode)
    }

}
