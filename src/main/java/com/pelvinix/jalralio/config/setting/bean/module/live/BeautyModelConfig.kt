/*
 * Mutable holder for one set of beauty-effect levels: filter, blur, skin colour, face reshaping,
 * makeup and fine retouching, plus MakeupModel entries keyed by string in makeupMap. Every
 * parameter has a default, so the class can be built with no arguments; most levels start at zero,
 * while faceShape, faceShapeLevel and enableBeauty do not.
 */
package com.pelvinix.jalralio.config.setting.bean.module.live

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class BeautyModelConfig(
    var filterName: String = "",
    var filterLevel: Double = 0.0,
    var enableHeavyBlur: Boolean = false,
    var blurLevel: Double = 0.0,
    var blurBlendRatio: Double = 0.0,
    var colorLevel: Double = 0.0,
    var faceShape: Int = 4,
    var faceShapeLevel: Double = 0.7,
    var cheekThinLevel: Double = 0.0,
    var chinLevel: Double = 0.0,
    var foreHeadLevel: Double = 0.0,
    var eyeEnlargingLevel: Double = 0.0,
    var enableMakeUp: Boolean = false,
    var makeUpLevel: Double = 0.0,
    var makeUpFilterLevel: Double = 0.0,
    var sharpen: Double = 0.0,
    var hairLine: Double = 0.0,
    var deformNose: Double = 0.0,
    var deformZoomMouth: Double = 0.0,

    var lightEye: Double = 0.0,
    var whiteTooth: Double = 0.0,
    var removePouch: Double = 0.0,
    var smilesFolds: Double = 0.0,
    var enableBeauty: Boolean = true,
    var makeupMap: HashMap<String, MakeupModel> = HashMap(),
)
