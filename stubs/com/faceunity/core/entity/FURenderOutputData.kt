// Stand-in for FaceUnity's render output (the FaceUnity beauty SDK is not served).
package com.faceunity.core.entity

class FURenderOutputData(val texture: FUTexture?, val image: FUImage?) {
    class FUTexture(val texId: Int)
    class FUImage(val buffer: ByteArray?)
}
