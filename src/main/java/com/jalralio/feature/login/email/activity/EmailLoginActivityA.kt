/*
 * Shows an email entry screen that asks the view model to send a verification code when Next is
 * tapped, then opens the verify-code screen each time the code-sent flow emits. The trimmed email
 * is stored before the request, so the verify screen receives the address that was actually
 * submitted. A loading indicator follows the view model's loading flow. A result code of 100 from
 * the verify screen is passed on to this activity's caller, and then this activity finishes.
 */
package com.jalralio.feature.login.email.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import databinding.ActivityEmailLoginBinding
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.login.base.activity.BaseLoginActivity
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import app.annotation2.ClassMarker as PageMarker
import app.annotation2.RuntimeTypeMarker
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.privacy.PrivacyPolicyHelper
import strings.LoginStrings
import app.core2.setSafeClickListener
import app.login.email.LoginEmailViewModel

@RuntimeTypeMarker
@PageMarker
class EmailLoginActivityA : BaseLoginActivity<ActivityEmailLoginBinding>() {

    companion object

    private val viewModel: LoginEmailViewModel by viewModel()

    // Email the most recent send-code request was made for
    private var requestedEmail = ""

    // Passes the verify-code screen's success result (100) back to the caller
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 100) {
                setResult(
                    it.resultCode,
                    it.data
                )
                finish()
            }
        }

    override fun createBinding(): ActivityEmailLoginBinding {
        return ActivityEmailLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The replacement is set up before super.onCreate, and onDestroy undoes it with
        // removeContext only after super.onDestroy, so it covers the whole lifecycle.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Hides the indicator during teardown so it is not left showing if loading was still true.
        binding.loadingView.hide()
        resultLauncher.unregister()
        super.onDestroy()
        XmlStringResourceProcessor.removeContext(this)
    }

    override fun onResume() {
        super.onResume()
        binding.etInput.requestFocusFromTouch()
    }

    override fun initViews() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        PrivacyPolicyHelper().bind(this, binding.tvPrivacyPolicy)
    }

    override fun initData() {
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text counts as length 0. Typing "a" gives 1, which enables Next and shows
                // the clear icon. Whitespace-only input also enables Next, even though its trimmed
                // value is empty.
                val currentLength = s?.length?:0
                binding.btnNext.isEnabled = currentLength > 0
                binding.ivClearInput.visibility = if (currentLength > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.ivClearInput.setSafeClickListener {
            // Setting empty text fires onTextChanged with length 0, which disables Next and hides
            // the clear icon again.
            binding.etInput.setText("")
        }

        binding.vTitleBar.leftImg.setSafeClickListener {
            finish()
        }
        binding.vTitleBar.setMiddleTitle(I18nResources.getString(this, LoginStrings.emailLoginTitle), true)
        binding.btnNext.setSafeClickListener {
            requestEmailLogin()
        }
    }

    override fun initViewModel() {
        lifecycleScope.launchWhenCreated {
            // Each collector gets its own child coroutine because collect suspends; collecting
            // loading directly would keep codeSent from ever being collected.
            launch {
                viewModel.loading.collect {
                    if (it) {
                        binding.loadingView.show()
                    } else {
                        binding.loadingView.hide()
                    }
                }
            }
            launch {
                viewModel.codeSent.collect {
                    // The email is the one captured when the request was made, not the field's
                    // current text.
                    resultLauncher.launch(
                        EmailVerifyCodeActivityA.createIntent(
                            this@EmailLoginActivityA,
                            requestedEmail
                        )
                    )
                }
            }
        }
    }

    private fun getTrimmedInput() = binding.etInput.getText().toString().trim()

    /**
     * 请求邮箱登录，发送邮箱验证码
     */
    private fun requestEmailLogin() {
        // Assigned before sendEmailCode, so the value is already in place by the time codeSent
        // emits for this request.
        requestedEmail = getTrimmedInput()
        viewModel.sendEmailCode(requestedEmail, 2)
    }
}
