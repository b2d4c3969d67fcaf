// Stand-in for FaceUnity's render input (the FaceUnity beauty SDK is not served): the frame the app hands in.
package com.faceunity.core.entity

import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.FUExternalInputEnum
import com.faceunity.core.enumeration.FUInputBufferEnum
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.enumeration.FUTransformMatrixEnum

class FURenderInputData(val width: Int, val height: Int) {
    var texture: FUTexture? = null
    var imageBuffer: FUImageBuffer? = null
    var renderConfig = FURenderConfig()

    class FUTexture(val inputTextureType: FUInputTextureEnum, val texId: Int)

    class FUImageBuffer(val inputBufferType: FUInputBufferEnum, val buffer: ByteArray?, val width: Int, val height: Int)

    class FURenderConfig {
        var isNeedBufferReturn = false
        var externalInputType = FUExternalInputEnum.EXTERNAL_INPUT_TYPE_CAMERA
        var inputOrientation = 0
        var deviceOrientation = 0
        var cameraFacing = CameraFacingEnum.CAMERA_FRONT
        var inputBufferMatrix = FUTransformMatrixEnum.CCROT0
        var inputTextureMatrix = FUTransformMatrixEnum.CCROT0
        var isOutputMatrixEnable = false
        var outputMatrix = FUTransformMatrixEnum.CCROT0
    }
}
