/*
 * Collects a verification code for the phone number handed in through the launching Intent,
 * submits it for login, and lets the user ask for a new code once a countdown ends. newIntent
 * packs the nation code, ISO code and phone number into extras, and the getter properties read
 * them back. initData wires the buttons to submitCode or the resend view model. initViewModel
 * collects the view models' flows to toggle the loading view, store the phone details, pass the
 * login result to LoginAuthRouter and restart the countdown after a resend succeeds.
 */
package com.jalralio.feature.login.phone.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.annotation2.ClassMarker as PageRoute
import app.annotation2.RuntimeTypeMarker
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.login.base.activity.BaseLoginActivity
import app.core2.setSafeClickListener
import databinding.ActivityPhoneVerifyCodeBinding
import app.i18n.I18nResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.login2.LoginAuthRouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import storage.StorageManager
import app.login.viewmodel.LoginPhoneVerifyCodeViewModel
import app.login.viewmodel.LoginSendPhoneCaptchaViewModel as LoginSendCaptchaViewModel

@PageRoute
@RuntimeTypeMarker
class PhoneVerifyCodeActivity : BaseLoginActivity<ActivityPhoneVerifyCodeBinding>(), AlsScreen {

    /**
     * Both view models are supplied by Koin's lazy viewModel delegate, so each is created on first
     * use.
     */
    private val verifyViewModel: LoginPhoneVerifyCodeViewModel by viewModel()
    private val resendViewModel: LoginSendCaptchaViewModel by viewModel()
    /**
     * These getters read the Intent extras on every access and return null for an absent extra;
     * newIntent sets all three.
     */
    private val nationCode: String?
        get() = intent.getStringExtra("key_nation_code")
    private val nationIsoCode: String?
        get() = intent.getStringExtra("key_nation_iso_code")
    private val phoneNumber: String?
        get() = intent.getStringExtra("key_phone_number")

    override fun createBinding(): ActivityPhoneVerifyCodeBinding = ActivityPhoneVerifyCodeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with removeContext in onDestroy for this same activity.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        // Asks for the soft keyboard to appear with the window, which fits the focus request made
        // in onResume.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onDestroy() {
        // Hides the loading view, which the flow collectors may have left showing.
        binding.uikitLoading.hide()
        super.onDestroy()
        XmlStringResourceProcessor.removeContext(this)
    }

    override fun onResume() {
        super.onResume()
        // Focuses the code input again each time the screen resumes.
        binding.verifyCodeInput.requestFocusFromTouch()
    }

    override fun initViews() {
        binding.titleBar.setMiddleTitle(I18nResources.getString(this, R.string.phone_verify_title), true)
        // The nation code and number are joined with one space, so "+1" and "5551234" give "+1
        // 5551234" in the tip.
        binding.tvTip.text = I18nResources.getFormattedString(this, R.string.phone_verify_tip, "$nationCode $phoneNumber")
        startResendCountdown()
    }

    override fun initData() {
        binding.titleBar.leftImg.setSafeClickListener {
            finish()
        }

        // The Next button is enabled only while the input reports isVerify as true; the second
        // callback argument is ignored.
        binding.verifyCodeInput.onInputVerifyCode = { isVerify, _ ->
            binding.btnNext.isEnabled = isVerify
        }
        binding.btnNext.setSafeClickListener {
            val captcha = binding.verifyCodeInput.captchaCode
            submitCode(captcha)
        }
        binding.tvResend.setSafeClickListener {
            // Resends to the same number, with a null number sent as an empty string and the same
            // 1 that submitCode passes.
            resendViewModel.sendPhoneCaptcha(phoneNumber ?: "", 1, nationIsoCode, nationCode)
        }
    }

    override fun initViewModel() {
        // Each flow is collected in its own child coroutine because collect suspends until its
        // flow completes, so collecting them one after another would starve the later ones.
        lifecycleScope.launchWhenCreated {
            launch {
                verifyViewModel.loginResult.collect {
                    // On each login result the number, country code and ISO code are saved under
                    // fixed keys before the result's bean goes to the router.
                    StorageManager.secondaryStore.putString("key_phone_number", phoneNumber)
                    StorageManager.secondaryStore.putString(
                        "key_phone_number_country_code",
                        nationCode
                    )
                    StorageManager.secondaryStore.putString(
                        "key_phone_number_country_iso",
                        nationIsoCode
                    )
                    LoginAuthRouter.onAuth(it.bean)
                }
            }
            launch {
                // True shows the loading view and false hides it.
                verifyViewModel.loginSuccess.collect {
                    if (it) {
                        binding.uikitLoading.show()
                    } else {
                        binding.uikitLoading.hide()
                    }
                }
            }
            launch {
                // This flow drives the same loading view as loginSuccess, so whichever emits last
                // decides whether it is visible.
                resendViewModel.sendingFlag.collect {
                    if (it) {
                        binding.uikitLoading.show()
                    } else {
                        binding.uikitLoading.hide()
                    }
                }
            }
            launch {
                // Only a true emission restarts the countdown; false is ignored.
                resendViewModel.sentFlag.collect {
                    if (it) {
                        startResendCountdown()
                    }
                }
            }
        }
    }

    private fun submitCode(captcha: String) {
        verifyViewModel.phoneAuth(phoneNumber ?: "", 1, nationIsoCode, nationCode, captcha)
    }

    // Counts down from 59 seconds, then shows the resend button again
    @SuppressLint("SetTextI18n")
    private fun startResendCountdown() {
        // Counting 59 down to 0 inclusive gives 60 text updates, with a one-second delay after
        // each except the last, so about 59 seconds pass.
        val count = 59L
        binding.tvResend.isVisible = false
        binding.tvCountdown.isVisible = true
        lifecycleScope.launch {
            (count downTo 0L).forEach { remaining ->
                val format = if (remaining >= 10) {
                    remaining.toString()
                } else {
                    "0$remaining"
                }
                binding.tvCountdown.text = I18nResources.getFormattedString(this@PhoneVerifyCodeActivity, R.string.resend_countdown, format)
                // There is no delay after the 0 frame, so the resend link appears at once.
                if (remaining > 0) {
                    withContext(Dispatchers.Main) {
                        delay(1000)
                    }
                }
            }
            // The coroutine belongs to lifecycleScope, so if the activity is destroyed first the
            // loop is cancelled and this swap never runs.
            binding.tvResend.isVisible = true
            binding.tvCountdown.isVisible = false
        }
    }


    override val screenName: String get() {
        return "填写验证码页"
    }

    companion object {
        /**
         * The extra keys must match the ones the getter properties read.
         */
        fun newIntent(context: Context, nationCode: String, countryIsoCode: String, phoneNumber: String): Intent {
            return Intent(context, PhoneVerifyCodeActivity::class.java).apply {
                putExtra("key_nation_code", nationCode)
                putExtra("key_nation_iso_code", countryIsoCode)
                putExtra("key_phone_number", phoneNumber)
            }
        }
    }
}
