/*
 * Edits a family's name, announcement and avatar. start passes the four current values as intent
 * extras, onCreate copies them into fields, fills the inputs and loads the avatar, then wires
 * listeners and starts observing the view model. Text watchers copy each edit back into the name
 * and announcement fields and toggle the save button, and the picker result stores a local avatar
 * path. Save hands these fields to familyEdit, whose events drive the loading view, a success
 * event and closing the screen.
 */
package com.jalralio.feature.message.family.ui.family

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.base.EventBusUtil
import app.binding7.EditSettingsBinding
import app.core2.ToastUtils
import click.safeClick
import app.crop.PickerOptions
import app.family.FamilyLogger
import app.family.FamilyStrings
import app.family.square.FamilyCrateViewModel
import app.i18n.I18nResources
import app.image.ImageLoader
import app.result.ToastResult
import app.selector.MediaSelector
import app.statusbar.applyWindowStyle
import app.util2.dpToPx
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.message.family.event.FamilyEditSuccessEvent
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 家族设置-编辑信息
 */
class FamilyEditActivity : AppCompatActivity() {

    private val viewModel: FamilyCrateViewModel by viewModel()
    private var _binding: EditSettingsBinding? = null
    /**
     * Non-null accessor that throws if read before onCreate inflates _binding.
     */
    val binding: EditSettingsBinding
        get() = _binding!!
    /**
     * Set only from the picker result; while null or empty, save passes a null avatar file to
     * familyEdit.
     */
    private var pickedAvatarPath: String? = null
    private var familyId: String? = null
    private var familyName: String? = null
    private var familyAvatar: String? = null
    private var familyAnnouncement: String? = null

    private val announcementMaxLength = 200
    private val nameMaxLength = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and paired with removeContext in onDestroy for the same
        // activity.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)

        _binding = EditSettingsBinding.inflate(layoutInflater)

        // Must follow inflate because it reads binding, and precede setContentView so the listener
        // is in place when insets are first dispatched.
        setupWindowInsets()
        setContentView(binding.rootView)

        // initData has to run first: showInitialValues and setupViews both read the fields it
        // fills from the intent.
        initData()
        showInitialValues()
        setupViews()
        observeViewModel()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    private fun observeViewModel() {
        // The collector is suspended while the lifecycle is below CREATED and is cancelled when it
        // is destroyed, so the binding it touches has been inflated.
        lifecycleScope.launchWhenCreated {
            launch {
                viewModel.events.collect {
                    when (it) {
                        is ToastResult.ToastIdle -> {
                            // ToastIdle is treated as a request in flight, and the loading view
                            // stays shown until an error or success arrives.
                            binding.loadingView.show()
                        }
                        is ToastResult.ToastError -> {
                            binding.loadingView.hide()
                            FamilyLogger.logger.error("FamilyEditActivity", "create failed ${it.message}")
                        }
                        is ToastResult.ToastSuccess -> {
                            // On success the event is posted first, then the toast if its text is
                            // non-empty, and the screen closes 300 ms after the loading view
                            // hides.
                            EventBusUtil.post(FamilyEditSuccessEvent())
                            if (it.toast.isNotEmpty()) {
                                ToastUtils.showToastText(it.toast)
                            }
                            binding.loadingView.hide()
                            delay(300)
                            finish()
                        }
                    }
                }
            }
        }
    }

    private fun setupViews() {
        binding.backButton.setOnClickListener { finish() }
        binding.imageView.safeClick {
            MediaSelector.selectFromActivity(this, PickerOptions.cropPicker {
                type = 0
            })
        }
        // The button's enabled state comes from updateSubmitButton, which runs only after an edit
        // or a picked avatar.
        binding.saveButton.safeClick {
            // A null or empty path gives a null file instead of File(""), so only a picked image
            // is uploaded.
            val avatarFile = if (pickedAvatarPath.isNullOrEmpty()) null else File(pickedAvatarPath.orEmpty())
            // Null id, name or announcement are sent as empty strings.
            viewModel.familyEdit(familyId.orEmpty(), familyName.orEmpty(), familyAnnouncement.orEmpty(), avatarFile)
        }
        // The filter is installed after showInitialValues set the text, so the 20-character cap
        // applies to later input.
        binding.nicknameInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(nameMaxLength))
        // The counter starts from the intent value, for example a name of "Alice" is formatted
        // with 5 and 20.
        binding.countView.text =
            I18nResources.getFormattedString(
                this,
                FamilyStrings.countFormat,
                familyName?.length ?: 0,
                nameMaxLength
            )
        binding.nicknameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Registered after the initial setText, so this runs only for later edits; deleting
            // every character leaves familyName empty and disables save.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val cnt = s?.length ?: 0
                binding.countView.text =
                    I18nResources.getFormattedString(this@FamilyEditActivity, FamilyStrings.countFormat, cnt, nameMaxLength)
                familyName = s?.toString().orEmpty()
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.bioInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(announcementMaxLength))
        // The announcement counter is shown in titleView, formatted with the same pattern against
        // the limit of 200.
        binding.titleView.text =
            I18nResources.getFormattedString(
                this,
                FamilyStrings.countFormat,
                familyAnnouncement?.length ?: 0,
                announcementMaxLength
            )
        binding.bioInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val cnt = s?.length ?: 0
                binding.titleView.text =
                    I18nResources.getFormattedString(this@FamilyEditActivity, FamilyStrings.countFormat, cnt, announcementMaxLength)
                familyAnnouncement = s?.toString().orEmpty()
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun initData() {
        familyId = intent.getStringExtra("family_id")
        familyName = intent.getStringExtra("family_name")
        familyAvatar = intent.getStringExtra("family_avatar")
        familyAnnouncement = intent.getStringExtra("family_announcement")
        FamilyLogger.logger.info("FamilyEditActivity", "familyId $familyId familyName $familyName familyAvatar $familyAvatar familyAnnouncement $familyAnnouncement")
    }

    private fun showInitialValues() {
        binding.nicknameInput.setText(familyName)
        binding.bioInput.setText(familyAnnouncement)
        ImageLoader.loadUrl(
            binding.genderImage,
            this.familyAvatar,
            cornerRadius = 12.dpToPx()
        )
        // The announcement field takes focus, and the keyboard is requested 500 ms later through
        // the view's queue so the window can be ready for input.
        binding.bioInput.requestFocus()

        binding.bioInput.postDelayed({
            showKeyboard()
        }, 500)
    }

    private fun showKeyboard() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.bioInput, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun setupWindowInsets() {
        applyWindowStyle(true)
        // Pads the root by the system bar insets and returns them unconsumed, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { v, insets ->
            val innerPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                innerPadding.left,
                innerPadding.top,
                innerPadding.right,
                innerPadding.bottom
            )
            insets
        }
    }

    private fun updateSubmitButton() {
        // Save is enabled only when both texts are non-empty: name "A" with an empty announcement
        // keeps it disabled.
        binding.saveButton.isEnabled = !familyAnnouncement.isNullOrEmpty() && !familyName.isNullOrEmpty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 999 is handled; every other result is passed
        // to super and otherwise ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 999) {
            try {
                // The first entry of the result list is taken; a missing list leaves the path
                // null, and File("") does not exist, so the preview and button stay unchanged.
                val paths = data?.getStringArrayListExtra("request_pick_result")
                // The path is stored before the existence check, so save uses it even when the
                // preview is not refreshed.
                pickedAvatarPath = paths?.firstOrNull()
                val file = File(pickedAvatarPath.orEmpty())
                if (file.exists()) {
                    updateSubmitButton()
                    ImageLoader.loadFileOptions(
                        binding.genderImage,
                        file,
                        cornerRadius = 12.dpToPx()
                    )
                }
            } catch (e: Exception) {
                // do noting
            }
        }
    }

    companion object Launcher {

        /**
         * All four values are non-null here, and the extra keys must match the ones initData
         * reads.
         */
        fun start(context: Context, familyId: String, familyName: String, familyAvatar: String, familyAnnouncement: String) {
            val intent = Intent(context, FamilyEditActivity::class.java)
            intent.putExtra("family_id", familyId)
            intent.putExtra("family_name", familyName)
            intent.putExtra("family_avatar", familyAvatar)
            intent.putExtra("family_announcement", familyAnnouncement)
            context.startActivity(intent)
        }
    }
}
