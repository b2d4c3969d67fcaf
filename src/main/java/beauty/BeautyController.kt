/*
 * Contract for changing beauty and makeup settings one parameter at a time or by swapping the
 * whole model, with getBeautyModel exposing the current state.
 */
package beauty

import com.obrovan.base.camera.processor.beauty.BeautyModel
import com.obrovan.base.camera.processor.beauty.MakeupModel

import java.util.HashMap

interface BeautyController {

    fun setCheekThin(value: Double)

    fun setEnableBeauty(value: Boolean)

    fun setSmilesFolds(value: Double)

    fun setFilterName(value: String)

    fun setLightEye(value: Double)

    fun setDeformNose(value: Double)

    fun getBeautyModel(): BeautyModel

    /**
     * The save flag defaults to true, so callers that omit it persist the replacement; pass false
     * to apply a model without storing it.
     */
    fun setBeautyModel(beautyModel: BeautyModel,save: Boolean = true)

    fun setRemovePouch(value: Double)

    fun setEnableMakeUp(value: Boolean)

    fun setSharpen(value: Double)

    fun setWhiteTooth(value: Double)

    fun setColorLevel(value: Double)

    fun setChinLevel(value: Double)

    fun setHairLine(value: Double)


    fun setDeformZoomMouth(value: Double)

    fun setMakeupMap(hashMap: HashMap<String, MakeupModel>)

    fun setEyeEnlargingLevel(value: Double)

    fun setBlurLevel(value: Double)
}
