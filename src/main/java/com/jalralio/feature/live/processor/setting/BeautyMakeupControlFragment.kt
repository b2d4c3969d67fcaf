package com.jalralio.feature.live.processor.setting

import app.beauty.BeautyFilterHelper
import com.jalralio.feature.live.processor.setting.bean.BeautyEffectModel

class BeautyMakeupControlFragment : BaseBeautyControlFragment() {

    private var makeupType = BeautyFilterHelper.originalTitle
    private var isByteProcessor = false

    override fun initAdapter() {
        super.initAdapter()

        // Restores the saved look only when makeup is on, a filter name is set and the makeup map
        // has an entry for that name. Otherwise the original entry is selected.
        if (getMBeautyController()?.beautyModel?.enableMakeUp == true
            && getMBeautyController()?.beautyModel?.filterName?.isEmpty() != true
            && (getMBeautyController()?.beautyModel?.makeupMap?.containsKey(
                getMBeautyController()?.beautyModel?.filterName
            ) == true)
        ) {
            val title = getMBeautyController()?.beautyModel?.filterName?.let {
                BeautyFilterHelper.filterNameToTitle(it)
            }
            // The list is matched by title, so the stored filter name is first converted with
            // filterNameToTitle. If nothing matches, the selection is null.
            getAdapter()?.selectedModel = list?.find {
                it.title == title
            }
        } else {
            getAdapter()?.selectedModel = list?.find {
                it.title == BeautyFilterHelper.originalTitle
            }
        }

        // With no selection, the current mode is left as it was.
        getAdapter()?.selectedModel?.let {
            setCurrBeautyMode(it)
        }

        getAdapter()?.notifyDataSetChanged()
    }

    /**
     * 数据初始化
     */
    override fun initData() {
        list.clear()
        list.addAll(BeautyFilterHelper.buildEffectModels(isByteProcessor))
    }

    override fun onClickItem(beautyEffectModel: BeautyEffectModel) {
        super.onClickItem(beautyEffectModel)
        setCurrBeautyMode(beautyEffectModel)

        // Choosing the original entry turns makeup off, and any other entry turns it on.
        getMBeautyController()?.enableMakeUp = (getCurrBeautyMode()?.title != BeautyFilterHelper.originalTitle)

        // This reuses the last shown type, so the slider keeps showing filter or makeup across
        // item changes.
        updateProgress(makeupType)

        getCurrBeautyMode()?.let {
            BeautyFilterHelper.applyLevel(
                getMBeautyController(),
                it,
                makeupType,
                if (makeupType == BeautyFilterHelper.filterType) {
                    getMBeautyController()?.beautyModel?.filterLevel ?: 0.0
                } else {
                    getMBeautyController()?.beautyModel?.makeUpLevel ?: 0.0
                },
                false,
            )
        }
    }

    override fun setDefaultBeauty() {
        BeautyFilterHelper.fillMakeupMap(getMBeautyController())
    }

    /**
     * Only initData reads this, so a change shows up after the list is rebuilt.
     */
    fun setProcessorType(isByteProcessor: Boolean) {
        this.isByteProcessor = isByteProcessor
    }

    override fun updateBeautyLevel(progress: Double, type: String) {
        getCurrBeautyMode()?.let {
            BeautyFilterHelper.applyLevel(getMBeautyController(), it, type, progress)
        }
    }

    /**
     * 切换滤镜或者美妆调整progressBar
     */
    fun updateProgress(type: String = BeautyFilterHelper.filterType) {
        makeupType = type
        val intensity = getCurrBeautyMode()?.let {
            BeautyFilterHelper.getLevelRatio(
                getMBeautyController(),
                it,
                type
            )
        } ?: return
        listener?.onStateChanged(
            intensity.toDouble(),
            getCurrBeautyMode()?.title != BeautyFilterHelper.originalTitle,
            getCurrBeautyMode()?.title
        )
    }
}
