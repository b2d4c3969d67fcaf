/*
 * Shows a member's gift wall: a header with avatar, nickname and counts, then three-column grids
 * of photo galleries and gifts, all filled from the view model's wall flow. onCreate sets up the
 * window insets, the back button and a scroll listener that fades the header background, then
 * starts two collectors. onResume calls loadGiftWall every time the screen resumes. Tapping a gift
 * opens an effect fragment placed at the gift's on-screen position, and a true value on the send
 * result flow triggers another loadGiftWall.
 */
package com.jalralio.feature.member.privileges.ui.honor

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import adapter.LightUpAdapter
import adapter.ProductAdapter
import app.databinding2.ListPageBaseBinding
import app.image.loadImage
import app.router.Router
import app.statusbar.applyWindowStyle
import app.dalrolix.GiftWallViewModel
import web.openWebPage
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GiftWallActivity : AppCompatActivity() {

    private val binding by lazy { ListPageBaseBinding.inflate(layoutInflater) }
    /**
     * Falls back to an empty string when the extra is missing. The same value goes to the view
     * model, the gift adapter, the photo detail screen and the effect fragment.
     */
    private val targetId by lazy { intent?.getStringExtra("target_id").orEmpty() }
    /**
     * Koin builds the view model with targetId as its parameter, so the intent is only read when
     * the view model is first used.
     */
    private val viewModel: GiftWallViewModel by viewModel { parametersOf(targetId) }

    private var startColor = Color.TRANSPARENT
    private val endColor = Color.parseColor("#0A1837")
    /**
     * Scroll offset in pixels at which the header reaches endColor.
     */
    private val scrollRange = 300f

    private fun createPhotoAdapter() = ProductAdapter { item ->
        val intent = Intent(this@GiftWallActivity, PhotoGalleryDetailActivity::class.java)
        intent.putExtra("target_id", targetId)
        intent.putExtra("photo_gallery_id", item.id)
        startActivity(intent)
    }

    /**
     * The first callback opens the effect fragment for a tapped gift. The second sends the gift
     * directly, with no fragment.
     */
    private fun createGiftAdapter() = LightUpAdapter(targetId, { imageView, data ->
    val rect = Rect()
    // The top-left of the icon's visible area, in window coordinates, becomes gift_x and gift_y
    // for the fragment's animation start.
    imageView.getGlobalVisibleRect(rect)
    val imageX = rect.left
    val imageY = rect.top

    val fragment = GiftWallEffectFragment().apply {
        arguments = Bundle().apply {
            putFloat("gift_x", imageX.toFloat())
            putFloat("gift_y", imageY.toFloat())
            putParcelable("gift_data", data)
            putString("target_id", targetId)
        }
    }
    // A null item sends id 0.
    fragment.sendGift = { item -> viewModel.sendGift(item?.id ?: 0) }
    fragment.askForGift = { item ->
        Router.navigateWithParams(
            "/live/live_room_share",
            "gift_id" to item?.id,
            "host_avatar" to item?.icon
        )
    }
    fragment.show(supportFragmentManager, "GiftWallEffectFragment")
}, {
    viewModel.sendGift(it.id)
})

    private fun setupWindow() {
        applyWindowStyle()
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutThree) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top and sides are inset. Bottom padding stays 0.
            view.updatePadding(left = systemBars.left, top = systemBars.top, right = systemBars.right, bottom = 0)
            insets
        }
    }

    private fun bindListeners() = with(binding) {
        imageViewOne.setOnClickListener { finish() }
        scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val ratio = (scrollY / scrollRange).coerceIn(0f, 1f)
            val color = ArgbEvaluator().evaluate(ratio, startColor, endColor) as Int
            layoutThree.setBackgroundColor(color)
        })
    }

    private fun initData() {
        lifecycleScope.launch {
            launch {
                // Null emissions are skipped. Each non-null wall builds new layout managers and
                // adapters, so after a reload both grids are replaced rather than updated.
                viewModel.wallFlow.collect { wall ->
                    wall ?: return@collect
                    binding.apply {
                        imageViewThree.loadImage(wall.memberAvatar, isCircle = true)
                        labelSeven.text = wall.memberNickname
                        labelThree.text = wall.photoGalleryCount.toString()
                        labelFive.text = wall.giftWallCount.toString()
                        labelOne.text = wall.photoGalleryCount.toString()
                        recyclerOne.layoutManager = GridLayoutManager(this@GiftWallActivity, 3)
                        val photoAdapter = createPhotoAdapter()
                        recyclerOne.adapter = photoAdapter
                        photoAdapter.submitList(wall.photoGalleryList)
                        labelSix.text = wall.giftWallCount.toString()
                        recyclerTwo.layoutManager = GridLayoutManager(this@GiftWallActivity, 3)
                        val giftAdapter = createGiftAdapter()
                        recyclerTwo.adapter = giftAdapter
                        giftAdapter.submitList(wall.giftWallList)
                        // The listener is reassigned on each emission, so it uses the latest wall.
                        // An empty ruleUrl makes the tap do nothing.
                        imageViewTwo.setOnClickListener {
                            if (wall.ruleUrl.isNotEmpty()) openWebPage(wall.ruleUrl)
                        }
                    }
                }
            }
            launch {
                // Only true triggers a reload. False is ignored.
                viewModel.sendResultFlow.collect { refresh ->
                    if (refresh) viewModel.loadGiftWall()
                }
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        // Portrait is forced on every API level except Android O (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Reading binding here inflates the layout, so the insets listener is attached before
        // setContentView.
        setupWindow()
        setContentView(binding.root)
        bindListeners()
        initData()
    }


    override fun onDestroy() {
        // Undoes the registration made at the start of onCreate.
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This also runs after the first onCreate, so the initial load comes from here.
        viewModel.loadGiftWall()
    }
}
