/*
 * Runs a report screen where the user writes a reason of up to 200 characters, selects one or more
 * categories and attaches up to 9 pictures, then sends them through ReportViewModel. onCreate
 * builds the views and starts two collectors: one appends category items to the list, the other
 * handles the submit result. Picked pictures come back through onActivityResult. Their bitmaps go
 * to PictureAdapter, and their file paths go to mPicturePaths at the same index, so deletion and
 * preview can address both lists by one position. The submit button is enabled only while a
 * category is selected and the trimmed reason is not empty.
 */
package com.jalralio.member.profile.ui.report

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.uikit.component.UiKitMediaPreviewActivity
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.selector.MediaSelector
import app.crop.PickerOptions
import app.statusbar.applyWindowStyle
import app.ui.binding.ContentLayoutBinding
import app.i18n.I18nResources
import res.StringRes
import memberprofile.logger
import app.core2.ToastUtils
import app.util2.dpToPx
import recyclerlist.SpaceItemDecoration
import moment.ui.ItemSelectAdapter
import moment.ui.PictureAdapter
import viewmodel.ReportViewModel
import text.isNullOrEmpty
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements AlsScreen to give analytics a screen name. The last three overrides supply that name
 * or delegate to the interface defaults.
 */
class ReportActivity : AppCompatActivity(), AlsScreen {
    
    companion object {
        val TAG: String = ReportActivity::class.java.simpleName
    }
    
    private var picturesAdapter: PictureAdapter? = null
    /**
     * Extras are read lazily on first use. A missing string becomes "" and a missing mode becomes
     * 0, so submit always sends all five keys.
     */
    private val targetId by lazy { intent.getStringExtra("target_id") ?: "" }
    private val sceneId by lazy { intent.getStringExtra("scene_id") ?: "" }
    private val source by lazy { intent.getStringExtra("source") ?: "" }
    private val mode by lazy { intent.getIntExtra("mode", 0) }
    private val binding by lazy { ContentLayoutBinding.inflate(layoutInflater) }
    private val adapter by lazy { ItemSelectAdapter() }
    /**
     * Set from the category adapter's selection callback and combined with the reason text in
     * updateSubmitState.
     */
    private val isSubmitEnabled = AtomicBoolean(false)
    /**
     * Holds local file paths in the same order as picturesAdapter.pictures, so one index refers to
     * the same picture in both lists.
     */
    private val mPicturePaths by lazy { mutableListOf<String>() }
    private val viewModel by viewModel<ReportViewModel>()
    /**
     * Bound to the main looper so the delayed finish after a successful submit runs on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    
    private fun setupSubmitButton() {
        binding.button.setOnClickListener { onSubmitClick(it) }
    }
    
    @SensorsDataInstrumented
    private fun onSubmitClick(view: View) {
        // The reason is checked before the categories, so when both are empty only the reason
        // toast appears. Whitespace-only input counts as empty.
        val trim = binding.inputEdit.text.toString().trim()
        if (trim.isNullOrEmpty()) {
            ToastUtils.showToast(StringRes.reasonEmptyTip)
            // The click is tracked on every exit path, so it is recorded whether or not a submit
            // happens.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        val s = adapter.items.filter { it.selected }.map { it.categoryId }
        if (s.isEmpty()) {
            ToastUtils.showToast(StringRes.categoryEmptyTip)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Stays visible until resultFlow emits; that collector hides it for both true and false
        // results.
        binding.loadingView.show()
        // Example: reason "  spam  " with no mode extra sends reason "spam" and mode "0", plus one
        // File per stored path.
        viewModel.submit(s, mapOf(
            "target_id" to targetId,
            "reason" to trim,
            "scene_id" to sceneId,
            "source" to source,
            "mode" to mode.toString()
        ), mPicturePaths.map { File(it) })
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    
    private fun setupViews() {
        binding.imageView.setOnClickListener { onCloseClick(it) }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(4.dpToPx()))
        picturesAdapter = PictureAdapter(onPictureAction = ::handleClickItem)
        binding.listView.adapter = picturesAdapter
        updatePictureCount()
        // The length filter caps input at 200, so the counter below can never exceed its 200
        // limit.
        binding.inputEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        binding.statusView.text =
            I18nResources.getFormattedString(this, StringRes.reasonLengthFormat, 0, 200)
        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Uses the untrimmed length, so spaces count toward the counter even though submit
            // trims them.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.statusView.text = I18nResources.getFormattedString(
                    this@ReportActivity, StringRes.reasonLengthFormat, s?.length ?: 0, 200
                )
                updateSubmitState()
            }
            
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.stateLayout.setOnClickListener { onInputClick(it) }
        // The callback receives the current selection. A non-empty selection is one of the two
        // conditions for enabling submit.
        adapter.onSelectionChanged = {
            isSubmitEnabled.set(it.isNotEmpty())
            updateSubmitState()
        }
    }
    
    @SensorsDataInstrumented
    private fun onInputClick(view: View?) {
        binding.inputEdit.requestFocus()
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.inputEdit, 0)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    
    @SensorsDataInstrumented
    private fun onCloseClick(view: View?) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    
    private fun applyWindowInsets(
        view: View, insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The system bar insets become padding so content stays clear of the status and navigation
        // bars. Returning the insets unconsumed lets child views still see them.
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom)
        return insets
    }
    
    private fun initData() {
        // Both collectors run only while the activity is at least started and are suspended
        // otherwise.
        lifecycleScope.launchWhenStarted {
            launch {
                viewModel.itemsFlow().collect {
                    // Items are appended rather than replaced. With 3 rows present and 2 emitted,
                    // this notifies a range insert at (3, 2).
                    val start = adapter.items.size
                    adapter.items.addAll(it)
                    adapter.notifyItemRangeInserted(start, it.size)
                }
            }
            launch {
                viewModel.resultFlow().collect {
                    binding.loadingView.hide()
                    // A false result only hides the loading view, which leaves the form on screen
                    // for another try.
                    if (it) {
                        ToastUtils.showToastText(
                            I18nResources.getString(this@ReportActivity, StringRes.reportSuccessTip)
                        )
                        // Finishing 100 ms later lets the success toast be posted first.
                        handler.postDelayed({ finish() }, 100)
                    }
                }
            }
        }
    }
    
    private fun initWindowTheme(view: View) {
        applyWindowStyle()
        ViewCompat.setOnApplyWindowInsetsListener(view, ::applyWindowInsets)
    }
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the binding is inflated. onDestroy removes this
        // context again.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        // First access to the lazy binding inflates the layout here.
        setContentView(binding.root)
        initWindowTheme(binding.root)
        setupSubmitButton()
        setupViews()
        initData()
    }
    
    fun deletePicture(position: Int) {
        if (picturesAdapter != null) {
            logger.i(
                TAG,
                "report_center -> deletePicture :: position = $position, adapter count = ${picturesAdapter!!.pictures.size}, mPicturePaths size = ${mPicturePaths.size}"
            )
            // The range check ignores stale or out-of-range positions. Both lists lose the same
            // index, which keeps them aligned.
            if (position in 0 until picturesAdapter!!.pictures.size) {
                picturesAdapter!!.pictures.removeAt(position)
                picturesAdapter!!.notifyDataSetChanged()
            }
        }
        // Reads the adapter's size, so the count already reflects the removal before the path list
        // is trimmed.
        updatePictureCount()
        if (position in 0 until mPicturePaths.size) {
            mPicturePaths.removeAt(position)
        }
    }

    /**
     * Action 1 opens the picker, 2 previews and 3 deletes. Any other value is only logged.
     */
    fun handleClickItem(action: Int, position: Int) {
        logger.i(TAG, "report_center -> handleClickItem :: action = $action, position = $position")
        when (action) {
            1 -> openPicker()
            2 -> openPreview(position)
            3 -> deletePicture(position)
        }
    }

    fun openPreview(position: Int) {
        if (mPicturePaths.isEmpty()) return
        // Builds the preview from the stored paths as file URIs. The position is passed unchanged
        // and indexes this same list.
        val urls = ArrayList(mPicturePaths.map { Uri.fromFile(File(it)) })
        val intent = Intent(this, UiKitMediaPreviewActivity::class.java)
        intent.putParcelableArrayListExtra("imgUriList", urls)
        intent.putExtra("position", position)
        startActivity(intent)
    }

    fun openPicker() {
        val size = picturesAdapter?.pictures?.size ?: 0
        // Limits the total to 9 pictures. With 4 attached the picker is asked for at most 5; at 9
        // nothing opens.
        if (size >= 9) return
        MediaSelector.selectFromActivity(this, PickerOptions.countPicker {
            count = 9 - size
        })
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 999 with RESULT_OK. The picked paths are read from the
        // "request_pick_result" extra.
        if (resultCode == RESULT_OK && requestCode == 999) {
            try {
                val results = data?.getStringArrayListExtra("request_pick_result") ?: return

                if (results.isNotEmpty()) {
                    // Every path is decoded before either list changes, so an exception during
                    // decoding skips the whole batch and leaves both lists as they were.
                    val selectedImages = results.map { path ->
                        contentResolver.openInputStream(Uri.fromFile(File(path))).use {
                            BitmapFactory.decodeStream(it)
                        }
                    }

                    // Paths are appended in the same order as their bitmaps above. This keeps
                    // mPicturePaths and the adapter's pictures aligned by index, which
                    // deletePicture and openPreview rely on.
                    mPicturePaths.addAll(results)
                    picturesAdapter?.addPictures(selectedImages)
                    updatePictureCount()
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun updateSubmitState() {
        val content = binding.inputEdit.text.toString().trim()
        // Both conditions are needed. A selected category with the reason "   " still leaves the
        // button disabled.
        binding.button.isEnabled = isSubmitEnabled.get() && !content.isNullOrEmpty()
    }
    
    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
    
    override val screenName: String get() = "举报页"
    override fun getScreenUrl() = super.getScreenUrl()
    override fun getTrackProperties() = super.getTrackProperties()
    
    private fun updatePictureCount() {
        val count = picturesAdapter?.pictures?.size ?: 0
        // Shows the attached count against the fixed maximum of 9 that openPicker enforces.
        binding.emptyView.text =
            I18nResources.getFormattedString(this, StringRes.pictureCountFormat, count, 9)
    }
}
