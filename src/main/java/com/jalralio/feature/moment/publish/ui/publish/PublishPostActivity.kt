/*
 * Lets a user write a text post with images or one video and publish it through
 * PostPublishViewModel. onCreate inflates the binding, pads the root for the system bars, sets up
 * the editor and a three-column media grid, then starts collectors for the view model's publish
 * state, publish-enable flag, QA media detail and guide events. Each text edit is sent to the view
 * model, picker results go to handleMedia, and qaDetail media is shown through setImages or
 * setVideo. A successful publish marks the page published, shows a toast and finishes with a
 * result. Leaving early either saves a text draft or clears the draft cache.
 */
package com.jalralio.feature.moment.publish.ui.publish

import app.image.picker.ImageUploadAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PostQaGuideBinding
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.uikit.emoji.view.UiKitEmojiconEditText
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.moment.common.view.PostConfirmDialog
import com.jalralio.feature.moment.publish.ui.publish.bean.PublishStorageBean
import com.jalralio.feature.moment.publish.ui.publish.bean.QAGuideBean
import com.jalralio.feature.moment.publish.ui.publish.manager.PublishPostsCacheManager
import postshare.PostShareParams
import app.base.EventBusUtil
import feedback2.MaxLengthInputFilter
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import app.log4.LoggerProvider
import momentpublish.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import recyclerlist.GridSpacingItemDecoration
import app.router.Router
import post.state.PostState
import app.statusbar.applyWindowStyle
import storage.StorageManager
import text.StringUtils
import app.core2.ToastUtils
import uikit.UiKit
import app.util2.KeyboardUtils
import app.util2.dpToPx
import moment.publish.viewmodel.PostPublishViewModel

class PublishPostActivity : AppCompatActivity(), AlsScreen {

    private val TAG = PublishPostActivity::class.java.simpleName

    private var _binding: PostQaGuideBinding? = null
    /**
     * Non-null accessor that throws if used before onCreate assigns _binding, so every view access
     * must come after inflation.
     */
    private val binding: PostQaGuideBinding
        get() = _binding!!
    private var adapter: ImageUploadAdapter? = null
    /**
     * This list is handed to ImageUploadAdapter, and this class only changes it in place before
     * notifying the adapter.
     */
    private val selectedUris = ArrayList<Uri>()

    private var isVideo = false
    private val viewModel: PostPublishViewModel by viewModel()

    /**
     * Read once from the launching intent and 0 when the extra is missing. A positive value makes
     * initViewModel load the QA detail, and the value is also passed to showGuide.
     */
    private val qaGuideStatus: Int by lazy {
        intent?.getIntExtra("qa_guide_status", 0) ?: 0
    }

    private val qaGuideId: Int by lazy {
        intent?.getIntExtra("qa_guide_id", 0) ?: 0
    }

    private val from: String by lazy {
        intent?.getStringExtra("from").orEmpty()
    }

    /**
     * True only when the "from" extra equals "register". It picks which back control is visible
     * and makes finish route to the home screen.
     */
    private val isRegister: Boolean by lazy {
        from == "register"
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set on PostState.Success. After that, onBackPressed does nothing, and finish reports it as
     * is_publish_post 1 instead of 0.
     */
    private var published = false

    /**
     * 加载图片
     * */
    private fun setupRecycler() {
        val gridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(dpToPx(8), 3))
        adapter = ImageUploadAdapter(
            this,
            selectedUris,
            viewModel.maxMediaCount,
            object : ImageUploadAdapter.ImageActionListener {
                override fun onAddClick() {
                    // The picker opens only while fewer than nine items are selected, separate
                    // from the maxMediaCount given to the adapter.
                    if (selectedUris.size < 9) {
                        viewModel.selectMedia(this@PublishPostActivity)
                    }
                }

                override fun onRemove(position: Int) {
                    viewModel.deleteMedia(position)
                }

                override fun onItemClick(position: Int) {
                    // In video mode the preview plays videoPath whatever position was tapped,
                    // falling back to an empty string when it is null.
                    if (isVideo) {
                        UiKit.facade.previewVideo(
                            this@PublishPostActivity,
                            videoPath ?: ""
                        )
                    } else {
                        // The URI strings are spread into varargs, and position sets the first
                        // image shown.
                        UiKit.facade.previewImages(
                            this@PublishPostActivity,
                            position,
                            *selectedUris.map { it.toString() }.toTypedArray()
                        )
                    }
                }
            }
        )
        // Change animations are turned off on the next line so that notifyDataSetChanged refreshes
        // do not cross-fade each cell.
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as? androidx.recyclerview.widget.SimpleItemAnimator)?.supportsChangeAnimations =
            false
        adapter?.notifyDataSetChanged()
    }

    private fun initViews() {
        // Must be set before the delayed focusEditor runs; if it is null, the soft keyboard is
        // simply not shown.
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        setupEditText()
        setupRecycler()
        binding.imageView.isVisible = isRegister
        binding.titleText.isVisible = !isRegister
    }

    private fun initViewModel() {
        LoggerProvider.get().d(
            TAG,
            "initViewModel :: mQAGuideStatus = $qaGuideStatus, mQAGuideId = $qaGuideId"
        )
        // A QA detail is loaded only for a positive status, for example status 2 with id 15 loads
        // detail 15.
        if (qaGuideStatus > 0) {
            viewModel.loadQaDetail(qaGuideId)
        }
        // Each collector runs as its own child of lifecycleScope, so all of them are cancelled
        // with the activity.
        lifecycleScope.launch {
            launch {
                viewModel.publishState.collect { state ->
                    when (state) {
                        is PostState.Idle -> {
                            binding.loadingView.hide()
                        }

                        is PostState.Loading -> {
                            binding.loadingView.show()
                            // The keyboard is hidden while publishing so it does not cover the
                            // loading view.
                            KeyboardUtils.hideKeyboard(this@PublishPostActivity, null)
                        }

                        is PostState.Success -> {
                            binding.loadingView.hide()
                            // The toast is posted at 50 ms and finish at 100 ms, so the toast is
                            // queued before the activity closes. published is set in between, so a
                            // back press during the wait is ignored. The three controls are
                            // disabled so the user cannot publish twice.
                            handler.postDelayed({ showPublishedToast() }, 50)
                            published = true
                            handler.postDelayed({ finishWithResult(state) }, 100)
                            binding.titleText.isEnabled = false
                            binding.imageView.isEnabled = false
                            binding.subtitleText.isEnabled = false
                        }

                        is PostState.Error -> {
                            binding.loadingView.hide()
                            ToastUtils.showToastText(state.msg)
                        }
                    }
                }
            }
            launch {
                // subtitleText is the publish control (its click calls upload), so this flag
                // decides whether publishing can start.
                viewModel.publishEnable.collect { enable ->
                    binding.subtitleText.isEnabled = enable
                }
            }
            launch {
                viewModel.qaDetail.collect { media ->
                    if (!StringUtils.isEmpty(media.video)) {
                        setVideo(media.video)
                    } else {
                        setImages(media.imgList)
                    }
                }
            }
            launch {
                viewModel.guideEvents.collect { guide ->
                    qaGuideBean = guide
                    // The guide is applied only when it has content. It then sets the post
                    // category to the guide id, shows the guide banner and switches the editor
                    // hint.
                    if (!StringUtils.isEmpty(guide.content)) {
                        viewModel.category.value = guide.id
                        binding.guideView.showGuide(qaGuideStatus, guide.content)
                        binding.contentLayout.setBackgroundColor(Color.WHITE)
                        binding.editText.hint = I18nResources.getString(this@PublishPostActivity, R.string.moment_publish_qa_hint)
                    }
                }
            }
        }
    }

    private var qaGuideBean: QAGuideBean? = null


    /**
     * 输入控制
     * */

    private var inputMethodManager: InputMethodManager? = null

    private fun setupEditText() {
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Every edit pushes the full current text, not just the changed range.
                viewModel.onContentChanged(editable.toString())
            }
        })
        // Text length is capped by MaxLengthInputFilter using viewModel.maxVideoLength as the
        // limit.
        binding.editText.filters = arrayOf(MaxLengthInputFilter(viewModel.maxVideoLength))
        // Stops parents from taking over the gesture while the finger is on the editor, so the
        // editor scrolls its own text. ACTION_MASK removes the pointer-index bits before comparing
        // with ACTION_UP. Returning false lets the editor still handle the touch.
        binding.editText.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            if ((motionEvent.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        // Makes the editor clickable without extra handling
        binding.editText.setOnClickListener { }
        // Both back controls go through onBackPressed, so the discard check and the register
        // routing apply to them.
        binding.imageView.setOnClickListener { onBackPressed() }
        binding.titleText.setOnClickListener { onBackPressed() }
        binding.subtitleText.setOnClickListener { upload() }
    }

    private var videoPath: String? = null
    private var storage: PublishStorageBean? = null

    /**
     * Switches to image mode and replaces the whole selection. It scrolls one past the last image,
     * so three images scroll to position 3.
     */
    private fun setImages(uriList: List<Uri>?) {
        LoggerProvider.get().i(TAG, "setImage :: uriListSize = ${uriList?.size}, uriList = $uriList")
        isVideo = false
        adapter?.setVideoMode(false)
        selectedUris.clear()
        uriList?.let {
            selectedUris.addAll(it)
        }
        adapter?.notifyDataSetChanged()
        if (selectedUris.isNotEmpty()) {
            binding.recyclerView.scrollToPosition(selectedUris.lastIndex + 1)
        }
    }

    /**
     * An empty path leaves the current selection untouched and only shows an error toast. A valid
     * path makes the list hold exactly one URI.
     */
    private fun setVideo(videoPath: String?) {
        this.videoPath = videoPath
        LoggerProvider.get().i(TAG, "setVideo :: mPostVideoPath = ${this.videoPath}")
        if (!StringUtils.isEmpty(this.videoPath)) {
            isVideo = true
            selectedUris.clear()
            selectedUris.add(Uri.parse(this.videoPath))
            adapter?.setVideoMode(isVideo)
            adapter?.notifyDataSetChanged()
        } else {
            ToastUtils.showToastText(I18nResources.getString(this@PublishPostActivity, R.string.moment_publish_video_invalid))
        }
    }

    /**
     * 保存草稿
     */
    private fun saveDraft() {
        // Only the editor text is stored in the draft bean; selected media are not written here.
        if (storage == null) storage = PublishStorageBean()
        storage?.textContent = binding.editText.text.toString()
        PublishPostsCacheManager.addBean(storage)
    }

    private fun upload() {
        LoggerProvider.get().v(TAG, "uploadMoment:: mIsVideo=$isVideo")

        val content = binding.editText.text.toString()

        // Upload is refused only when there is no video path, no selected media and no text.
        // publishMoment takes no arguments, so the publish data is whatever the view model holds.
        if (StringUtils.isEmpty(this@PublishPostActivity.videoPath)
            && selectedUris.isEmpty()
            && StringUtils.isEmpty(content)
        ) {
            ToastUtils.showToastText(I18nResources.getString(this, R.string.moment_publish_content_empty))
            return
        }

        viewModel.publishMoment()
    }

    private fun showPublishedToast() {
        ToastUtils.showToastText(I18nResources.getString(this@PublishPostActivity, R.string.moment_publish_success))
    }

    private fun finishWithResult(state: PostState.Success) {
        // The result is stored under a fixed key and broadcast as a share event before RESULT_OK
        // is set.
        StorageManager.getPrimaryStore().putString("my_temporary_comment", state.data.toString())
        EventBusUtil.post(PostShareParams("createNomalMoment", state.data))
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Every exit path ends here, including back, discard and success. In the register flow it
     * first opens the home route, flagged with whether a post was published.
     */
    override fun finish() {
        if (isRegister) {
            Router.buildRoute("/home/main")
                .addParameter("is_register", true)
                .addParameter("is_publish_post", if (published) 1 else 0)
                .navigate()
        }
        super.finish()
    }

    override val screenName: String = "发布动态页"

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.handleMedia(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Once published, back is ignored while the delayed finish is pending.
        if (published) return
        if (binding.loadingView.isShowing()) {
            binding.loadingView.hide()
        }
        // hasContent trims the text, so whitespace-only text with no media skips the dialog and
        // clears the cached drafts.
        if (hasContent()) {
            showDiscardDialog()
        } else {
            PublishPostsCacheManager.clear()
            KeyboardUtils.hideKeyboard(this, null)
            finish()
        }
    }

    private fun hasContent(): Boolean {
        val text = binding.editText.text
        return !TextUtils.isEmpty(text?.trim()) || selectedUris.isEmpty().not()
    }

    private fun showDiscardDialog() {
        val message = I18nResources.getString(this, R.string.moment_publish_discard_tip)
        // The negative button saves a draft and leaves; the positive button does nothing, so the
        // user stays in the editor.
        PostConfirmDialog(this,
            content = message,
            onNegativeClick = {
                KeyboardUtils.hideKeyboard(this, null)
                saveDraft()
                finish()
            }, onPositiveClick = {
        }).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The string replacement is registered before super.onCreate and released in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        _binding = PostQaGuideBinding.inflate(layoutInflater)
        // 设置 content view
        setContentView(binding.root)
        // Pad the root view by the window insets
        ViewCompat.setOnApplyWindowInsetsListener(_binding!!.root) { view, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            // The root is padded by the system bar insets, and the insets are returned unconsumed
            // for child views.
            view.setPadding(
                // 左、上、右、下
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
        // initViews must run before initViewModel because the collectors use the adapter and
        // editor it creates.
        initViews()
        focusEditorDelayed()
        initViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        XmlStringResourceProcessor.removeContext(this)
    }

    override fun onResume() {
        super.onResume()
        // The focus call also runs on first launch, so the editor is focused twice, once from
        // onCreate and once from onResume.
        focusEditorDelayed()
    }

    private fun focusEditorDelayed() {
        val editText = binding.editText
        // The focus call is posted on the editor's own queue and runs 300 ms later.
        editText.postDelayed(
            { focusEditor(editText, this) },
            300
        )
    }

    private fun focusEditor(editText: UiKitEmojiconEditText, activity: PublishPostActivity) {
        // Focusability is set each time before requestFocus, so the keyboard can open even if the
        // editor was made unfocusable elsewhere.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        activity.inputMethodManager?.showSoftInput(editText, 0)
    }
}
