/*
 * Screen where the user enters the verification code sent to an email address. The address comes
 * in as an intent extra set by createIntent, appears in a tip, and is sent with the typed code to
 * the view model's emailAuth when Next is tapped. Next is enabled only while the code view reports
 * complete input. Login results go to EmailLoginHolder.onAuth, and the view model's loading flow
 * shows or hides a loading indicator. The string processor is registered before super.onCreate and
 * removed after super.onDestroy.
 */
package com.jalralio.feature.login.email.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import feature.login.email.EmailLoginHolder
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.login.base.activity.BaseLoginActivity
import app.core2.setSafeClickListener
import databinding.EmailVerifyCodeBinding
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import app.annotation2.ClassMarker
import app.annotation2.RuntimeTypeMarker
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.privacy.PrivacyPolicyHelper
import strings.EmailVerifyStrings
import app.login.email.LoginEmailViewModel

@ClassMarker
@RuntimeTypeMarker
class EmailVerifyCodeActivity : BaseLoginActivity<EmailVerifyCodeBinding>() {

    /**
     * Read from the intent on every access, so it is null if the activity was started without the
     * extra that createIntent sets.
     */
    private val email: String?
        get() = intent.getStringExtra("key_email")

    private val viewModel: LoginEmailViewModel by viewModel()

    override fun createBinding(): EmailVerifyCodeBinding {
        return EmailVerifyCodeBinding.inflate(layoutInflater)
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
        // Refocuses the code view on every resume, so typed input goes to it.
        binding.verifyCodeView.requestFocusFromTouch()
    }

    override fun initViews() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // A missing email is formatted into the tip as an empty string.
        binding.tvEmailTip.text = I18nResources.getFormattedString(this, EmailVerifyStrings.emailVerifyTip, email.orEmpty())

        // 设置服务协议文本
        PrivacyPolicyHelper().bind(this, binding.tvPrivacyPolicy)
    }

    override fun initData() {
        binding.backIv.setSafeClickListener { finish() }
        // The first callback argument reports whether the code input is complete, so Next is
        // disabled again if a character is deleted.
        binding.verifyCodeView.onInputVerifyCode = { isFinish, _ ->
            binding.layoutNext.btnNext.isEnabled = isFinish
        }
        binding.layoutNext.btnNext.setSafeClickListener {
            val code = binding.verifyCodeView.captchaCode
            submitCode(code)
        }
    }

    override fun initListeners() {

        // Both collectors run inside launchWhenStarted, so they are suspended while the activity
        // is below the started state.
        lifecycleScope.launchWhenStarted {

            launch {
                viewModel.loginResult.collect {
                    EmailLoginHolder.onAuth(it.bean)
                }
            }

            launch {
                viewModel.loading.collect { show ->
                    if (show) {
                        binding.uikitLoading.show()
                    } else {
                        binding.uikitLoading.hide()
                    }
                }
            }
        }
    }


    private fun submitCode(code: String) {
        // A missing email is sent as an empty string, with no check here.
        viewModel.emailAuth(email ?: "", code)
    }

    companion object Launcher {

        fun createIntent(context: Context, email: String): Intent {
            val intent = Intent(context, EmailVerifyCodeActivity::class.java)
            // Uses the same "key_email" key that the email property reads.
            intent.putExtra("key_email", email)
            return intent
        }
    }
}
