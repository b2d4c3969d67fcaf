/*
 * Runs the post-registration screen where the user picks up to six images, publishes them as a
 * moment, or skips straight to the home screen. PostPublishViewModel owns the selection. Picker
 * results reach it through onActivityResult, and delete taps call deleteMedia. Its qaDetail flow
 * sends back the image list, which is copied into selectedPaths, a list the grid adapter shares.
 * The publishState flow drives the loading view and decides whether to leave. Skipping and a
 * successful publish both end in navigateToHome, which also changes the app language.
 */
package com.jalralio.feature.moment.publish.ui.publish

import app.image.picker.MomentImageAdapter
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.luck.picture.lib.MediaSelectUtil
import com.obrovan.base.util.utils.DeviceUtil
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import app.binding.ListScreenBinding
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import marker.ActivityMarker
import app.annotation2.RuntimeTypeMarker
import org.koin.androidx.viewmodel.ext.android.viewModel
import publish.R
import app.router.Router
import post.state.PostState
import app.statusbar.applyWindowStyle
import translate.TranslateManager
import app.core2.ToastUtils
import app.core2.ViewClickUtils
import moment.publish.viewmodel.PostPublishViewModel

/**
 * 注册后发布动态入口
 */
@RuntimeTypeMarker
@ActivityMarker
class RegisterPublishImageActivity : AppCompatActivity() {

    private val binding: ListScreenBinding by lazy {
        ListScreenBinding.inflate(layoutInflater)
    }
    private val viewModel: PostPublishViewModel by viewModel()
    /**
     * This exact instance is handed to MomentImageAdapter, so it must be changed in place with
     * clear and addAll; reassigning it would leave the adapter showing a stale list.
     */
    private val selectedPaths = ArrayList<String>()
    private var adapter: MomentImageAdapter? = null

    companion object {
        private val tag = RegisterPublishImageActivity::class.java.simpleName

        /**最多只能添加6张图片**/
        private const val maxImages = 6
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with removeContext in onDestroy, so the context is registered here and released
        // when the screen is destroyed.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        this.applyWindowStyle()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v,insets ->
            applyWindowInsets(v, insets)
        }

        setupRecyclerView()
        setupClickListeners()
        initViewModel()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    /**
     * super is never called, so the system back action is swallowed and the screen can only be
     * left through skip or a successful publish.
     */
    override fun onBackPressed() {
        // 注册动态图片上传时：系统返回键不可用
    }

    private fun setupRecyclerView() {
        binding.titleBar.leftImg.visibility = View.INVISIBLE
        binding.titleBar.rightTxt.text = I18nResources.getString(this,R.string.moment_publish_skip)
        binding.titleBar.rightTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        binding.titleBar.rightTxt.setTextColor(ContextCompat.getColor(this,R.color.moment_publish_skip_text))
        binding.titleBar.rightTxt.visibility = View.VISIBLE
        binding.subtitleText.text = I18nResources.getFormattedString(this,R.string.moment_publish_image_max_tip,maxImages.toString())
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
        }
        // Deleting does not touch selectedPaths here; it asks the view model, and the grid changes
        // only when qaDetail emits the new list.
        binding.recyclerView.adapter = MomentImageAdapter(this, maxImages, selectedPaths).apply {
            adapter = this
            onAddListener = {
                openMediaPicker()
            }
            onDeleteListener = { position ->
                viewModel.deleteMedia(position)
            }
        }
        // The list is still empty at this point, so the count shows 0 and publishing starts
        // disabled.
        updateSelectionState()
    }

    private fun setupClickListeners() {
        ViewClickUtils.setSafeClickListener(binding.titleBar.rightTxt) {
            navigateToHome()
        }

        // This button is enabled only while at least one image is selected, as set in
        // updateSelectionState.
        ViewClickUtils.setSafeClickListener(binding.backButton) {
            viewModel.publishMoment()
        }
    }

    private fun initViewModel() {
        lifecycleScope.launch {
            launch {
                viewModel.qaDetail.collect { state ->
                    selectedPaths.clear()
                    // A null path becomes an empty string, so the count still matches imgList. A
                    // null imgList clears the selection and disables publishing.
                    selectedPaths.addAll(state.imgList?.map { it.path ?: "" }?: emptyList())
                    adapter?.notifyDataSetChanged()
                    updateSelectionState()
                }
            }
            launch {
                viewModel.publishState.collect { state ->
                    when (state) {
                        is PostState.Idle -> binding.loadingView.hide()
                        is PostState.Loading -> binding.loadingView.show()
                        is PostState.Success -> {
                            binding.loadingView.hide()
                            // Only success leaves the screen; on Error the selection stays so the
                            // user can tap publish again.
                            navigateToHome()
                        }
                        is PostState.Error -> {
                            binding.loadingView.hide()
                            ToastUtils.showToastText(state.msg)
                        }
                    }
                }
            }
        }
    }

    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The root is padded by the system bar insets so content sits clear of the status and
        // navigation bars; the insets are returned unconsumed.
        v.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            systemBars.bottom,
        )

        return windowInsets
    }

    /**
     * If the language is not already es, it is set to es and the translation service is reset and
     * refreshed. Home is then opened with is_register true.
     */
    private fun navigateToHome(){
        // 注册完成后切换为 es 语言
        if (DeviceUtil.getLanguage() != "es") {
            DeviceUtil.setLanguage("es")
            TranslateManager.getService().reset()
            TranslateManager.getService().updateTranslation()
        }

        // 跳转到首页
        Router.buildRoute("/home/main")
            .addParameter("is_register", true)
            .build()
        // Finishing removes this screen, so it cannot be reached again with back.
        finish()
    }

    private fun updateSelectionState() {
        binding.actionText.text = selectedCount.toString()
        binding.backButton.isEnabled = selectedCount > 0
    }

    private fun openMediaPicker() {
        // The picker may add only the free slots. For example, with 4 selected it allows 6 - 4 = 2
        // more. Request code 999 returns through onActivityResult.
        MediaSelectUtil.selectPhotoAndVideos(this, 999, maxImages - selectedPaths.size,false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded; the view model decides by requestCode and resultCode whether
        // it is picker media.
        viewModel.handleMedia(requestCode, resultCode, data)
    }

    /**
     * Read by updateSelectionState for both the counter text and the publish button's enabled
     * state.
     */
    val selectedCount: Int
        get() = selectedPaths.size
}
