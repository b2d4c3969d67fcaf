/*
 * Holds the settings for a camera beauty processor: a debug switch, extra resource paths keyed by
 * type, asset and license names, bundle checksums, the default beauty model and a list of
 * scenario-to-model entries.
 */
package beauty.config

import com.obrovan.base.camera.processor.beauty.BeautyModel
import com.obrovan.base.camera.processor.constant.ExtraResourceType

data class ProcessorConfig(
    var debug: Boolean = false,
    var extraResources: Map<ExtraResourceType, String> = emptyMap(),
    var defaultBeautyModel: BeautyModel? = null,
    var assetPath: String = "",
    var licenseName: String = "",
    var aiFaceBundleMd5: String? = "",
    var aiHumanBundleMd5: String? = "",
    var useNewLicenseManager: Boolean = false,
    var beautyScenario: String? = "",
    var beautyScenariosConfig: List<BeautyScenario> = emptyList(),
    var saveModel : Boolean = false, // 用来标识当前使用场景是否需要保持之前设置的参数
    var enableDeviceLevelOptimize: Boolean = false,
)
