package com.jalralio.feature.login.phone.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.core2.setSafeClickListener
import com.pelvinix.jalralio.config.setting.bean.member.PhoneConfigBean
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.login.base.activity.BaseLoginActivity
import app.config3.AppRuntime
import databinding.ActivityPhoneNumberLoginBinding
import app.i18n.I18nResources
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import app.login.viewmodel.LoginSendPhoneCaptchaViewModel as LoginSendCaptchaViewModel
import loginres.R
import app.annotation2.ClassMarker
import app.annotation2.RuntimeTypeMarker
import org.koin.android.ext.android.getKoinScope
import storage.StorageManager
import android.text.TextUtils as TextChecks
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * 输入手机号登录页
 */
@RuntimeTypeMarker
@ClassMarker
class PhoneNumberLoginActivity : BaseLoginActivity<ActivityPhoneNumberLoginBinding>(), AlsScreen {

    companion object

    // 手机号区号
    private var countryCode: String? = null

    // 手机号区号 Iso
    private var isoCode: String? = null

    // 选择国家结果回调
    private val countryPicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == 200) {
                // This block runs only when the picker returns result code 200. A missing intent
                // or missing extra becomes an empty string rather than null, and updateNextButton
                // treats an empty string as not chosen.
                val data = result.data
                val code = data?.getStringExtra("countryCode") ?: ""
                val isoCode = data?.getStringExtra("countryIsoCode") ?: ""

                // The label and both fields are set together, so the code the user sees is the
                // same code later sent with the captcha request.
                binding.tvNationCode.text = code
                this.countryCode = code
                this.isoCode = isoCode

                // The button is checked again here because picking a country can make the form
                // valid or invalid even when the phone number has not changed.
                updateNextButton()
            }
        }

    /**
     * This passes on the verify screen's outcome. Only result code 100 is copied back to this
     * screen's caller, along with its data, and then this screen closes. Any other result keeps
     * the user here to edit the number.
     */
    private val resultForwarder =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 100) {
                setResult(result.resultCode, result.data)
                finish()
            }
        }

    /**
     * The view model is resolved through Koin on first use, with no locking. It is tied to this
     * activity's viewModelStore.
     */
    @OptIn(KoinInternalApi::class)
    private val loginViewModel: LoginSendCaptchaViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            LoginSendCaptchaViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null
        )
    }


    override fun createBinding(): ActivityPhoneNumberLoginBinding {
        return ActivityPhoneNumberLoginBinding.inflate(layoutInflater)
    }


    /**
     * Next is enabled only when the trimmed number, the dial code and the ISO code are all
     * non-empty. For example, a dial code of "+86" with an empty ISO code keeps the button
     * disabled.
     */
    private fun updateNextButton() {
        binding.btnNext.isEnabled =
            phoneNumber.isNotEmpty() && !countryCode.isNullOrEmpty() && !isoCode.isNullOrEmpty()
    }

    private fun sendCaptcha() {
        // The number and both codes are read at the moment of the tap. The outcome comes back
        // later through sentFlag, not as a return value.
        loginViewModel.sendPhoneCaptcha(phoneNumber, 1, isoCode, countryCode)
    }

    private fun openVerifyCode() {
        // Null codes are passed as empty strings.
        val activityIntent = PhoneVerifyCodeActivity.newIntent(
            this,
            countryCode ?: "",
            isoCode ?: "",
            phoneNumber
        )
        // The verify screen is launched through resultForwarder, so a successful result there also
        // closes this screen.
        resultForwarder.launch(activityIntent)
    }

    /**
     * The number is read fresh from the input each time and trimmed, so "  138 " becomes "138" and
     * input made only of spaces counts as empty.
     */
    private val phoneNumber: String get() = binding.etInput.text.toString().trim()

    override val screenName: String get() {
        return "填写手机号页"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The replacement runs before super.onCreate, ahead of the base class setup. onDestroy
        // removes this context again after super.onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        binding.loadingView.hide()
        super.onDestroy()
        XmlStringResourceProcessor.removeContext(this)
    }

    override fun onResume() {
        super.onResume()
        binding.etInput.requestFocusFromTouch()
    }

    override fun initIntent() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // The restore work waits until the activity is at least started.
        lifecycleScope.launchWhenStarted {
            // The country is chosen in this order: the saved country code if it matches a
            // configured entry, then the entry whose default() is true, then the first entry, and
            // otherwise null.
            val phoneConfigs = AppRuntime.store.setting.phoneConfig

            // 默认选中上次填写的手机号
            var phoneConfig: PhoneConfigBean? = null

            val prevCountryCode =
                StorageManager.getSecondaryStore().getString("key_phone_number_country_code")
            val prevIsoCode = StorageManager.getSecondaryStore().getString("key_phone_number_country_iso")
            val prevPhone = StorageManager.getSecondaryStore().getString("key_phone_number")

            // The saved number is restored only when the saved country code still matches a
            // configured entry. For example, a saved "+44" that is missing from the config
            // restores neither the number nor the code.
            if (!TextChecks.isEmpty(prevCountryCode)) {
                phoneConfig = phoneConfigs?.firstOrNull { it.countryCode == prevCountryCode }
                if (phoneConfig != null) {
                    binding.etInput.setText(prevPhone)

                    if (phoneNumber.isNotEmpty()) {
                        binding.btnNext.isEnabled = true
                    }
                }
            }

            // 根据手机配置选中默认国家区号
            if (phoneConfig == null) {

                phoneConfig = phoneConfigs?.firstOrNull { it.default() }

            }

            if (phoneConfig == null) {
                phoneConfig = phoneConfigs?.getOrNull(0)
            }

            // Both fields stay null when the config list is null or empty.
            countryCode = phoneConfig?.countryCode
            isoCode = phoneConfig?.isoCode

            binding.tvNationCode.text = phoneConfig?.countryCode
        }
    }


    override fun initData() {

        binding.ivClearInput.setSafeClickListener { binding.etInput.setText("") }

        binding.titleBar.leftImg.setSafeClickListener {
            finish()
        }

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            // On every edit, the button state is checked again and the clear icon is shown only
            // while the trimmed text is non-empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButton()
                binding.ivClearInput.visibility =
                    if (phoneNumber.isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        binding.ivClearInput.setSafeClickListener { binding.etInput.setText("") }
        binding.titleBar.setMiddleTitle(I18nResources.getString(this, R.string.signup), true)

        // 国旗点击事件
        binding.viewNationCodeClickArea.setSafeClickListener {
            val intent = Intent(this, SelectNationCodeActivity::class.java)
            // The chosen country comes back through countryPicker.
            countryPicker.launch(intent)
        }

        binding.btnNext.setSafeClickListener {
            // A tap only sends the captcha. Moving to the next screen waits for sentFlag.
            sendCaptcha()
        }
    }

    override fun initViewModel() {
        lifecycleScope.launchWhenStarted {
            launch {
                // Each value sentFlag emits opens the verification screen, whatever that value is.
                loginViewModel.sentFlag.collect {
                    openVerifyCode()
                }
            }
            launch {
                // true shows the loading view and false hides it.
                loginViewModel.sendingFlag.collect {
                    if (it) {
                        binding.loadingView.show()
                    } else {
                        binding.loadingView.hide()
                    }
                }
            }
        }
    }
}
