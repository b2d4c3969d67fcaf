/*
 * Hosts BeautyPreviewFragment for one live mode. The mode comes first from Router.inject, which
 * fills liveMode through the route injector, and otherwise from the live_mode intent extra. When
 * neither gives a mode, the activity finishes without adding the fragment.
 */
package com.jalralio.feature.live.processor.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding4.FrameLayoutBinding
import app.router.Router
import app.statusbar.applyWindowStyle
import com.obrovan.i18n.xml.XmlStringResourceProcessor

class LiveProcessorPreviewActivity : AppCompatActivity() {

    var liveMode: String? = null

    private var binding: FrameLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // String resource replacement is hooked in before super.onCreate and detached again in
        // onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        Router.inject(this)
        applyWindowStyle()
        binding = FrameLayoutBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        initData()
        if (liveMode.isNullOrEmpty()) return
        // The fragment goes into R.id.container under the tag BeautyPreviewFragment, carrying the
        // resolved mode.
        addPreviewFragment()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    private fun initData() {
        if (liveMode.isNullOrEmpty()) {
            liveMode = intent.getStringExtra("live_mode")
        }

        // finish() does not end onCreate, so onCreate skips adding the preview fragment when the
        // mode is empty.
        if (liveMode.isNullOrEmpty()) {
            finish()
        }
    }

    private fun addPreviewFragment() {
        val beautyPreviewFragment =
            BeautyPreviewFragment.Companion.createInstance(liveMode ?: "")

        supportFragmentManager.beginTransaction().apply {
            add(R.id.container, beautyPreviewFragment, "BeautyPreviewFragment")
            commit()
        }
    }

    companion object
}
