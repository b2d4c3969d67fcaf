/*
 * Screen for writing and publishing a post made of text plus either a set of images or one video.
 * onCreate inflates the binding, wires the input listeners and the three-column media grid, then
 * initData starts collectors on the view model's flows. Publish state drives the loading view and
 * closes the screen on success, canPublish enables the send control, and mediaState rebuilds the
 * local selectedUris list. Text edits, media picks and picker results are forwarded to the view
 * model. Back navigation either offers to save a draft through PublishPostsCacheManager or clears
 * the cache when nothing was entered.
 */
package com.jalralio.feature.member.privileges.ui.dorvelio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.member.exclusive.space.bean.PublishStorageBean
import com.jalralio.feature.member.privileges.manager.PublishPostsCacheManager
import com.jalralio.feature.member.privileges.ui.dorvelio.dialog.PostConfirmDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.databinding2.EmojiInputBinding
import app.base.EventBusUtil
import app.input.limit.MaxLengthFilter
import app.i18n.I18nResources
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import member.privileges.MemberPrivilegesFlags
import member.privileges.StringRes
import live.customer.CustomerChatBase
import live.customer.PublishState
import recyclerlist.GridSpacingItemDecoration
import app.statusbar.applyWindowStyle
import text.StringUtils
import app.core2.ToastUtils
import uikit.UiKit
import app.ui.list.UploadImageAdapter
import app.util2.KeyboardUtils
import app.util2.dpToPx
import dorvelio.PostPublishViewModel

/**
 * 专属空间，发布动态界面
 *
 */
class ExclusivePostPublishActivity : AppCompatActivity() {

    private val TAG = ExclusivePostPublishActivity::class.java.simpleName
    /**
     * Set only by setVideo; used for the video preview and for the empty-post check in publish.
     */
    private var postVideoPath: String? = null
    /**
     * Becomes true only when setVideo gets a non-empty path and false again in setImage; it picks
     * the preview mode in onItemClick.
     */
    private var isVideo = false
    private var isPublished = false
    private var adapter: UploadImageAdapter? = null
    /**
     * Created on the first savePublishCache call and reused for later saves.
     */
    private var publishStorage: PublishStorageBean? = null
    private var inputMethodManager: InputMethodManager? = null

    private val viewModel: PostPublishViewModel by viewModel()
    /**
     * The adapter holds this same list, so it is changed in place and then refreshed with
     * notifyDataSetChanged.
     */
    private val selectedUris: ArrayList<Uri?> = ArrayList()
    /**
     * First read in onCreate by setContentView, after super.onCreate, so layoutInflater is ready.
     */
    private val binding by lazy { EmojiInputBinding.inflate(layoutInflater) }

    private fun initView() {

        // Must be set before onResume runs focusEditTextDelayed, which uses it to show the
        // keyboard.
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        setupListeners()
        initRecycler()
    }

    private fun setupListeners() {
        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit sends the whole current text to the view model, which decides
                // canPublish.
                viewModel.onContentChanged("$s")
            }
        })
        // Replaces any filters already on the field with a single length cap taken from the view
        // model.
        binding.inputEdit.filters = arrayOf(MaxLengthFilter(viewModel.maxContentLength))

        // While a finger is down the parent is told not to intercept, so the field can scroll its
        // own text; the flag is released on ACTION_UP. ACTION_MASK removes the pointer-index bits
        // before the comparison.
        binding.inputEdit.setOnTouchListener { v: View, event: MotionEvent ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent
                    .requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves normal touch handling of the field in place.
            false
        }

        binding.inputEdit.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(
                it
            )
        }
        // Closing goes through onBackPressed, so the exit dialog logic also applies here.
        binding.hintText.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(
                it
            )
        }
        binding.stateLayout.setOnClickListener {
            // The enabled state of this control comes from the canPublish collector in initData.
            publish()
            SensorsDataAutoTrackHelper.trackViewOnClick(
                it
            )
        }
    }

    private fun initRecycler() {
        binding.listView.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.listView.addItemDecoration(GridSpacingItemDecoration(8.dpToPx(), 3))
        adapter = UploadImageAdapter(
            this,
            selectedUris,
            viewModel.maxMediaCount,
            object : UploadImageAdapter.UploadActionListener {
                override fun onAddClick() {
                    // A fixed limit of 9 is checked here in addition to the maxMediaCount given to
                    // the adapter.
                    if (selectedUris.size < 9) {
                        viewModel.pickMedia(this@ExclusivePostPublishActivity)
                    }
                }

                override fun onItemRemoved(position: Int) {
                    viewModel.deleteMedia(position)
                }

                override fun onItemClick(position: Int) {
                    // Video mode previews the single stored path; otherwise every selected URI is
                    // passed as a string, starting at the tapped position.
                    if (isVideo) {
                        UiKit.facade.previewVideo(this@ExclusivePostPublishActivity, postVideoPath.orEmpty())
                    } else {
                        UiKit.facade.previewImages(
                            this@ExclusivePostPublishActivity,
                            position,
                            *selectedUris.map { it.toString() }.toTypedArray()
                        )
                    }
                }
            })
        binding.listView.adapter = adapter
        (binding.listView.itemAnimator as? SimpleItemAnimator)?.let {
            // Change animations are turned off so the full refreshes after media updates do not
            // flash.
            it.supportsChangeAnimations = false
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Text made only of whitespace counts as empty, e.g. "  " with no media gives false.
     */
    private fun hasContent() =
        !TextUtils.isEmpty(
            binding.inputEdit.text?.trim()
        ) || selectedUris.isNotEmpty()

    private fun setImage(uriList: List<Uri>?) {
        MemberPrivilegesFlags.memberPrivilegesFlag.i(
            TAG,
            "setImage :: uriListSize = ${uriList?.size}, uriList = $uriList"
        )
        isVideo = false
        adapter?.isUploading = isVideo
        selectedUris.clear()
        // A null list leaves the selection empty.
        uriList?.let { selectedUris.addAll(it) }

        adapter?.notifyDataSetChanged()

        // Scrolls to one position past the last image, e.g. with 3 images (indices 0 to 2) it
        // scrolls to position 3.
        if (selectedUris.isNotEmpty()) binding.listView.scrollToPosition(selectedUris.lastIndex + 1)
    }

    private fun setVideo(path: String?) {
        postVideoPath = path
        MemberPrivilegesFlags.memberPrivilegesFlag.i(TAG, "setVideo :: mPostVideoPath = $postVideoPath")
        // An empty path only shows a toast and leaves the current selection unchanged.
        if (!StringUtils.isEmpty(postVideoPath)) {
            isVideo = true
            selectedUris.clear()
            selectedUris.add(Uri.parse(postVideoPath))
            adapter?.isUploading = isVideo
            adapter?.notifyDataSetChanged()
        } else {
            ToastUtils.showToastText(I18nResources.getString(this, StringRes.videoPathEmptyToast))
        }
    }


    private fun showExitDialog() {
        val tips = I18nResources.getString(this, StringRes.exitConfirmMessage)
        // Confirming saves the text as a draft before finishing. Cancelling only dismisses the
        // dialog.
        PostConfirmDialog(this, tips, onPositiveClick = {
            // 点击确定，状态清理
            KeyboardUtils.hideKeyboard(this, null)
            savePublishCache()
            finish()
        }, onNegativeClick = {
            // 点击取消，弹框消失，不做处理
        }).show()
    }

    private fun focusEditTextDelayed() {
        val tmp = binding.inputEdit
        // The 300 ms delay runs after the window is resumed, before the field takes focus and the
        // keyboard opens.
        tmp.postDelayed({
            tmp.isFocusable = true
            tmp.isFocusableInTouchMode = true
            tmp.requestFocus()
            inputMethodManager?.showSoftInput(tmp, 0)
        }, 300)
    }

    private fun savePublishCache() {
        if (publishStorage == null) {
            publishStorage = PublishStorageBean()
        }
        // Only the text is written here; the same bean is updated on each save.
        publishStorage?.textContent = binding.inputEdit.text.toString()
        PublishPostsCacheManager.cachePublish(publishStorage)
    }

    private fun publish() {
        MemberPrivilegesFlags.memberPrivilegesFlag.v(TAG, "uploadMoment:: mIsVideo=$isVideo")

        val content = binding.inputEdit.text.toString()
        // This check uses the raw text, so whitespace-only text passes it, unlike hasContent.
        if (StringUtils.isEmpty(postVideoPath) && selectedUris.isEmpty() && StringUtils.isEmpty(content)) {
            ToastUtils.showToastText(I18nResources.getString(this, StringRes.emptyContentToast))
            return
        }
        // The outcome comes back through publishResult, which is collected in initData.
        viewModel.publishMoment()
    }

    private fun initData() {
        // Each collector runs in its own child coroutine so the three collectors run at the same
        // time; lifecycleScope cancels them when the activity is destroyed.
        lifecycleScope.launch {
            launch {
                viewModel.publishResult.collect { state ->
                    when (state) {
                        is PublishState.PublishingState -> {
                            binding.loadingView.show()
                            KeyboardUtils.hideKeyboard(this@ExclusivePostPublishActivity, null)
                        }

                        is PublishState.PublishSuccessState -> {
                            binding.loadingView.hide()
                            // A failed publish only hides the loading view and leaves the screen
                            // editable.
                            if (!state.success) return@collect
                            ToastUtils.showToastText(I18nResources.getString(this@ExclusivePostPublishActivity, StringRes.publishSuccessToast))
                            isPublished = true
                            // Send and close are disabled so that taps during the 100 ms delay
                            // cannot start a second publish or open the exit dialog.
                            binding.stateLayout.isEnabled = false
                            binding.hintText.isEnabled = false
                            delay(100)
                            EventBusUtil.post(CustomerChatBase())
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        is PublishState.PublishIdleState -> binding.loadingView.hide()
                    }
                }
            }
            launch {
                viewModel.canPublish.collect { canPublish -> binding.stateLayout.isEnabled = canPublish }
            }
            launch {
                viewModel.mediaState.collect { state ->
                    if (!StringUtils.isEmpty(state.video))
                        setVideo(state.video)
                    else
                        setImage(state.imgList)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Picker results go to the view model, which reports the new media through mediaState.
        viewModel.handleMedia(requestCode, resultCode, data)

    }

    override fun onBackPressed() {
        // The loading view is hidden first, then the usual exit checks run.
        if (binding.loadingView.isShowing()) binding.loadingView.hide()
        if (hasContent()) {
            showExitDialog()
        } else {
            // With no text or media, the cached draft is cleared and the screen closes without a
            // dialog.
            PublishPostsCacheManager.clear()
            KeyboardUtils.hideKeyboard(this, null)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate; it is paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        setContentView(binding.root)
        initView()
        initData()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the field gets focus again after returning from the picker or a
        // preview.
        focusEditTextDelayed()
    }
}
