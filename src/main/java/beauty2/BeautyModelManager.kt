package beauty2

import app.media3.MediaProcessorLog
import beauty.config.BeautyScenario
import com.obrovan.base.camera.processor.beauty.BeautyModel

object BeautyModelManager {
    private val TAG = "BeautyModelManager"
    /**
     * Stays null until setScenarios runs; lookups then return defaultModel.
     */
    private var scenarios: List<BeautyScenario>? = null

    private val defaultModel = BeautyModel(
        scenario = "",
        smoothenPower = 0.0,
        whiteningPower = 0.5,
        bigEyePower = 0.35,
        beautyLevel = 4,
        thinNosePower = 0.7,
        thinChinPower = 0.35,
        overallFacePower = 0.0,
        thinOverallPower = 0.15,
        thinJawPower = 0.0,
        enableEyeBrowBeautification = false,
        browStrengthPower = 0.0,
        browHeightPower = 0.0,
        smallNoseTipPower = 0.7,
        smallNoseAllPower = 0.0,
        noseCenterPower = 0.15,
        nasalWingPower = 0.0,
        smallMouthPower = 0.0,
        skinColorPower = 0.5,
        skinEvenPower = 0.5,
        isBackCamera = true
    )

    fun getBeautyModelByScenario(
        scenario: String
    ): BeautyModel {
        MediaProcessorLog.getLogger().d(TAG, "getBeautyModelByRoomType :: scenario = $scenario")
        // Kept when scenarios is unset, nothing matches, or the matching entry has a null
        // beautyModel.
        var result = defaultModel
        // The loop does not stop at a match, so when several entries share a scenario the last
        // non-null beautyModel wins.
        scenarios?.forEach { sceneitem ->
            if (sceneitem.scenario == scenario) {
                sceneitem.beautyModel?.let {
                    result = it
                }
            }
        }
        MediaProcessorLog.getLogger().d(TAG, "getBeautyModelByRoomType :: defaultModel = $result")
        return result
    }

    fun setScenarios(scenarios: List<BeautyScenario>) {
        this.scenarios = scenarios
    }
}
