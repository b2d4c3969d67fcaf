/*
 * Builds the option list for the beauty settings screen and routes reads and writes of each option
 * to a BeautyController. Every option is identified by its localized title. getBeautyEffectModels
 * puts those titles into BeautyEffectModel entries, and getEffectLevel and setEffectLevel compare
 * an entry's title with the same cached strings to choose which level to read or set.
 * applyBeautyConfig replaces the whole BeautyModel with the one configured for a live mode, while
 * keeping the controller's current filter and makeup settings. All titles are resolved once, when
 * the object is first accessed, so later language changes do not reach them.
 */
package app.beauty

import app.config3.AppRuntime
import app.core2.ActivityUtils
import app.i18n.I18nResources
import beauty.BeautyController
import beautyres.R
import com.obrovan.base.camera.processor.beauty.BeautyModel
import com.obrovan.base.util.utils.JsonUtil
import com.jalralio.feature.live.processor.setting.LiveProcessorSettingModule
import com.jalralio.feature.live.processor.setting.bean.BeautyEffectModel

/**
 * 提供美颜处理页面配置信息
 */
object BeautyEffectConfig {

    // 取消美颜
    val disableTitle: String = getResString(R.string.beauty_effect_disable_title)
    // 启用美颜
    val enableTitle: String = getResString(R.string.beauty_effect_enable_title)
    /**
     * Titles without a public getter are used only as entry labels and as match keys. Every title
     * must differ from the others, because when picks the first equal branch: if the eye-enlarge
     * and light-eye texts were both "Eyes", a model titled "Eyes" would always hit eyeEnlargeTitle
     * and never lightEyeTitle.
     */
    private val blurTitle: String = getResString(R.string.beauty_effect_blur_title)
    // 肤色
    val colorTitle: String = getResString(R.string.beauty_effect_color_title)
    private val eyeEnlargeTitle: String = getResString(R.string.beauty_effect_eye_enlarge_title)
    private val sharpenTitle: String = getResString(R.string.beauty_effect_sharpen_title)
    private val cheekThinTitle: String = getResString(R.string.beauty_effect_cheek_thin_title)
    private val hairLineTitle: String = getResString(R.string.beauty_effect_hair_line_title)
    private val chinTitle: String = getResString(R.string.beauty_effect_chin_title)
    private val deformNoseTitle: String = getResString(R.string.beauty_effect_deform_nose_title)
    private val deformZoomMouthTitle: String = getResString(R.string.beauty_effect_deform_zoom_mouth_title)
    private val lightEyeTitle: String = getResString(R.string.beauty_effect_light_eye_title)
    private val whiteToothTitle: String = getResString(R.string.beauty_effect_white_tooth_title)
    private val removePouchTitle: String = getResString(R.string.beauty_effect_remove_pouch_title)
    private val smileFoldsTitle: String = getResString(R.string.beauty_effect_smile_folds_title)

    /**
     * 获取美颜设置列表
     */
    fun getBeautyEffectModels(): List<BeautyEffectModel> {
        // A new list is built on every call, so callers may change it. The order is the display
        // order: the enable/disable toggle first, then the 13 adjustable effects.
        val beautyEffectModels = ArrayList<BeautyEffectModel>()
        // The toggle is the only entry given both enableTitle and disableTitle plus the
        // BEAUTY_NONE type. setEffectLevel treats both titles as on/off switches, and
        // getEffectLevel returns 0.0 for them.
        beautyEffectModels.add(
            BeautyEffectModel(
                R.drawable.ic_beauty_enable_selected,
                R.drawable.ic_beauty_enable,
                enableTitle,
                disableTitle,
                BeautyEffectModel.BEAUTY_NONE
            )
        )
        // Each remaining entry takes the selected icon, the normal icon and the title. The title
        // is what later selects the level in getEffectLevel and setEffectLevel.
        beautyEffectModels.add(BeautyEffectModel(R.drawable.ic_beauty_blur_selected, R.drawable.ic_beauty_blur, blurTitle)) // 磨皮
        beautyEffectModels.add(BeautyEffectModel(R.drawable.ic_beauty_color_selected, R.drawable.ic_beauty_color, colorTitle)) // 肤色
        beautyEffectModels.add(BeautyEffectModel(R.drawable.ic_beauty_eye_enlarge_selected, R.drawable.ic_beauty_eye_enlarge, eyeEnlargeTitle)) // 大眼
        beautyEffectModels.add(BeautyEffectModel(R.drawable.ic_beauty_sharpen_selected, R.drawable.ic_beauty_sharpen, sharpenTitle)) // 锐化
        beautyEffectModels.add(BeautyEffectModel(R.drawable.ic_beauty_cheek_thin_selected, R.drawable.ic_beauty_cheek_thin, cheekThinTitle)) // 瘦脸
        beautyEffectModels.add(BeautyEffectModel(R.drawable.ic_beauty_hair_line_selected, R.drawable.ic_beauty_hair_line, hairLineTitle)) // 发际线
        beautyEffectModels.add(BeautyEffectModel(R.drawable.ic_beauty_chin_selected, R.drawable.ic_beauty_chin, chinTitle)) // 下巴
        beautyEffectModels.add(BeautyEffectModel(R.drawable.ic_beauty_deform_nose_selected, R.drawable.ic_beauty_deform_nose, deformNoseTitle)) // 瘦鼻
        beautyEffectModels.add(BeautyEffectModel(R.drawable.ic_beauty_blur_selected, R.drawable.ic_beauty_blur, deformZoomMouthTitle)) // 嘴型
        beautyEffectModels.add(BeautyEffectModel(R.drawable.ic_beauty_light_eye_selected, R.drawable.ic_beauty_light_eye, lightEyeTitle)) // 亮眼
        beautyEffectModels.add(BeautyEffectModel(R.drawable.ic_beauty_white_tooth_selected, R.drawable.ic_beauty_white_tooth, whiteToothTitle)) // 白牙
        beautyEffectModels.add(BeautyEffectModel(R.drawable.ic_beauty_remove_pouch_selected, R.drawable.ic_beauty_remove_pouch, removePouchTitle)) // 去眼袋
        beautyEffectModels.add(BeautyEffectModel(R.drawable.ic_beauty_smile_folds_selected, R.drawable.ic_beauty_smile_folds, smileFoldsTitle)) // 微笑褶
        return beautyEffectModels
    }

    /**
     * 获取指定美颜设置的值
     */
    fun getEffectLevel(scalerFilterController: BeautyController?, beautyEffectModel: BeautyEffectModel): Double? {
        // The title, not a type or an index, decides which BeautyModel field is read.
        val option = beautyEffectModel.title

        return when (option) {
            blurTitle -> {// 磨皮
                // A null controller or a null BeautyModel gives null through the safe calls.
                // Otherwise div(1.0) returns the stored level as a Double of the same value, so a
                // level of 0.5 comes back as 0.5.
                scalerFilterController?.getBeautyModel()?.blurLevel?.div(1.0)
            }

            colorTitle -> { // 肤色
                scalerFilterController?.getBeautyModel()?.colorLevel?.div(1.0)
            }

            eyeEnlargeTitle -> { // 大眼
                scalerFilterController?.getBeautyModel()?.eyeEnlargingLevel?.div(1.0)
            }

            sharpenTitle -> { // 锐化
                scalerFilterController?.getBeautyModel()?.sharpen?.div(1.0)
            }

            cheekThinTitle -> { // 瘦脸
                scalerFilterController?.getBeautyModel()?.cheekThinLevel?.div(1.0)
            }

            hairLineTitle -> { // 发际线
                scalerFilterController?.getBeautyModel()?.hairLine?.div(1.0)
            }

            chinTitle -> {// 下巴
                scalerFilterController?.getBeautyModel()?.chinLevel?.div(1.0)
            }

            deformNoseTitle -> { // 瘦鼻
                scalerFilterController?.getBeautyModel()?.deformNose?.div(1.0)
            }

            deformZoomMouthTitle -> { // 嘴型
                scalerFilterController?.getBeautyModel()?.deformZoomMouth?.div(1.0)
            }

            lightEyeTitle -> { // 亮眼
                scalerFilterController?.getBeautyModel()?.lightEye?.div(1.0)
            }

            whiteToothTitle -> { // 白牙
                scalerFilterController?.getBeautyModel()?.whiteTooth?.div(1.0)
            }

            removePouchTitle -> { // 去眼袋
                scalerFilterController?.getBeautyModel()?.removePouch?.div(1.0)
            }

            smileFoldsTitle -> { // 微笑褶
                scalerFilterController?.getBeautyModel()?.smilesFolds?.div(1.0)
            }

            else -> {
                // Titles without a branch, including the enable and disable titles, read as 0.0
                // rather than null. Callers can therefore tell an unmatched option from a missing
                // controller or model.
                0.0
            }
        }

    }

    /**
     * 设置美颜配置
     */
    fun applyBeautyConfig(scalerFilterController: BeautyController?, liveMode: String) {
        // Looks up the beauty settings for this live mode in the runtime config. A null anywhere
        // along the chain, or no entry for liveMode, falls through to the module default.
        val modelConfig =
            AppRuntime.store.config.modules?.live?.beauty_config?.beauty_models?.get(liveMode)
        var beautyModel: BeautyModel? = if (modelConfig != null) {
            // Serializing and then parsing converts the config object into a BeautyModel. The
            // result is a new instance, so later edits to it do not touch the stored config.
            JsonUtil.fromJson(JsonUtil.toJson(modelConfig), BeautyModel::class.java)
        } else {
            JsonUtil.fromJson(
                JsonUtil.toJson(LiveProcessorSettingModule.getDefaultBeautyModel()),
                BeautyModel::class.java
            )
        }

        // Only the per-mode beauty levels come from config. Makeup and filter settings are copied
        // from the controller's current model, so switching modes keeps them. Without a controller
        // they reset to off, 0.0, an empty map and an empty filter name.
        if (beautyModel != null) {
            beautyModel.enableMakeUp = scalerFilterController?.getBeautyModel()?.enableMakeUp ?: false
            beautyModel.makeUpFilterLevel =
                scalerFilterController?.getBeautyModel()?.makeUpFilterLevel ?: 0.0
            beautyModel.makeUpLevel = scalerFilterController?.getBeautyModel()?.makeUpLevel ?: 0.0
            beautyModel.makeupMap =
                scalerFilterController?.getBeautyModel()?.makeupMap ?: HashMap()
            // Forced on whatever the config says, so applying a mode always re-enables beauty.
            beautyModel.enableBeauty = true
            beautyModel.filterName = scalerFilterController?.getBeautyModel()?.filterName ?: ""
            beautyModel.filterLevel = scalerFilterController?.getBeautyModel()?.filterLevel ?: 0.0
        } else {
            // Reached only when parsing gives null. Builds a model from fixed levels, while still
            // taking the filter and makeup values from the controller in the same way as the
            // branch above.
            beautyModel = BeautyModel(
                scalerFilterController?.getBeautyModel()?.filterName ?: "",
                scalerFilterController?.getBeautyModel()?.filterLevel ?: 0.0,
                false,
                0.5,
                0.0,
                1.0,
                4,
                1.0,
                0.6,
                0.64,
                0.64,
                0.2,
                scalerFilterController?.getBeautyModel()?.enableMakeUp ?: false,
                scalerFilterController?.getBeautyModel()?.makeUpLevel ?: 0.0,
                scalerFilterController?.getBeautyModel()?.makeUpFilterLevel ?: 0.0,
                0.7,
                0.0,
                0.5,
                0.2,
                0.0,
                1.0,
                0.5,
                0.5,
                true,
                scalerFilterController?.getBeautyModel()?.makeupMap ?: HashMap()
            )
        }
        // The assembled model is pushed only when a controller exists. With a null controller the
        // call reads config and builds a model but applies nothing.
        if (scalerFilterController != null) {
            scalerFilterController.setBeautyModel(beautyModel)
        }
    }

    /**
     * 设置指定美颜属性的值
     */
    fun setEffectLevel(
        scalerFilterController: BeautyController?,
        beautyEffectModel: BeautyEffectModel,
        level: Double
    ) {
        // Uses the same title dispatch as getEffectLevel, plus the two toggle titles.
        val option = beautyEffectModel.title

        when (option) {
            // The toggle titles ignore level and only switch beauty processing off or on.
            disableTitle -> {
                // 禁用美颜
                scalerFilterController?.setEnableBeauty(false)
            }

            enableTitle -> {
                // 启用美颜
                scalerFilterController?.setEnableBeauty(true)
            }

            // Each effect branch passes level through unchanged, and any range handling is left to
            // the controller. A title with no branch, or a null controller, makes the call do
            // nothing.
            blurTitle -> { // 磨皮
                scalerFilterController?.setBlurLevel(level)
            }

            colorTitle -> { // 肤色
                scalerFilterController?.setColorLevel(level)
            }

            eyeEnlargeTitle -> { // 大眼
                scalerFilterController?.setEyeEnlargingLevel(level)
            }

            sharpenTitle -> { // 锐化
                scalerFilterController?.setSharpen(level)
            }

            cheekThinTitle -> { // 瘦脸
                scalerFilterController?.setCheekThin(level)
            }

            hairLineTitle -> { // 发际线
                scalerFilterController?.setHairLine(level)
            }

            chinTitle -> {// 下巴
                scalerFilterController?.setChinLevel(level)
            }

            deformNoseTitle -> { // 瘦鼻
                scalerFilterController?.setDeformNose(level)
            }

            deformZoomMouthTitle -> { // 嘴型
                scalerFilterController?.setDeformZoomMouth(level)
            }

            lightEyeTitle -> { // 亮眼
                scalerFilterController?.setLightEye(level)
            }

            whiteToothTitle -> { // 白牙
                scalerFilterController?.setWhiteTooth(level)
            }

            removePouchTitle -> { // 去眼袋
                scalerFilterController?.setRemovePouch(level)
            }

            smileFoldsTitle -> { // 微笑褶
                scalerFilterController?.setSmilesFolds(level)
            }
        }
    }

    /**
     * Looks up the string through I18nResources with the application context. Every title field
     * calls this once while the object is being initialized.
     */
    fun getResString(strId: Int): String {
        return I18nResources.getString(ActivityUtils.getAppContext(), strId)
    }
}
