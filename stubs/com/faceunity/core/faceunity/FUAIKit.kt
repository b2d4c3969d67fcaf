// Stand-in for FaceUnity's AI kit (the FaceUnity beauty SDK is not served): keeps which AI bundles were loaded
// (a bundle loads when its file exists) and the face settings; tracks no face.
package com.faceunity.core.faceunity

import com.faceunity.core.enumeration.FUAITypeEnum
import java.io.File

class FUAIKit private constructor() {
    private val loaded = HashSet<FUAITypeEnum>()
    var faceLandmarkQuality = 0
        private set
    var maxFaces = 1
        private set

    fun faceProcessorSetFaceLandmarkQuality(quality: Int) { faceLandmarkQuality = quality }

    fun setMaxFaces(count: Int) { maxFaces = count }

    fun isAIProcessorLoaded(type: FUAITypeEnum): Boolean = type in loaded

    fun loadAIProcessor(path: String, type: FUAITypeEnum) {
        if (File(path).exists()) loaded.add(type)
    }

    fun releaseAllAIProcessor() = loaded.clear()

    companion object {
        private val instance = FUAIKit()
        @JvmStatic fun getInstance() = instance
    }
}
