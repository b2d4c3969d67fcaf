/*
 * Shows a bottom sheet that lists phone country codes from the runtime phone config and hands the
 * chosen entry's dial code and ISO code back to the caller. onCreate runs string resource
 * replacement before super.onCreate, then locks the orientation and sizes the window. Once the
 * activity is started, it attaches the list adapter and the close button. A tap on an item returns
 * result code 200 with "countryCode" and "countryIsoCode" extras and finishes. onDestroy releases
 * this activity from the same string processor.
 */
package com.jalralio.feature.login.phone.activity

import phone.config.PhoneConfigAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import app.annotation2.ClassMarker as PageMarker
import app.annotation2.RuntimeTypeMarker
import app.config3.AppRuntime
import app.core2.ViewClickUtils
import app.util2.DisplayUtils
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.login.base.activity.BaseLoginActivity
import org.json.JSONException
import org.json.JSONObject
import databinding.SelectNationCodeBinding
import anim.AnimResources

/**
 * 区号选择
 */
@RuntimeTypeMarker
@PageMarker
class SelectNationCodeActivity : BaseLoginActivity<SelectNationCodeBinding>(), AlsScreen {

    override val screenName: String get() {
        return "选择地区页"
    }

    override fun shouldApplyBackground(): Boolean {
        return false
    }

    override fun createBinding(): SelectNationCodeBinding {
        return SelectNationCodeBinding.inflate(layoutInflater)
    }

    /**
     * The explicit super<AlsScreen> uses the AlsScreen implementation rather than any inherited
     * from BaseLoginActivity.
     */
    override fun getScreenUrl(): String {
        return super<AlsScreen>.getScreenUrl()
    }

    /**
     * Also uses the AlsScreen implementation, and may throw JSONException while building the
     * properties.
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        return super<AlsScreen>.getTrackProperties()
    }


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        // Portrait is forced on every API level except 26 (Android 8.0), and SuppressLint silences
        // the lint check on that lock.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 固定竖屏，Android 8.0 除外
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // 开启动画
        overridePendingTransition(AnimResources.enterAnim, AnimResources.exitAnim)
        // The window becomes a full-width panel pinned to the bottom, two thirds of screen height
        // (a 2400 px screen gives 2400*2f/3 = 1600). Touches outside it do not close it.
        window?.run {
            // 针对不同窗口的属性参数
            setGravity(Gravity.BOTTOM)
            attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes?.height = (DisplayUtils.getScreenHeight() * 2f / 3).toInt()
            setFinishOnTouchOutside(false)
        }

        // The setup waits until the lifecycle reaches STARTED, so the list and close button are
        // wired only after that.
        lifecycleScope.launchWhenStarted {
            with(AppRuntime.store.config.phoneConfig) {
                binding.recyclerView.run {
                    // this@with is the phoneConfig object, which is handed to the adapter as its
                    // data.
                    adapter = PhoneConfigAdapter(this@SelectNationCodeActivity, this@with).apply {
                        // The clicked item may be null, and then both extras are null. The code
                        // 200 is not RESULT_OK, so callers must check for 200.
                        itemClickListener = {
                            val intent = Intent()
                            intent.putExtra("countryCode", it?.countryCode)
                            intent.putExtra("countryIsoCode", it?.isoCode)
                            setResult(200, intent)
                            finish()
                        }
                    }
                    // Draws a light grey line between vertical rows.
                    val dividerItemDecoration = DividerItemDecoration(this@SelectNationCodeActivity, DividerItemDecoration.VERTICAL)
                    with(dividerItemDecoration) {
                        setDrawable(ColorDrawable(Color.parseColor("#e5e5e5")))
                    }
                    addItemDecoration(dividerItemDecoration)
                }
                binding.ivClose.run {
                    // Closing only finishes, so the caller gets the default RESULT_CANCELED with
                    // no extras.
                    ViewClickUtils.setSafeClickListener(this) {
                        finish()
                    }
                }
            }
        }
    }


    /**
     * Runs before super.onDestroy and pairs with the processor call made in onCreate.
     */
    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

}
