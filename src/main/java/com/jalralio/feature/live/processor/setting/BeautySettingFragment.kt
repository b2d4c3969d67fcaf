/*
 * Shows a bottom-sheet dialog with a beauty tab and a makeup tab that share one seek bar, one
 * value label and one reset button. `show()` sets the processor and type before showing, and
 * `onCreateView` builds the binding and tabs once. Each tab fragment gets the processor session
 * and a listener that calls back into `refreshProgress` to set the bar's range and value. Bar
 * changes go through `updateBeautyLevel` to whichever tab is current. On the makeup tab the
 * switcher picks between the filter type and the makeup type, which is kept in `makeupType`.
 */
package com.jalralio.feature.live.processor.setting

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.beauty.BeautyEffectConfig
import app.beauty.BeautyFilterHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import app.binding4.ViewPagerTabBinding
import app.live.setting.LiveProcessorSettingFeature
import app.i18n.I18nResources
import app.log4.LogFacade
import app.processor.VideoProcessor
import app.media2.ProcessorRegistry
import resource.R
import app.router.Router
import fragment.tabs.FragmentTabBuilder
import app.util2.dpToPx

class BeautySettingFragment : BaseBottomDialogFragment() {

    private var _binding: ViewPagerTabBinding? = null

    /**
     * Throws if read while `_binding` is null, so it is only usable after `onCreateView` has
     * inflated the layout.
     */
    private val mBinding get() = _binding!!

    /**
     * Normally set by `show()` before the dialog is shown; `initData` reads `ProcessorRegistry`
     * only when this is still null.
     */
    private var processor: VideoProcessor? = null

    /**
     * 美颜处理器类型
     */
    var processorType: String? = null

    /**
     * 直播场景
     */
    var liveMode: String? = null

    private var mTabLayoutManager: FragmentTabBuilder? = null

    private var beautyFragment: BeautyControlFragment? = null

    private var makeupFragment: BeautyMakeupControlFragment? = null

    // 美妆的类型 默认为BeautyFilterHelper.getFilterType()
    private var makeupType: String = BeautyFilterHelper.getFilterType()
    private var beautyTitle: String = ""
    private var makeupTitle: String = ""

    /**
     * Stay -1 until `initTabLayout` looks up each tab's index by its title; the tab callbacks
     * compare page indices against these.
     */
    private var beautyPosition: Int = -1
    private var makeupPosition: Int = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject2(this, BeautySettingFragment::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflation and setup happen only once; a later call reuses the existing root. `initData`
        // runs first so the processor is in place before tab callbacks hand out its session.
        if (_binding == null) {
            _binding = ViewPagerTabBinding.inflate(layoutInflater, container, false)
            initData()
            initTabLayout()
            initListener()
        }
        return _binding?.root
    }

    private fun initData() {
        if (processor == null) {
            processor = ProcessorRegistry.processor
        }
    }

    private fun initListener() {
        mBinding.topLayout?.setOnClickListener {
            showResetBeautyDialog()
        }

        initSeekBar()
    }

    private fun initSeekBar() {
        // `fromUser` is not checked, so a progress set from code in `refreshProgress` also lands
        // here when the value changes. It then moves the label and writes the value back through
        // `updateBeautyLevel`.
        mBinding.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                LiveProcessorSettingFeature.feature.i("BeautySettingFragment","onProgressChanged :: progress = $progress")
                moveProgress()
                updateBeautyLevel(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                LiveProcessorSettingFeature.feature.i("BeautySettingFragment","onStartTrackingTouch :: ")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                LiveProcessorSettingFeature.feature.i("BeautySettingFragment","onStopTrackingTouch :: ")
            }
        })
    }

        private fun initTabLayout() {
        beautyTitle = I18nResources.getString(this, R.string.beauty_tab_title)
        makeupTitle = I18nResources.getString(this, R.string.makeup_tab_title)
        mTabLayoutManager = FragmentTabBuilder(context)
        mTabLayoutManager?.addTab(beautyTitle)
        mTabLayoutManager?.addFragment(BeautyControlFragment::class.java)
        mTabLayoutManager?.addTab(makeupTitle)
        mTabLayoutManager?.addFragment(BeautyMakeupControlFragment::class.java)
        // Looked up after both tabs are added; they are -1 only when the builder is null.
        beautyPosition = mTabLayoutManager?.indexOfTab(beautyTitle) ?: -1
        makeupPosition = mTabLayoutManager?.indexOfTab(makeupTitle) ?: -1
        mTabLayoutManager?.tabMode = "scale"
        mTabLayoutManager?.setTabPadding(14F, 14F)
        mTabLayoutManager?.tabLayoutId = 8.dpToPx()
        mTabLayoutManager?.offscreenPageLimit = 2
        mTabLayoutManager?.defaultTextColor = "#FFFFFF"
        mTabLayoutManager?.selectedTextColor = "#FEDB43"
        mTabLayoutManager?.build(childFragmentManager, mBinding.viewPager, mBinding.tabLayout)
        mTabLayoutManager?.selectTab(0)
        mTabLayoutManager?.setFragmentTabListener(object : FragmentTabBuilder.FragmentTabListener {
            // The fragment is cast by its position. The beauty tab gets `RefreshProgressListener`,
            // which keeps the title so `refreshProgress` can widen the range. The makeup tab gets
            // `DefaultProgressListener` and is told whether the type is "bytedance".
            override fun onFragmentCreated(fragment: Fragment, i: Int) {
                LogFacade.info("BeautySettingFragment", "initTabLayout initFragment  i = $i")
                if (i == beautyPosition) {
                    beautyFragment = fragment as BeautyControlFragment
                    processor?.let {
                        beautyFragment?.setBeautyController(it.getSession())
                    }
                    beautyFragment?.setListeners(RefreshProgressListener(this@BeautySettingFragment))
                } else if (i == makeupPosition) {
                    makeupFragment = fragment as BeautyMakeupControlFragment
                    makeupFragment?.setProcessorType(processorType == "bytedance")
                    processor?.let {
                        makeupFragment?.setBeautyController(it.getSession())
                    }
                    makeupFragment?.setListeners(DefaultProgressListener(this@BeautySettingFragment))
                }
            }

            // The reset row shows only on the beauty tab. The selected child is asked to re-report
            // its progress, which comes back through `refreshProgress`; then the filter/makeup
            // switcher is shown or hidden.
            override fun onPageSelected(position: Int) {

                if (beautyPosition == position) {
                    mBinding.topLayout?.visibility = View.VISIBLE
                    beautyFragment?.updateProgress()
                } else if (makeupPosition == position) {
                    mBinding.topLayout?.visibility = View.GONE
                    makeupFragment?.updateProgress(makeupType)
                }

                refreshBeautyMakeup(makeupPosition == position)
            }

        })
    }

    /**
     * The maximum is 200 only for the colour item on "faceunity", and 100 otherwise. The value is
     * scaled by 100: 0.35 becomes 35, and 1.5 becomes 150 on the 200 range. `moveProgress` runs
     * before the new value is set, so it places the label for the old value until the change
     * callback moves it again.
     */
    fun refreshProgress(progress: Double, showProgress: Boolean, title: String? = null) {
        if (title == BeautyEffectConfig.colorTitle && processorType == "faceunity") {
            mBinding.seekBar?.max = 200
        } else {
            mBinding.seekBar?.max = 100
        }
        moveProgress()
        mBinding.seekBar?.progress = (progress * 100).toInt()
        mBinding.middleLayout?.visibility = if (showProgress) View.VISIBLE else View.GONE
        mBinding.priceText?.visibility = if (showProgress) View.VISIBLE else View.GONE
        mBinding.stateRelativeLayout?.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    /**
     * No dialog is built without a context. Confirming applies `BeautyEffectConfig` to the session
     * for `liveMode`, using an empty string when it is null, then resets the beauty tab's state;
     * cancelling does nothing.
     */
    private fun showResetBeautyDialog() {
        val dialog = if(context != null) {
            UiKitTextHintDialog(context!!)
        } else null
        dialog?.setTitle(I18nResources.getString(this, R.string.reset_beauty_title))?.setPositiveText(I18nResources.getString(this, R.string.reset_beauty_confirm))?.setNegativeText(I18nResources.getString(this, R.string.reset_beauty_cancel))?.setClickListener(object : UiKitTextHintDialog.OnClickListener {
            override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {
            }

            override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                BeautyEffectConfig.applyBeautyConfig(processor?.getSession(), liveMode ?: "")
                beautyFragment?.resetBeauty()
            }

        })?.show()
    }

    /**
     * Reverses the scaling in `refreshProgress`: 35 gives 0.35, and 150 gives 1.5. The value goes
     * only to the fragment of the current tab; the makeup tab also gets the selected `makeupType`.
     */
    private fun updateBeautyLevel(progress: Int) {
        val value = progress.toDouble() / 100.toFloat()
        LiveProcessorSettingFeature.feature.i("BeautySettingFragment","onProgressChanged :: updateBeautyLevel = $progress  double = $value")
        val currentItem = mTabLayoutManager?.getCurrentItem()
        if(currentItem == beautyPosition){
            beautyFragment?.updateBeautyLevel(value)
        } else if(currentItem == makeupPosition){
            makeupFragment?.updateBeautyLevel(value, makeupType)
        }
    }

    /**
     * Clears the window background and the dim behind the sheet. The posted block runs after
     * layout so `measuredHeight` is known. Peek height is set to the full content height and
     * dragging is turned off, so the sheet sits fully open and fixed; the peek height is 0 if the
     * view is gone.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.alpha = 1f
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        view?.post {
            val parentView = view?.parent as? View
            val behavior = (parentView?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
            behavior?.isDraggable = false
            behavior?.peekHeight = view?.measuredHeight ?: 0
            parentView?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Writes the raw progress (0–100 or 0–200) into the label and centres the label over the
     * thumb. `xPosition` is only logged.
     */
    private fun moveProgress() {
        mBinding.seekBar?.run {
            mBinding.priceText?.text = progress.toString()
            val xPosition = (right - left) / max * progress + left
            LiveProcessorSettingFeature.feature.i("BeautySettingFragment","onProgressChanged :: it.right = ${right}  it.left = ${left}  seekBar.left = ${left}")
            LiveProcessorSettingFeature.feature.i("BeautySettingFragment","onProgressChanged ::xPosition = $xPosition   width = ${mBinding.priceText?.layoutParams?.width} right = ${mBinding.priceText?.right}  left = ${mBinding.priceText?.left}")
            val thumbWidth = thumb.bounds.width()
            val thumbLeft = thumb.bounds.left
            // 让进度文字居中于滑块
            val thumbCenter = left + thumbLeft + thumbWidth / 2
            val translation = thumbCenter - (mBinding.priceText?.width ?: 0) / 2
            mBinding.priceText?.translationX = translation.toFloat()
        }
    }

    /**
     * Leaving the makeup tab hides the switcher. On the makeup tab it is shown only for
     * "bytedance"; otherwise its visibility is left as it was.
     */
    private fun refreshBeautyMakeup(showMakeup: Boolean){
        if(!showMakeup){
            mBinding.linearLayout?.visibility = View.GONE
            mBinding.bottomLayout?.visibility = View.GONE
        } else {
            if(processorType == "bytedance"){
                mBinding.linearLayout?.visibility = View.VISIBLE
                mBinding.bottomLayout?.visibility = View.VISIBLE
            }
        }
        // Handlers are set again on every page selection. The chosen row turns full white and
        // shows its state mark, while the other turns half-transparent. Each row then asks the
        // makeup fragment for the progress of the newly chosen type.
        mBinding.linearLayout?.setOnClickListener {
            mBinding.titleText?.setTextColor(Color.parseColor("#ffffff"))
            mBinding.stateTitle?.visibility = View.VISIBLE
            mBinding.subtitleText?.setTextColor(Color.parseColor("#80ffffff"))
            mBinding.stateSubtitle?.visibility = View.INVISIBLE
            makeupType = BeautyFilterHelper.getFilterType()
            makeupFragment?.updateProgress(makeupType)
        }
        mBinding.bottomLayout?.setOnClickListener {
            mBinding.titleText?.setTextColor(Color.parseColor("#80ffffff"))
            mBinding.stateTitle?.visibility = View.INVISIBLE
            mBinding.subtitleText?.setTextColor(Color.parseColor("#ffffff"))
            mBinding.stateSubtitle?.visibility = View.VISIBLE
            makeupType = BeautyFilterHelper.getMakeupType()
            makeupFragment?.updateProgress(makeupType)
        }

    }

    companion object {
        const val TAG = "BeautySettingFragment"

        @JvmStatic
        fun show(manager: FragmentManager, ipacProcessor: VideoProcessor?, processorType: String?) {
            try {

                val fragment = BeautySettingFragment()
                fragment.processor = ipacProcessor
                fragment.processorType = processorType
                fragment.show(manager, TAG)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
