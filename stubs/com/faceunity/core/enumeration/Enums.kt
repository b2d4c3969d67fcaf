// Stand-in for FaceUnity's enumerations (the FaceUnity beauty SDK is not served): the constants the app passes.
package com.faceunity.core.enumeration

enum class CameraFacingEnum { CAMERA_FRONT, CAMERA_BACK }

enum class FUAITypeEnum { FUAITYPE_FACEPROCESSOR, FUAITYPE_HUMAN_PROCESSOR }

enum class FUExternalInputEnum { EXTERNAL_INPUT_TYPE_CAMERA }

enum class FUInputBufferEnum { FU_FORMAT_NV21_BUFFER }

enum class FUInputTextureEnum { FU_ADM_FLAG_COMMON_TEXTURE, FU_ADM_FLAG_EXTERNAL_OES_TEXTURE }

enum class FUTransformMatrixEnum {
    CCROT0, CCROT90, CCROT180, CCROT270, CCROT0_FLIPVERTICAL, CCROT0_FLIPHORIZONTAL, CCROT90_FLIPVERTICAL,
    CCROT90_FLIPHORIZONTAL
}
