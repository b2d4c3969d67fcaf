/*
 * Shows a member's title wall: a two-column grid of titles plus a header with avatar, nickname and
 * title count, all filled from the view model's state flow. onCreate runs string replacement,
 * orientation, system bars, content view, views and data collection in that order. A private
 * collector rebinds the header and resubmits the list on each non-null emission. Tapping a title
 * opens a detail dialog only when the viewed member is the signed-in account.
 */
package com.jalralio.feature.member.privileges.ui.honor

import app.account.AccountManager
import adapter.FeedAdapter
import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.member.privileges.ui.honor.dialog.TitleWallDetailDialog
import app.community.TitleWall
import app.community.TitleWallItem2
import app.databinding2.ScrollDetailBinding
import app.image.loadImage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.route3.RouteDispatcher
import app.statusbar.applyWindowStyle
import app.dalrolix.TitleWallViewModel

class DalroLixActivity : AppCompatActivity() {

    private val binding by lazy { ScrollDetailBinding.inflate(layoutInflater) }

    /**
     * Falls back to an empty string when the intent has no "target_id" extra; the view model and
     * the ownership check both use this value.
     */
    private val targetId: String by lazy {
        val extra = intent?.getStringExtra("target_id")
        extra ?: ""
    }

    // Background color of the title bar at the top of the scroll range; never set elsewhere
    private var scrollStartColor: Int = 0
    /**
     * Colour the title bar reaches once the scroll passes scrollRange pixels.
     */
    private val scrollEndColor: Int = "#200D03".toColorInt()
    private val scrollRange: Float = 300f

    /**
     * Item taps in the grid go to showDetailDialog.
     */
    private val adapter by lazy { FeedAdapter { item -> showDetailDialog(item) } }

    /**
     * Koin builds the view model with targetId as its parameter, so reading it here triggers the
     * lazy intent lookup.
     */
    private val viewModel: TitleWallViewModel by viewModel {
        parametersOf(targetId)
    }

    private fun initViews() {
        binding.backImage.setOnClickListener { finish() }

        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->

            val fraction = (scrollY / scrollRange).coerceIn(0f, 1f)
            // Blends linearly between the two colours; for example, scrollY 150 gives fraction
            // 0.5, halfway to #200D03, and anything past 300 stays at the end colour.
            val color = ArgbEvaluator().evaluate(fraction, scrollStartColor, scrollEndColor) as Int
            binding.rootLayout.setBackgroundColor(color)
        })
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = adapter
    }

    private fun setupSystemBars() {
        applyWindowStyle()
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, insets ->
            applyInsetPadding(v, insets)
        }
    }

    private fun applyInsetPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val b = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Pads the top and sides for the system bars but keeps bottom padding at zero, so content
        // runs under the navigation bar; the insets are returned unchanged.
        v.setPadding(b.left, b.top, b.right,0)
        return insets
    }

    private fun initData() {
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
            viewModel.state.collect(TitleWallDataCollector(this@DalroLixActivity))
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        // Locks portrait on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setupSystemBars()
        setContentView(binding.root)
        initViews()
        initData()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    /**
     * 显示详情弹窗
     *
     * @param item 头衔信息数据
     */
    private fun showDetailDialog(item: TitleWallItem2) {
        // 判断当前点击的头衔是否是我的头衔
        if (targetId == AccountManager.uid) {
            val dialog = TitleWallDetailDialog()
            dialog.arguments = Bundle().apply {
                putParcelable("data", item)
            }
            val supportFragmentManager = supportFragmentManager
            dialog.show(supportFragmentManager, "TitleWallDetailDialog")
        }
    }



    private class TitleWallDataCollector(private val activity: DalroLixActivity) : FlowCollector<TitleWall?> {
        override suspend fun emit(value: TitleWall?) {
            // Null states are skipped, leaving the previous content on screen.
            value ?: return
            with(activity.binding) {
                // The listener is replaced on each emission so it uses the latest rule URL; an
                // empty URL does nothing.
                closeImage.setOnClickListener {
                    if (value.ruleUrl.isNotEmpty()) {
                        RouteDispatcher.dispatchUrl(value.ruleUrl)
                    }
                }
                shareImage.loadImage(value.memberAvatarUrl, isCircle = true)
                titleText.text = value.memberNickname
                subtitleText.text = value.titleCount.toString()
                activity.adapter.submitList(value.titleList)
            }
        }

    }
}
