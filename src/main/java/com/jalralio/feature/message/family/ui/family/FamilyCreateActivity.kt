/*
 * Runs a form for creating a family, with an avatar picked through a media selector plus a name
 * and an announcement typed into length-capped inputs. Text watchers and the picker result fill
 * three nullable fields, and each change re-checks whether the save button may be enabled.
 * Pressing save hands those fields to the view model. A coroutine collects the view model's events
 * to show or hide the loading view, post a success event and close the screen, or log a failure.
 */
package com.jalralio.feature.message.family.ui.family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.message.family.event.FamilyCreateSuccessEvent
import app.binding7.EditProfileBinding
import app.base.EventBusUtil
import app.family.FamilyLogger
import com.melnetia.jalralio.R
import app.i18n.I18nResources.getFormattedString
import app.image.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.crop.PickerOptions
import app.result.ToastResult
import app.selector.MediaSelector
import app.statusbar.applyWindowStyle
import app.util2.dpToPx
import app.core2.ToastUtils
import app.core2.ViewClickUtils
import app.family.square.FamilyCrateViewModel
import java.io.File

/** 创建家族页。  */
class FamilyCreateActivity : AppCompatActivity() {
    /**
     * Set once in onCreate and read through the binding getter below.
     */
    private var _binding: EditProfileBinding? = null

    private val viewModel by viewModel<FamilyCrateViewModel>()

    /**
     * Throws if read before onCreate inflates the layout, so every view access must come after
     * that step.
     */
    private val binding get() = this._binding!!
    /**
     * Used both as the input filter cap and as the maximum shown in the counter text.
     */
    private val nameMaxLength = 20
    private val announcementMaxLength = 200
    /**
     * Stays null until a picked file passes the existence check in onActivityResult.
     */
    private var avatarPath: String? = null
    private var name: String? = null
    private var announcement: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate with this activity, and is paired with removeContext in
        // onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this);
        super.onCreate(savedInstanceState)
        _binding = EditProfileBinding.inflate(layoutInflater)
        // Must follow the inflate because the insets listener is attached to binding.root.
        setupEdgeToEdge()
        setContentView(binding.root)

        initData()
        initViews()
        initViewModel()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    private fun setupEdgeToEdge() {
        applyWindowStyle(true)

        // Pads the root by the system bar insets so the content sits clear of them. The insets are
        // returned as they came, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    private fun initData() {

    }

    private fun initViews() {
        binding.backButton.setOnClickListener { view: View? -> finish() }
        ViewClickUtils.setSafeClickListener(
            binding.genderImage
        ) {
            // The picked and cropped file comes back through onActivityResult.
            MediaSelector
                .selectFromActivity(
                    this@FamilyCreateActivity,PickerOptions
                        .cropPicker {
                            type = 0
                            multiple = true
                        }
                )
        }
        ViewClickUtils.setSafeClickListener(binding.saveButton) {
            // Null fields fall back to empty strings, and a missing avatar becomes File("").
            viewModel.familyCreate(name ?: "", announcement ?: "", File(avatarPath ?: ""))
        }
        // LengthFilter cuts input beyond 200 characters, so the counter never shows more than 200.
        binding.bioInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(announcementMaxLength))
        // Shows the starting count of 0 out of 200 before any text is typed.
        binding.titleView.text = getFormattedString(
            this,
            R.string.family_text_count,
            0,
            announcementMaxLength
        )
        binding.bioInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // For example, 37 typed characters show 37 out of 200. A null sequence counts as
                // 0.
                binding.titleView.text = getFormattedString(
                    this@FamilyCreateActivity,
                    R.string.family_text_count,
                    charSequence?.length ?: 0,
                    announcementMaxLength
                )
                announcement = charSequence?.toString() ?: ""
                // Runs after the field is stored, so the check sees the new text.
                updateSubmitButton()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.nicknameInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(nameMaxLength))
        binding.countView.text = getFormattedString(
            this,
            R.string.family_text_count,
            0,
            nameMaxLength
        )
        binding.nicknameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                binding.countView.text = getFormattedString(
                    this@FamilyCreateActivity,
                    R.string.family_text_count,
                    charSequence?.length ?: 0,
                    nameMaxLength
                )
                name = charSequence?.toString() ?: ""
                updateSubmitButton()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    private fun initViewModel() {
        // Collection starts once the lifecycle reaches CREATED and ends when lifecycleScope is
        // cancelled on destroy.
        lifecycleScope.launchWhenCreated {
            launch {
                viewModel.events
                    .collect { event ->
                        when (event) {
                            is ToastResult.ToastIdle -> {
                                binding.loadingView.show()
                            }
                            is ToastResult.ToastSuccess -> {
                                // The success event is posted before the toast. The loader is then
                                // hidden, and the screen finishes 300 ms later.
                                EventBusUtil.post(FamilyCreateSuccessEvent())
                                if (event.toast.isNotEmpty()) {
                                    ToastUtils.showToastText(event.toast)
                                }
                                binding.loadingView.hide()
                                delay(300L)
                                finish()
                            }
                            is ToastResult.ToastError -> {
                                binding.loadingView.hide()
                                // A failure only hides the loader and logs the message. The screen
                                // stays open, so save can be pressed again.
                                FamilyLogger.logger.e(
                                    "FamilyCreateActivity",
                                    "create failed ${event.message}"
                                )
                            }
                        }
                    }
            }
        }
    }

    private fun updateSubmitButton() {
        // All three values must be non-empty. For example, name "A" with announcement "x" but no
        // avatar leaves the button disabled.
        binding.saveButton.isEnabled =
            !avatarPath.isNullOrEmpty() && !name.isNullOrEmpty() && !announcement.isNullOrEmpty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Only an OK result with request code 999 is handled. Anything else leaves the current
            // avatar unchanged.
            if (requestCode == 999) {
                try {
                    // Only the first path of the "request_pick_result" list is kept. Missing data
                    // or a missing list or a file not on disk sets avatarPath to null, so the
                    // button is disabled. An empty list makes first() throw, which the catch
                    // absorbs, and avatarPath keeps its earlier value.
                    avatarPath = data?.getStringArrayListExtra("request_pick_result")?.first()
                        ?.takeIf { File(it).exists() }

                    val pic = File(avatarPath ?: "")
                    updateSubmitButton()
                    // True only when avatarPath survived the existence check. The file is then
                    // shown in genderImage with 12 dp rounded corners, and avatarImage is hidden.
                    if (pic.exists()) {
                        ImageLoader.loadFileOptions(
                            binding.genderImage, pic, cornerRadius = dpToPx(12)
                        )
                        binding.avatarImage.visibility =View.GONE
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    companion object Starter {
        /**
         * Builds a plain Intent with no extras. A Context that is not an Activity would also need
         * FLAG_ACTIVITY_NEW_TASK to start it.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FamilyCreateActivity::class.java))
        }
    }
}
