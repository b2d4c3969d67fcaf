/*
 * Runs a feedback screen where the user writes text, attaches images or one video, and publishes
 * through FeedbackViewModel. Text edits and media picks are pushed into the view model, and the
 * activity collects three of its flows to drive the loading view, the publish button and the media
 * grid. The selectedUris list is shared with FeedbackImageAdapter and is rewritten in place before
 * each notifyDataSetChanged call. Back navigation is ignored while loading is visible, and needs
 * confirmation when text or images are present.
 */
package com.jalralio.member_mine.ui.feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obrovan.core.uikit.emoji.view.UiKitEmojiconEditText
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.mine.databinding.CoordinatorEmojiBinding
import feedback2.FeedbackViewModel
import feedback2.MaxLengthInputFilter
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import core.getLogger
import member.model.ActionState
import org.koin.androidx.viewmodel.ext.android.viewModel
import recyclerlist.GridSpacingItemDecoration
import app.res.primary.StringIds
import app.statusbar.applyWindowStyle
import text.isNullOrEmpty
import app.core2.ToastUtils.showToastText
import uikit.UiKit
import app.util2.dpToPx
import app.util2.KeyboardUtils.hideKeyboard

class FeedBackActivity : AppCompatActivity() {

    private lateinit var binding: CoordinatorEmojiBinding
    private var inputMethodManager: InputMethodManager? = null
    private var adapter: FeedbackImageAdapter? = null

    private var isVideo = false
    private var videoPath: String? = null

    private val TAG = FeedBackActivity::class.java.simpleName
    private val selectedUris = ArrayList<Uri>()
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val viewModel: FeedbackViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so it runs ahead of layout inflation; it is paired with
        // removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        binding = CoordinatorEmojiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets and returns the insets unconsumed, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets -> applyInsets(v, insets) }
        initInput()
        // Focus is requested here and again in onResume, each time after a 300 ms delay.
        focusEditTextDelayed()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        focusEditTextDelayed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded unfiltered, so the view model decides which request codes it
        // handles.
        viewModel.onMediaResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        when {
            // While the loading view is shown, back presses are ignored so an upload in progress
            // is not abandoned.
            binding.loading.visibility == View.VISIBLE -> return
            !isContentEmpty() -> showExitDialog()
            else -> {
                hideInputPanel()
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    // ========== 初始化与事件监听 ==========

    private fun initInput() {
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        setupEditText()
        setupRecyclerView()
    }

    private fun setupEditText() {
        binding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val content = "$s"
                viewModel.onEditTextContentChanged(content)
                // The counter shows the raw character count against a fixed 2000; for example,
                // typing "abc" shows "3/2000". The input filter below uses
                // viewModel.maxContentLength instead.
                binding.hintText.text = "${content.length}/2000"
            }
        })
        // Assigning filters replaces any filters declared in the layout.
        binding.editContent.filters = arrayOf<InputFilter>(MaxLengthInputFilter(viewModel.maxContentLength))
        // Let the edit text scroll its own content instead of the parent while touched
        binding.editContent.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Masking removes the pointer-index bits. On ACTION_UP the parent may intercept
            // touches again, and returning false lets the EditText handle the event as usual.
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        binding.editContent.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        binding.avatarImage.setOnClickListener {
            // The avatarImage view acts as the back button, so the same loading and confirmation
            // rules apply to it.
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.nameText.setOnClickListener {
            // The nameText view acts as the publish button. Its enabled state comes from
            // publishEnable, and it is disabled after a successful publish.
            uploadMoment()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // Media is laid out as a three-column vertical grid with 8 dp spacing.
            layoutManager = GridLayoutManager(this@FeedBackActivity, 3, GridLayoutManager.VERTICAL, false)
            addItemDecoration(GridSpacingItemDecoration(dpToPx(8), 3))
        }
        // The adapter gets the same selectedUris instance, so in-place changes show up after a
        // notify call.
        adapter = FeedbackImageAdapter(this, selectedUris, viewModel.maxMediaCount, object : FeedbackImageAdapter.ImageActionListener {
            override fun onAddRequested() {
                // A new pick is allowed only while fewer than 9 URIs are selected. This literal is
                // checked separately from the maxMediaCount passed to the adapter.
                if (selectedUris.size < 9) viewModel.selectMedia(this@FeedBackActivity)
            }

            override fun onRemoveClick(position: Int) = viewModel.deleteMedia(position)

            override fun onPreviewClick(position: Int) {
                if (isVideo) {
                    // In video mode the preview uses videoPath, falling back to an empty string
                    // when it is null.
                    UiKit.facade.previewVideo(this@FeedBackActivity, videoPath ?: "")
                } else {
                    // All selected URIs are passed as strings, and the tapped position is the
                    // starting index.
                    UiKit.facade.previewImages(this@FeedBackActivity, position, *selectedUris.map { it.toString() }.toTypedArray())
                }
            }
        })
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        adapter?.notifyDataSetChanged()
    }

    // ========== ViewModel 观察 ==========

    private fun observeViewModel() {
        // Each flow is collected in its own child coroutine so that one collector does not block
        // the others. All three end when lifecycleScope is cancelled on destroy.
        lifecycleScope.launch {
            launch {
                viewModel.publishState.collect { state ->
                    when (state) {
                        is ActionState.IdleState -> binding.loading.hide()
                        is ActionState.EmptyState -> {
                            // EmptyState is handled as "publishing": the loading view is shown and
                            // the keyboard is hidden.
                            binding.loading.show()
                            hideKeyboard(this@FeedBackActivity, null)
                        }
                        is ActionState.BoolResultState -> {
                            binding.loading.hide()
                            // The toast is posted after 50 ms and finish after 100 ms. Disabling
                            // both buttons stops a second publish or a back tap during that gap.
                            handler.postDelayed({
                                showToastText(I18nResources.getString(this@FeedBackActivity, StringIds.feedbackSuccess))
                            }, 50)
                            handler.postDelayed({ finish() }, 100)
                            binding.avatarImage.isEnabled = false
                            binding.nameText.isEnabled = false
                        }
                        is ActionState.ErrorState -> {
                            binding.loading.hide()
                            showToastText(state.message)
                        }
                    }
                }
            }
            launch { viewModel.publishEnable.collect { binding.nameText.isEnabled = it } }
            launch {
                viewModel.mediaState.collect { mediaState ->
                    if (isNullOrEmpty(mediaState.videoPath)) setImages(mediaState.selectedImages) else setVideo(mediaState.videoPath)
                }
            }
        }
    }

    // ========== 业务辅助方法 ==========

    private fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }

    private fun setImages(uriList: List<Uri>?) {
        getLogger().info(TAG, "setImage :: uriListSize = ${uriList?.size}, uriList = $uriList")
        // Image mode clears the video flag and the uploading mark before the shared list is
        // refilled.
        isVideo = false
        adapter?.setUploading(false)
        selectedUris.clear()
        uriList?.let { selectedUris.addAll(it) }
        adapter?.notifyDataSetChanged()
        // Scrolls one past the last image; for example, with 3 images it scrolls to position 3.
        if (selectedUris.isNotEmpty()) binding.recyclerView.scrollToPosition(selectedUris.lastIndex + 1)
    }

    private fun setVideo(path: String?) {
        // The path is stored before it is checked, so an empty or null path still overwrites
        // videoPath.
        videoPath = path
        getLogger().info(TAG, "setVideo :: mPostVideoPath = $videoPath")
        if (!isNullOrEmpty(videoPath)) {
            isVideo = true
            selectedUris.clear()
            selectedUris.add(Uri.parse(path))
            adapter?.setUploading(isVideo)
            adapter?.notifyDataSetChanged()
        } else {
            // An invalid path only shows a toast and leaves the current selection untouched.
            showToastText(I18nResources.getString(this, StringIds.videoPathInvalid))
        }
    }

    private fun focusEditTextDelayed() {
        binding.editContent.postDelayed({
            focusAndShowKeyboard(binding.editContent, this@FeedBackActivity)
        }, 300)
    }

    private fun focusAndShowKeyboard(editText: UiKitEmojiconEditText, activity: FeedBackActivity) {
        // Both focusable flags are set first, because requestFocus has no effect on a view that
        // cannot take focus.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        activity.inputMethodManager?.showSoftInput(editText, 0)
    }

    private fun hideInputPanel() {
        if (binding.loading.isShowing()) binding.loading.hide()
        hideKeyboard(this@FeedBackActivity, null)
    }

    private fun isContentEmpty(): Boolean =
        binding.editContent.text.toString().isEmpty() && adapter?.getImageCount() == 0

    private fun showExitDialog() {
        val msg = I18nResources.getString(this, StringIds.feedbackExitConfirm)
        // Confirming hides the loading view and keyboard, then finishes. Cancelling does nothing.
        FeedbackConfirmDialog(this, msg, onPositiveClick = { hideInputPanel(); finish() }, onNegativeClick = {}).show()
    }

    private fun uploadMoment() {
        getLogger().verbose(TAG, "uploadMoment:: mIsVideo=$isVideo")
        val feedback = binding.editContent.text.toString()
        // The toast appears only when there is no video, no selected URI and no text. The text is
        // not passed to publishMoment; the view model received it through afterTextChanged.
        if (isNullOrEmpty(videoPath) && selectedUris.isEmpty() && isNullOrEmpty(feedback)) {
            showToastText(I18nResources.getString(this, StringIds.feedbackEmpty))
        } else {
            viewModel.publishMoment()
        }
    }

}
