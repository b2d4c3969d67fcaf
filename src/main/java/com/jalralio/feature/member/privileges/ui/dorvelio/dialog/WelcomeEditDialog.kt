/*
 * A bottom-sheet dialog for editing a welcome text of up to MAX_LENGTH characters. It takes the
 * starting text from the "content" argument and keeps a character counter and the save button's
 * state in step with each edit. Saving sends the text to WelcomeEditViewModel. When its success
 * flow emits true, the dialog posts a WelcomeEditEvent with the current input and dismisses
 * itself. onStart sizes the sheet to its content, stops it from being hidden and then focuses the
 * field with the keyboard.
 */
package com.jalralio.feature.member.privileges.ui.dorvelio.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.databinding2.EditTextStateBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import app.base.EventBusUtil
import event.WelcomeEditEvent
import dorvelio.WelcomeEditViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeEditDialog : BaseBottomDialogFragment() {
    /**
     * Created once in onCreateView and kept for this instance, so a recreated view reuses the same
     * inflated layout.
     */
    private var binding: EditTextStateBinding? = null

    val MAX_LENGTH = 100

    private val viewModel by viewModel<WelcomeEditViewModel>()

    /**
     * A missing argument gives an empty string, so the counter starts at "0/100".
     */
    private val content by lazy {
        arguments?.getString("content") ?: ""
    }

    private fun initData() {
        lifecycleScope.launch {
            // Only true emissions act. The event carries the field's text at the moment of
            // success, which can differ from the text that was sent if the user kept typing.
            viewModel.success.collect {
                if (it) {
                    EventBusUtil.post(WelcomeEditEvent(binding?.inputEdit?.text.toString()))
                    dismiss()
                }
            }
        }
    }

    private fun initView() {
        binding?.run {
            titleText.setOnClickListener {
                dismiss()
            }
            secondText.setOnClickListener {
                viewModel.editWelcome(inputEdit.text.toString())
            }
            inputEdit.setText(content)
            // The watcher is added after setText, so the starting text does not run it. The
            // counter is set here by hand, and the save button keeps its layout state until the
            // first edit.
            firstText.setText("" + content.length + "/${MAX_LENGTH}")
            inputEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val length = s?.length ?: 0
                    firstText.setText("" + length + "/${MAX_LENGTH}")
                    thirdText.setTextColor(
                        if (length > MAX_LENGTH) {
                            Color.parseColor("#ffFF7E6B")
                        } else {
                            Color.parseColor("#ffBFBFBF")
                        }
                    )
                    secondText.let {
                        // The button is enabled only for 1 to 100 characters. For example, 0 or
                        // 101 characters disable it, and 101 also turns thirdText red.
                        it.isEnabled = length in 1..MAX_LENGTH
                        it.setTextColor(
                            if (it.isEnabled) Color.parseColor("#ffFF7479") else Color.parseColor("#80FF7479")
                        )
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Back presses and outside taps cannot close the sheet. It closes only through
            // titleText or a successful save.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The guard means initView and initData run once per instance, so a second view creation
        // does not start a second success collector.
        if (binding == null) {
            binding = EditTextStateBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        //获取弹窗对象
        val bottomSheet =
            dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        //设置高度为自适应内容
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //获得dialog容器对象
        getView()?.post {
            //获得CoordinatorLayout的LayoutParams对象
            val layoutParams =
                (getView()?.parent as? View)?.layoutParams as? CoordinatorLayout.LayoutParams
            //获得CoordinatorLayout对应Behavior对象
            val behavior =
                layoutParams?.behavior as? BottomSheetBehavior<*>
            //设置dialog弹出时可否隐藏，boolean类型
            behavior?.isHideable = false
            //设置弹出时的显示的高度INT类型
            behavior?.peekHeight = getView()?.measuredHeight ?: 0
            //这里设置弹窗容器的背景为透明
            (getView()?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        }
        // The 100 ms delay lets the sheet attach before the field takes focus, the cursor moves to
        // the end and the keyboard is requested.
        binding?.inputEdit
            ?.let { editText ->
                editText.postDelayed({
                    editText.requestFocus()
                    editText.setSelection(editText.text.length)
                    val inputManager =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }, 100)
            }

    }

    override fun show(manager: FragmentManager, tag: String?) {
        // This returns without acting if the fragment is already added or already has a dialog, so
        // repeated calls do not add it twice.
        if (isAdded || dialog != null) {
            return
        }
        manager.beginTransaction().apply {
            add(this@WelcomeEditDialog, tag)
            commit()
        }
    }
}
