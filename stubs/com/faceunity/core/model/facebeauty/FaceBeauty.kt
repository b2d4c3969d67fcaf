// Stand-in for FaceUnity's face beauty settings (the FaceUnity beauty SDK is not served): keeps what the app sets.
package com.faceunity.core.model.facebeauty

import com.faceunity.core.entity.FUBundleData

/**
 * In the SDK each setter also passes its value to the loaded beauty bundle; setting a value here
 * changes nothing that is drawn.
 */
class FaceBeauty(val controlBundle: FUBundleData) {
    var isEnable = true
    var filterName = ""
    var filterIntensity = 0.0
    var enableHeavyBlur = false
    var blurType = 0
    var blurIntensity = 0.0
    var colorIntensity = 0.0
    var redIntensity = 0.0
    var sharpenIntensity = 0.0
    var faceShape = 4
    var faceShapeIntensity = 0.0
    var forHeadIntensity = 0.0
    var eyeEnlargingIntensity = 0.0
    var eyeCircleIntensity = 0.0
    var canthusIntensity = 0.0
    var eyeSpaceIntensity = 0.0
    var eyeRotateIntensity = 0.0
    var removePouchIntensity = 0.0
    var removeLawPatternIntensity = 0.0
    var eyeBrightIntensity = 0.0
    var cheekThinningIntensity = 0.0
    var cheekSmallIntensity = 0.0
    var cheekVIntensity = 0.0
    var cheekNarrowIntensity = 0.0
    var philtrumIntensity = 0.0
    var noseIntensity = 0.0
    var longNoseIntensity = 0.0
    var toothIntensity = 0.0
    var smileIntensity = 0.0
    var mouthIntensity = 0.0
    var chinIntensity = 0.0
    var nonSkinBlurIntensity = 0.0
}
