// Stand-in for FaceUnity's bundle reference (the FaceUnity beauty SDK is not served).
package com.faceunity.core.entity

data class FUBundleData(val path: String, val name: String = path.substringAfterLast('/'))
