/*
 * A multi-select tag picker shown as a bottom sheet, fed by a MultiPickModel passed through
 * fragment arguments. The model's list becomes one TextView per tag in the flow layout, and each
 * view's `tag` property holds its selection flag. handleBg changes the look and updates
 * selectedTags at the same time, so the flag and the list stay in step. Taps respect
 * maxSelectedCount, and confirming hands the chosen beans, sorted by id, to onSelected. onStart
 * stretches the sheet container and, once layout has run, pins its peek height to the content
 * height.
 */
package com.jalralio.member.profile.ui.edit.dialog

import member.ColorIds
import live.evaluate.DrawableIds
import member.ThemeIds
import app.res.primary.ViewIds
import pick.MultiPickModel
import app.core2.ActivityUtils.appContext
import app.ui.binding.FlowTagsBinding
import app.util2.dpToPx
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean
import com.obrovan.base.analysis.event.AlsScreen
import com.jalralio.member.profile.ui.edit.bean.EditType
import text.isNullOrEmpty

class SelectTagsDialog : BottomSheetDialogFragment(), AlsScreen {
    private val TAG = SelectTagsDialog::class.java.simpleName

    private var binding: FlowTagsBinding? = null

    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Replaced in onCreate when arguments carry a model, so this default is used only when the
     * dialog is built without newInstance.
     */
    private var tagsState = MultiPickModel(editType = EditType.Character)

    var onSelected: ((List<MemberEditConfigBean>) -> Unit)? = null
    var onSelectAchieveMax: ((Int) -> Unit)? = null

    /**
     * Kept in step with each view's `tag` flag by handleBg. A bean is added every time it is
     * marked selected, so a bean must not be selected twice without a deselect in between.
     */
    private val selectedTags: MutableList<MemberEditConfigBean> = arrayListOf()

    /**
     * Applies the visual state and the bookkeeping together. The `tag` flag written here is what
     * the click listener reads to decide whether the next tap selects or deselects, and remove
     * drops only the first equal entry.
     */
    private fun handleBg(bean: MemberEditConfigBean, view: TextView, isSelected: Boolean) {
        if (isSelected) {
            view.setBackgroundResource(DrawableIds.bg_one_select)
            view.setTextColor(Color.parseColor("#ffffff"))
            view.tag = true
            selectedTags.add(bean)
        }
        else {
            view.setBackgroundResource(DrawableIds.bg_one_unselect)
            view.setTextColor(Color.parseColor("#99000000"))
            view.tag = false
            selectedTags.remove(bean)
        }
    }

    private fun initView() {
        if (!tagsState.title.isNullOrEmpty()) {
            binding?.tvThirdText?.text = tagsState.title
        }
        binding?.tvFirstText?.setOnClickListener {
            dismiss()
        }
        binding?.tvSecondText?.setOnClickListener {
            //点击了确定
            onSelected?.invoke(selectedTags.sortedBy { it -> it.id })
            dismiss()
        }

        for (tag in tagsState.list) {
            val tv = TextView(context)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            tv.setPadding(15f.dpToPx(), 5f.dpToPx(), 15f.dpToPx(), 8f.dpToPx())
            tv.setBackgroundResource(DrawableIds.bg_one_unselect)
            tv.text = tag.name
            tv.setTextColor(ContextCompat.getColor(appContext, ColorIds.text_primary_color))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
            params.topMargin = 15f.dpToPx()
            params.rightMargin = 10f.dpToPx()
            tv.layoutParams = params
            binding?.flowLayout?.addView(tv)
            //判断是否当前已选中
            tv.setOnClickListener {
                // A `tag` that is false or still null counts as unselected, so this tap means
                // "select".
                val nowSelected = tv.tag != true
                // A maxSelectedCount of zero or less means no limit. For example, with max 3 and 3
                // already chosen, tapping an unselected tag only fires onSelectAchieveMax(3),
                // while tapping a selected one still deselects it and leaves 2.
                if (tagsState.maxSelectedCount > 0 && selectedTags.count() >= tagsState.maxSelectedCount){
                    //超过最大可选择个数了
                    if (nowSelected){
                        //确实要被选中，这里就不让了
                        onSelectAchieveMax?.invoke(tagsState.maxSelectedCount)
                    }
                    else {
                        handleBg(tag, tv, nowSelected)
                    }
                }else {
                    handleBg(tag, tv, nowSelected)
                }
            }
            // Sets the starting state after the listener is attached. Defaults are matched by bean
            // equality and bypass the max check, so more defaults than the maximum can start
            // selected.
            handleBg(tag, tv, tagsState.defaultSelectList?.contains(tag) == true)
        }
    }

    override val screenName: String get() =
        when(tagsState.editType){
            // Any other edit type gives an empty screen name.
            EditType.Character -> "编辑性格特点弹窗"
            EditType.Language -> "编辑语言弹窗"
            else -> ""
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pulls back the model stored by newInstance. Arguments are restored when the fragment is
        // recreated, so the picker keeps its list and defaults.
        arguments?.getParcelable<MultiPickModel>(ARG_TAGS_STATE)?.also {
            tagsState = it
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), ThemeIds.BottomSheetBackground)
        dialog.setCanceledOnTouchOutside(true)
        mBehavior = dialog.behavior
        setCancelable(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives a view re-creation, so initView runs once and tag views are not
        // added to the flow layout a second time.
        if (binding == null) {
            binding = FlowTagsBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // 获取到dialog
        val dialog: BottomSheetDialog? = dialog as? BottomSheetDialog
        //获取到包含dialog的容器
        val view: View? = dialog?.findViewById(ViewIds.bottomSheet)
        //设置容器参数
        val lp: ViewGroup.LayoutParams? = view?.layoutParams
        // Makes the bottom sheet container fill the parent height.
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT

        // Posted so that it runs after layout, when measuredHeight holds the content's real height
        // and not 0.
        this.view?.post(Runnable {
            // 获取parent
            val view_parent = this.view?.parent
            var parent: View? = null
            if (view_parent is View) {
                parent = view_parent
            }
            val layoutParam = parent?.layoutParams

            // 获取behavior
            val coordinatorBehavior = (layoutParam as? CoordinatorLayout.LayoutParams)?.behavior
            if(coordinatorBehavior is BottomSheetBehavior<*>){
                // Turning off hiding means a drag cannot collapse the sheet out of view, and the
                // peek height equals the full content height, falling back to 0 if the view is
                // gone.
                coordinatorBehavior.isHideable = false
                coordinatorBehavior.peekHeight = this.view?.measuredHeight?:0
            }
            parent?.setBackgroundColor(Color.parseColor("#99000000"))
        })
    }

    companion object {

        private const val ARG_TAGS_STATE = "tags_state"

        /**
         * Passing the model through arguments instead of a field keeps it available when the
         * system recreates the fragment.
         */
        fun newInstance(tagsState: MultiPickModel) =
            SelectTagsDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TAGS_STATE, tagsState)
                }
            }

    }
}
