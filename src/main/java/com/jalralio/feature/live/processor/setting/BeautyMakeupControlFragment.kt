/*
 * Drives the filter and makeup tab of the beauty panel on top of BaseBeautyControlFragment.
 * initData fills the list of effect models, initAdapter highlights the one matching the
 * controller's saved filter, and clicks or slider moves push levels through BeautyFilterHelper
 * into the controller. The remembered makeupType decides whether a click reapplies the stored
 * filter level or the makeup level. updateProgress reports the current intensity back through the
 * listener.
 */
package com.jalralio.feature.live.processor.setting

import app.beauty.BeautyFilterHelper
import com.jalralio.feature.live.processor.setting.bean.BeautyEffectModel

class BeautyMakeupControlFragment : BaseBeautyControlFragment() {

    private var makeupType = BeautyFilterHelper.getOriginalTitle()
    /**
     * Chooses which effect models buildEffectModels returns, so it only matters when
     * setProcessorType runs before initData fills the list.
     */
    private var isByteProcessor = false

    override fun initAdapter() {
        super.initAdapter()

        // The saved filter is reselected only when makeup is on, a filter name is set and
        // makeupMap holds an entry for that name; otherwise the original item is highlighted.
        if (mBeautyController?.getBeautyModel()?.enableMakeUp == true
            && mBeautyController?.getBeautyModel()?.filterName?.isEmpty() != true
            && (mBeautyController?.getBeautyModel()?.makeupMap?.containsKey(
                mBeautyController?.getBeautyModel()?.filterName
            ) == true)
        ) {
            val title = mBeautyController?.getBeautyModel()?.filterName?.let {
                BeautyFilterHelper.filterNameToTitle(it)
            }
            adapter?.selectedModel = list?.find {
                it.title == title
            }
        } else {
            adapter?.selectedModel = list?.find {
                it.title == BeautyFilterHelper.getOriginalTitle()
            }
        }

        // currBeautyMode keeps its old value when no list item carries the wanted title.
        adapter?.selectedModel?.let {
            currBeautyMode = it
        }

        adapter?.notifyDataSetChanged()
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
        currBeautyMode = beautyEffectModel

        // Picking the original item turns makeup off, and any other item turns it on.
        mBeautyController?.setEnableMakeUp(currBeautyMode?.title != BeautyFilterHelper.getOriginalTitle())

        updateProgress(makeupType)

        currBeautyMode?.let {
            BeautyFilterHelper.applyLevel(
                mBeautyController,
                it,
                makeupType,
                if (makeupType == BeautyFilterHelper.getFilterType()) {
                    // The new item gets the level already stored in the beauty model for the
                    // active type, and a null level becomes 0.0.
                    mBeautyController?.getBeautyModel()?.filterLevel ?: 0.0
                } else {
                    mBeautyController?.getBeautyModel()?.makeUpLevel ?: 0.0
                },
                false,
            )
        }
    }

    override fun setDefaultBeauty() {
        BeautyFilterHelper.fillMakeupMap(mBeautyController)
    }

    fun setProcessorType(isByteProcessor: Boolean) {
        this.isByteProcessor = isByteProcessor
    }

    override fun updateBeautyLevel(progress: Double, type: String) {
        currBeautyMode?.let {
            BeautyFilterHelper.applyLevel(mBeautyController, it, type, progress)
        }
    }

    /**
     * 切换滤镜或者美妆调整progressBar
     */
    fun updateProgress(type: String = BeautyFilterHelper.getFilterType()) {
        makeupType = type
        // With no current item this returns early and the listener is not called.
        val intensity = currBeautyMode?.let {
            BeautyFilterHelper.getLevelRatio(
                mBeautyController,
                it,
                type
            )
        } ?: return
        listener?.onStateChanged(
            intensity.toDouble(),
            currBeautyMode?.title != BeautyFilterHelper.getOriginalTitle(),
            currBeautyMode?.title
        )
    }
}
