package com.jalralio.member.profile.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import app.ui.binding.PhotoBinding
import app.image.ImageLoader
import app.res.primary.ViewIds
import app.router.Router
import app.statusbar.applyWindowStyle

class PicturePreviewActivity : AppCompatActivity() {

    private var url: String? = null

    var binding: PhotoBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; onDestroy removes this context again.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        Router.initActivity(this)
        applyWindowStyle()
        // The binding is stored before setContentView, so the image callback and click listener
        // can reach it.
        setContentView(PhotoBinding.inflate(layoutInflater).also { binding = it }.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(ViewIds.main)) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Apply the insets paddings to the view. Here we're setting all of the
            // dimensions, but apply as appropriate to your layout. You could also
            // update the views margin if more appropriate.
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom)

            // Return CONSUMED if you don't want want the window insets to keep being
            // passed down to descendant views.
            windowInsets
        }
        // The intent extra wins; the injected url field is only the fallback.
        val curUrl = intent?.getStringExtra("url") ?: url
        // With no url from either source, an empty string is passed to the loader.
        ImageLoader.customLoadUrl(this, curUrl ?: "", callback = {
            binding?.photoView?.adjustViewBounds = true
            binding?.photoView?.resetDisplay()
            binding?.photoView?.setImageBitmap(it)
        })
        // Tapping the photo closes the preview.
        binding?.photoView?.setOnClickListener {
            finish()
        }
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    override fun onDestroy() {
        // Pairs with the replace call at the start of onCreate.
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
