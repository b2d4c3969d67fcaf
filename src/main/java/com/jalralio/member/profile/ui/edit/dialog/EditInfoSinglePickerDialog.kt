/*
 * Shows a bottom-sheet wheel picker for one value taken from a SinglePickModel, and reports the
 * chosen item through the model's onSelected callback. onCreate sets the content view, sizes the
 * window, fills the wheel and then wires the buttons. Confirming also moves a shared edit queue
 * along: it opens the next edit dialog through MemberEditManager, or shows a finished toast when
 * nothing is left. Closing through the icon only dismisses, so no callback fires.
 */
package com.jalralio.member.profile.ui.edit.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.obrovan.core.uikit.component.UiKitBaseDialog
import com.jalralio.member.profile.ui.edit.bean.EditType
import app.core2.ToastUtils
import app.core2.setSafeClickListener
import app.ui.binding.WheelPickerBinding2
import app.member.edit.MemberEditManager
import app.i18n.I18nResources
import pick.SinglePickModel
import live.evaluate.DrawableIds
import res.StringRes
import res.StyleRes
import com.contrarywind.adapter.ArrayWheelAdapter as a_2
import app.util2.dpToPx
import text.isNullOrEmpty

class EditInfoSinglePickerDialog(
    private val context: Context,
    private val tagsState: SinglePickModel
) : UiKitBaseDialog(context) {
    override fun getScreenName(): String {
        return when (tagsState.editType) {
            EditType.Weight -> "完善体重"
            EditType.Height -> {
                "完善身高"
            }
            else -> {
                super.getScreenName()
            }
        }
    }

    /**
     * Lazy, so the binding is first inflated in onCreate, and initView and setupOkButton then read
     * the same views.
     */
    private val binding: WheelPickerBinding2 by lazy {
        WheelPickerBinding2.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setDialogStyle()
        // Back and outside taps do not close the dialog, so it ends only through the close icon or
        // the confirm button.
        setCancelable(false)
        initView()
        setupOkButton()
    }

    private fun setupOkButton() {
        binding.ivIcon.setOnClickListener {
            onCloseClick(it)
        }
        binding.btnConfirm.setSafeClickListener {
            // currentItem is an index into tagsState.list, because the wheel adapter is built from
            // that list in the same order; getOrNull skips the callback when the index is out of
            // range.
            binding.firstWheelView.currentItem.let {
                tagsState.list.getOrNull(it)?.let { item ->
                    tagsState.onSelected?.invoke(item)
                }
            }
            val editInfoList = tagsState.editInfoList
            // The list is changed in place and then passed on, e.g. 3 entries become 2 and the
            // next dialog opens; a null, empty or one-entry list ends the chain with the finished
            // toast.
            if (editInfoList != null && editInfoList.isNotEmpty() && editInfoList.size != 1) {
                editInfoList.removeAt(0)
                MemberEditManager.showEditInfoDialog(context, editInfoList)
            } else {
                ToastUtils.showToastText(
                    I18nResources.getString(
                        context,
                        StringRes.editInfoFinished
                    )
                )
            }

            dismiss()
        }
    }

    private fun initView() {
        binding.firstWheelView.apply {
            setCyclic(false)
            adapter = a_2(tagsState.list.map {
                it.name
            })
            this.setItemsVisibleCount(7)
            // indexOfFirst gives -1 when defaultConfig is null or no entry has its id.
            currentItem = tagsState.list.indexOfFirst {
                (it.id == tagsState.defaultConfig?.id)
            }
            setTypeface(Typeface.DEFAULT)
        }
        binding.tvCancel.text = tagsState.title.orEmpty()
        binding.tvTitleText.text = tagsState.desc.orEmpty()
        // The layout's own label stays unless the model supplies a non-empty one.
        if (!tagsState.button.isNullOrEmpty()) {
            binding.btnConfirm.text = tagsState.button
        }
    }

    private fun setDialogStyle() {
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(StyleRes.bottomDialogAnim)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Fixed 450dp height, converted to pixels, at full screen width.
                height = 450.dpToPx()
            }
            setBackgroundDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(this@EditInfoSinglePickerDialog.context.resources, DrawableIds.dialogBackground, null)
            )
        }
    }

    /**
     * 关闭弹窗
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(view: View) {
        dismiss()
    }

}
