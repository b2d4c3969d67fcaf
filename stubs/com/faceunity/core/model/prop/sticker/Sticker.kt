// Stand-in for FaceUnity's sticker prop (the FaceUnity beauty SDK is not served).
package com.faceunity.core.model.prop.sticker

import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.model.prop.Prop

class Sticker(bundle: FUBundleData) : Prop(bundle)
