/*
 * Shows the login entry screen with phone, email, Google and Facebook sign-in, a privacy policy
 * line and a developer config button. onCreate sets up string replacement, asks ActivityUtils to
 * finish activities other than this class, and places the privacy text above the navigation bar.
 * It then wires the buttons and reads a stored switch that shows or hides phone login. Each button
 * builds a launcher from LoginStrategyFactory with a numeric type and hands it the shared
 * loginCallback. That callback passes success to LoginSuccessHandler with the invite id, or on
 * error may show a toast and hides the loading view.
 */
package com.jalralio.feature.login.main.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.annotation2.ClassMarker
import app.annotation2.RuntimeTypeMarker
import app.config3.AppRuntime
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.core2.setSafeClickListener
import app.databinding.ActivityLoginGuideBinding
import app.login.LoginStrategyFactory
import app.login5.LoginFeature
import app.privacy.LoginSuccessHandler
import app.privacy.PrivacyPolicyHelper
import app.res.R
import app.router.Router
import app.statusbar.applyWindowStyle
import app.util2.dpToPx
import app.util2.DisplayUtils.getNavigationBarHeight
import auth.AuthCallback
import auth.AuthLauncher
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.login.base.base.AuthBean
import kotlinx.coroutines.launch

@ClassMarker
@RuntimeTypeMarker
class GuideActivity : AppCompatActivity(), AlsScreen {
    /**
     * Read lazily from the launching intent's "invite_id" extra; null when the extra is absent,
     * and passed as-is to the success handler.
     */
    private val inviteId: String? by lazy {
        intent.getStringExtra("invite_id")
    }

    private val binding: ActivityLoginGuideBinding by lazy {
        ActivityLoginGuideBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, and is paired with removeContext in
        // onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        LoginFeature.logger.v(TAG, "onCreate ::")
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.guide_background))
        setContentView(binding.root)
        applyWindowStyle(false)
        // Called after the content view is set, naming this class as the one to keep.
        ActivityUtils.finishActivitiesExcept(GuideActivity::class.java)

        setupPrivacyPolicy()

        // 设置所有点击监听器
        bindClickListeners()
        // 读取手机号登录开关配置
        initViewModel()
    }

    /**
     * 隐私政策设置
     */
    fun setupPrivacyPolicy() {
        val privacyPolicyHelper = PrivacyPolicyHelper()
        privacyPolicyHelper.bind(this, binding.tvPrivacyPolicy)
        // 获取导航条高度
        val navigationBarHeight = getNavigationBarHeight()
        // 应用底部 Margin
        val params = binding.tvPrivacyPolicy.layoutParams
        // Only ConstraintLayout params get the new margin; any other params type leaves the text
        // where the layout placed it.
        if (params is ConstraintLayout.LayoutParams) {
            // 设置底部间距 = 导航条高度 + 5dp
            params.bottomMargin = navigationBarHeight + 5.dpToPx()
            binding.tvPrivacyPolicy.layoutParams = params
        }
    }

    /**
     * 登录按钮点击事件处理设置
     */
    private fun bindClickListeners() {
        // Uses a plain listener that calls the companion devConfig, which navigates to the
        // "/dev/config" route.
        binding.devConfigButton.setOnClickListener { devConfig(it) }

        binding.viewPhoneStandard.setSafeClickListener {
            performLogin(
                LoginStrategyFactory.createLoginStrategy(3)
            )
        }

        binding.viewMailStandard.setSafeClickListener {
            performLogin(
                LoginStrategyFactory.createLoginStrategy(2)
            )
        }

        // Only Google and Facebook show the loading view; it is hidden again only in onError and
        // onDestroy, not after success.
        binding.viewGoogleStandard.setSafeClickListener {
            showLoading()
            performLogin(
                LoginStrategyFactory.createLoginStrategy(0)
            )
        }

        binding.viewFacebookStandard.setSafeClickListener {
            showLoading()
            performLogin(
                LoginStrategyFactory.createLoginStrategy(1)
            )
        }
    }

    private fun initViewModel() {
        // launchWhenStarted defers the store read until the activity is started; phoneLoginView
        // stays GONE unless the stored value is exactly 1.
        lifecycleScope.launchWhenStarted {
            launch {
                val enable_phone_login = AppRuntime.store.getInt("enable_phone_login")
                binding.phoneLoginView.visibility =
                    if (enable_phone_login == 1) View.VISIBLE else View.GONE
            }
        }
    }

    // 用户公共点击行为
    private fun performLogin(authLauncher: AuthLauncher) {
        authLauncher.launch(this, loginCallback)
    }

    private val loginCallback: AuthCallback = object : AuthCallback {
        override fun onSuccess(result: AuthBean) {
            // 快捷登录成功，统一处理登录事件
            LoginSuccessHandler.handleSuccess(this@GuideActivity, result, inviteId)
        }

        override fun onError(type: Int, e: Throwable?) {
            LoginFeature.logger.d(TAG, "loginFail type = $type ,message = ${e?.message}")
            // A message containing "cancelled" in any letter case skips the toast; a null
            // exception or null message still shows login_failed.
            if (e?.message?.lowercase()?.contains("cancelled") != true) {
                ToastUtils.showToast(R.string.login_failed)
            }
            // Runs for every error, including cancellations that showed no toast.
            hideLoading()
        }
    }

    private fun showLoading() {
        binding.loadingView.show()
    }

    private fun hideLoading() {
        binding.loadingView.hide()
    }

    companion object {
        private val TAG: String = GuideActivity::class.java.simpleName

        // 开发人员界面跳转
        @JvmStatic
        fun devConfig(view: View) {
            Router.navigate2("/dev/config")
        }
    }

    override fun onDestroy() {
        // Hides the loading view before teardown in case a Google or Facebook login was still
        // pending.
        hideLoading()
        super.onDestroy()
        LoginFeature.logger.v(TAG, "onDestroy ::")
        XmlStringResourceProcessor.removeContext(this)
    }

    /**
     * Fixed name reported through AlsScreen, the same for every locale.
     */
    override val screenName: String get() = "注册登录页"
}
