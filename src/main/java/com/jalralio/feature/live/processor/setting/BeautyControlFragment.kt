/*
 * Concrete beauty panel that loads its models from BeautyEffectConfig, shows them with a group
 * adapter and reports the selected effect's level through the DataCallback. Picking an item,
 * resetting or applying defaults sets currBeautyMode and then calls updateProgress.
 * updateBeautyLevel writes a new level for currBeautyMode to the controller.
 */
package com.jalralio.feature.live.processor.setting

import app.live.setting.LiveProcessorSettingFeature
import beauty.adapter.BeautyEffectGroupAdapter
import app.beauty.BeautyEffectConfig
import com.jalralio.feature.live.processor.setting.bean.BeautyEffectModel

// 美颜操作视图
class BeautyControlFragment : BaseBeautyControlFragment() {


    override fun initData() {
        list.clear()
        list.addAll(BeautyEffectConfig.getBeautyEffectModels())
    }

    override fun initAdapter() {

        // This click handler sets currBeautyMode directly and does not go through onClickItem.
        adapter = BeautyEffectGroupAdapter(list) {
            currBeautyMode = it
            LiveProcessorSettingFeature.feature.d(TAG, "initAdapter :: currBeautyMode = $currBeautyMode")
            // 点击默认按钮，则恢复默认美颜效果
            if (it.type == BeautyEffectModel.BEAUTY_NONE) {
                // The level is set to 0.0 before updateProgress, so the listener then receives the
                // zeroed level.
                BeautyEffectConfig.setEffectLevel(mBeautyController, it, 0.0)
            }
            updateProgress()
        }
        // Runs here because setBeautyController may have been called before the adapter existed,
        // when setDefaultBeauty had nothing to update.
        setDefaultBeauty()
    }

    /**
     * 重置美颜
     */
    fun resetBeauty() {

        // If the list has no BEAUTY_NONE entry, selectedModel becomes null, the apply block is
        // skipped and only the refresh runs.
        adapter?.selectedModel = list.firstOrNull { it.type == BeautyEffectModel.BEAUTY_NONE }
        adapter?.selectedModel?.apply {
            // Unlike setDefaultBeauty, the titles are set without checking the controller's
            // enableBeauty flag.
            title = BeautyEffectConfig.enableTitle
            second_title = BeautyEffectConfig.disableTitle
            currBeautyMode = this
            updateProgress()
        }
        adapter?.notifyDataSetChanged()
    }

    override fun setDefaultBeauty() {

        adapter?.selectedModel = list.firstOrNull { it.type == BeautyEffectModel.BEAUTY_NONE }
        adapter?.selectedModel?.apply {
            // With enableBeauty true, title is enableTitle and second_title is disableTitle; when
            // it is false or there is no controller, the two are swapped.
            title = if (mBeautyController?.getBeautyModel()?.enableBeauty == true) {
                BeautyEffectConfig.enableTitle
            } else {
                BeautyEffectConfig.disableTitle
            }
            second_title = if (mBeautyController?.getBeautyModel()?.enableBeauty == true) {
                BeautyEffectConfig.disableTitle
            } else {
                BeautyEffectConfig.enableTitle
            }

            currBeautyMode = this
            updateProgress()
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * type is ignored; the level always targets currBeautyMode, and nothing happens when no model
     * is selected.
     */
    override fun updateBeautyLevel(d: Double, type: String) {
        currBeautyMode?.let {
            BeautyEffectConfig.setEffectLevel(mBeautyController, it, d)
        }
    }

    fun updateProgress() {
        currBeautyMode?.let {
            // No callback fires when no model is selected or getEffectLevel returns null; the
            // boolean is false only for the BEAUTY_NONE model.
            BeautyEffectConfig.getEffectLevel(mBeautyController, it)?.let { level ->
                listener?.onStateChanged(level.toDouble(), it.type != BeautyEffectModel.BEAUTY_NONE, it.title)
            }
        }

    }

    /**
     * The base class's TAG is private to its companion, so the code in this class uses this value.
     */
    val TAG = "BeautyControlFragment"
}
