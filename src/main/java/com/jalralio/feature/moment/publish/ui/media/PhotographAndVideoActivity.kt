/*
 * Hosts the capture screen by adding one PhotographAndVideoFragment built with the photoOnly flag.
 * onCreate sets up string replacement, route injection and status bar behaviour before setting
 * content, and adds the fragment only on a fresh start. onDestroy removes the activity's context
 * from the string processor.
 */
package com.jalralio.feature.moment.publish.ui.media

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import app.binding.FrameLayoutBinding
import app.res.primary.ViewIds
import app.router.Router
import activitystack.ActivityTracker
import com.obrovan.i18n.xml.XmlStringResourceProcessor

class PhotographAndVideoActivity : AppCompatActivity() {

    lateinit var binding: FrameLayoutBinding
    private val tag = PhotographAndVideoActivity::class.java.simpleName

    /**
     * Must be assigned before addFragment reads it; onCreate calls Router.inject ahead of
     * initFragment.
     */
    var photoOnly: Boolean = false

    private fun initFragment() {
        addFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        Router.inject(this)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Hidden bars reappear on swipe, and turning off light status bars gives light status bar
        // icons.
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
        windowInsetsController.isAppearanceLightStatusBars = false
        super.onCreate(savedInstanceState)
        binding = FrameLayoutBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        ActivityTracker.onResumed(this)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            initFragment()
        }
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this@PhotographAndVideoActivity)
        super.onDestroy()
    }

    fun addFragment() {
        val fragment = PhotographAndVideoFragment.newInstance(photoOnly)
        supportFragmentManager.beginTransaction()
            .add(
                ViewIds.fragmentContainer,
                fragment, "PhotographAndVideo",
            )
            .commit()
    }
}
