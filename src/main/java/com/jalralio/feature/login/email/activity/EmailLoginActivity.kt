/*
 * Sends a verification code to a typed email address and then moves on to the code-entry screen.
 * Typing controls whether Next is enabled and whether the clear icon shows. Tapping Next stores
 * the trimmed address in sentEmail and then asks the view model to send the code. A collector on
 * codeSent later reads that stored address to start EmailVerifyCodeActivity through the result
 * launcher.
 */
package com.jalralio.feature.login.email.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.login.email.LoginEmailViewModel
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.login.base.activity.BaseLoginActivity
import app.core2.ViewClickUtils
import databinding.ActivityEmailLoginBinding
import app.privacy.PrivacyPolicyHelper
import app.annotation2.ClassMarker as KeepMarker
import app.annotation2.RuntimeTypeMarker
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@RuntimeTypeMarker
@KeepMarker
class EmailLoginActivity : BaseLoginActivity<ActivityEmailLoginBinding>() {

    private val viewModel: LoginEmailViewModel by viewModel()

    // Address the latest code was sent to
    private var sentEmail = ""

    // Pass result code 100 from the verify-code screen back and close this screen too
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == CODE_RESULT_OK) {
            setResult(result.resultCode, result.data)
            finish()
        }
    }

    override fun createBinding() = ActivityEmailLoginBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the replacement happens before the base class's creation
        // work.
        XmlStringResourceProcessor.xmlStringResourceReplace(this@EmailLoginActivity)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        binding.loadingView.hide()
        // Detaches the result callback so it is not kept after this activity is gone.
        activityLauncher.unregister()
        super.onDestroy()
        // Pairs with the xmlStringResourceReplace call in onCreate and releases this activity's
        // context after the base teardown.
        XmlStringResourceProcessor.removeContext(this)
    }

    override fun onResume() {
        super.onResume()
        binding.etInput.requestFocusFromTouch()
    }

    override fun initViews() {
        // Shows the keyboard when the window gains focus, together with the focus request in
        // onResume.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        PrivacyPolicyHelper().bind(this, binding.tvPrivacyPolicy)
    }

    override fun initData() {
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text counts as length 0. For example, "a" enables Next and shows the clear
                // icon, while "" disables Next and hides the icon.
                val length = s?.length ?: 0
                binding.nextLayout.btnNext.isEnabled = length > 0
                binding.ivClearInput.visibility = if (length > 0) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        ViewClickUtils.setSafeClickListener(binding.ivClearInput) {
            binding.etInput.setText("")
        }
        ViewClickUtils.setSafeClickListener(binding.backIv) {
            finish()
        }
        ViewClickUtils.setSafeClickListener(binding.nextLayout.btnNext) {
            sendVerifyCode()
        }
    }

    override fun initViewModel() {
        // Both collectors are children of one lifecycleScope coroutine and stop when the activity
        // is destroyed.
        lifecycleScope.launch {
            launch {
                viewModel.loading.collect { loading ->
                    if (loading) binding.loadingView.show() else binding.loadingView.hide()
                }
            }
            launch {
                viewModel.codeSent.collect {
                    // The address is the one the code was sent to when Next was tapped, not the
                    // field's current text.
                    val intent = EmailVerifyCodeActivity.createIntent(this@EmailLoginActivity, sentEmail)
                    activityLauncher.launch(intent)
                }
            }
        }
    }

    private fun sendVerifyCode() {
        sentEmail = emailInput
        viewModel.sendEmailCode(sentEmail, 2)
    }

    /**
     * Reads the field and trims surrounding whitespace on every access.
     */
    private val emailInput get() = binding.etInput.text.toString().trim()

    companion object {
        // Any other result code leaves this screen open.
        private const val CODE_RESULT_OK = 100
    }
}
