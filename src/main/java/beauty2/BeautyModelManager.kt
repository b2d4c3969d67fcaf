/*
 * Picks the BeautyModel for a scenario name from the list passed to setScenarios. If that list is
 * unset, or no entry has that name, it returns a fixed default model. Until setScenarios has run,
 * every lookup gets the default.
 */
package beauty2

import app.media3.MediaProcessorLog
import beauty.config.BeautyScenario
import com.obrovan.base.camera.processor.beauty.BeautyModel

object BeautyModelManager {
    private val TAG = "BeautyModelManager"
    /**
     * Null until setScenarios runs. Each call replaces the whole list rather than merging into it.
     */
    private var scenarios: List<BeautyScenario>? = null

    private val defaultModel = BeautyModel(
        filterName = "",
        filterLevel = 0.0,
        blurLevel = 0.5,
        colorLevel = 0.35,
        faceShape = 4,
        faceShapeLevel = 0.7,
        cheekThinLevel = 0.35,
        chinLevel = 0.0,
        eyeEnlargingLevel = 0.15,
        foreHeadLevel = 0.0,
        enableMakeUp = false,
        makeUpLevel = 0.0,
        makeUpFilterLevel = 0.0,
        sharpen = 0.7,
        hairLine = 0.0,
        deformNose = 0.15,
        deformZoomMouth = 0.0,
        lightEye = 0.0,
        removePouch = 0.5,
        smilesFolds = 0.5,
        enableBeauty = true
    )

    fun getBeautyModelByScenario(
        scenario: String
    ): BeautyModel {
        MediaProcessorLog.getLogger().d(TAG, "getBeautyModelByRoomType :: scenario = $scenario")
        var result = defaultModel
        // The loop does not stop at the first match, so when several entries share the name, the
        // last one with a non-null beautyModel wins. A matching entry whose beautyModel is null
        // leaves the earlier result in place.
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
