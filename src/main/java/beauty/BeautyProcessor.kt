/*
 * Holds one mutable beauty model, lets callers change it field by field or replace it whole, and
 * reports every change to a single listener. On construction it restores the model from the
 * primary store when persistence is on; otherwise, or when that yields null, it uses the supplied
 * default, and it notifies the listener at once. Each per-field setter logs, mutates the shared
 * model in place and calls notifyModelChanged, which also saves when persistence is enabled.
 * Replacing the whole model saves according to the caller's flag instead.
 */
package beauty

import com.obrovan.base.camera.processor.beauty.BeautyModel
import com.obrovan.base.camera.processor.beauty.MakeupModel
import com.obrovan.base.util.utils.JsonUtil
import app.media3.MediaProcessorLog.mediaLogger
import storage.StorageManager

import java.util.HashMap

class BeautyProcessor(
    private val persistEnabled: Boolean,
    processorName: String,
    defaultModel: BeautyModel,
    private val listener: BeautyChangeListener
) : BeautyController {

    private val tag: String = BeautyProcessor::class.java.simpleName
    private var beautyModel: BeautyModel
    /**
     * Scoped by processor name so several processors keep separate settings; for example a
     * processor named front stores under frontbeauty_effect_params.
     */
    private val prefKey: String = "${processorName}beauty_effect_params"

    /**
     * Runs after tag and prefKey are initialised, which loadModel and saveModel depend on;
     * declaring those properties below this block would leave them null here. The listener is
     * called before construction finishes.
     */
    init {
        val bm = loadModel()
        beautyModel = bm ?: defaultModel
        notifyModelChanged(beautyModel)
    }

    /**
     * Like every per-field setter below, this changes the model object the listener already holds,
     * so the listener receives the same instance again.
     */
    override fun setCheekThin(value: Double) {
        mediaLogger.v(tag, "setCheekThin :: $value")
        getBeautyModel().cheekThinLevel = value
        notifyModelChanged(getBeautyModel())
    }

    override fun setEnableBeauty(value: Boolean) {
        mediaLogger.v(tag, "enableBeauty :: $value")
        getBeautyModel().enableBeauty = value
        notifyModelChanged(getBeautyModel())
    }

    override fun setSmilesFolds(value: Double) {
        mediaLogger.v(tag, "setSmilesFolds :: $value")
        getBeautyModel().smilesFolds = value
        notifyModelChanged(getBeautyModel())
    }

    override fun setFilterName(value: String) {
        mediaLogger.v(tag, "setFilterName :: $value")
        getBeautyModel().filterName = value
        notifyModelChanged(getBeautyModel())
    }

    override fun setLightEye(value: Double) {
        mediaLogger.v(tag, "setLightEye :: $value")
        getBeautyModel().lightEye = value
        notifyModelChanged(getBeautyModel())
    }

    override fun setDeformNose(value: Double) {
        mediaLogger.v(tag, "setDeformNose :: $value")
        getBeautyModel().deformNose = value
        notifyModelChanged(getBeautyModel())
    }

    /**
     * Returns the live instance; changing its fields directly skips the listener and any save.
     */
    override fun getBeautyModel(): BeautyModel {
        return beautyModel
    }

    /**
     * Saving here depends only on the save argument, not on persistEnabled, so a non-persisting
     * processor still writes to the store when save is true.
     */
    override fun setBeautyModel(beautyModel: BeautyModel,save:Boolean) {
        this.beautyModel = beautyModel
        listener.onBeautyModelChanged(beautyModel)
        if (save){
            saveModel()
        }
    }

    override fun setRemovePouch(value: Double) {
        mediaLogger.v(tag, "setRemovePouch :: $value")
        getBeautyModel().removePouch = value
        notifyModelChanged(getBeautyModel())
    }

    override fun setEnableMakeUp(value: Boolean) {
        mediaLogger.v(tag, "enableMakeUp :: $value")
        getBeautyModel().enableMakeUp = value
        notifyModelChanged(getBeautyModel())
    }

    override fun setSharpen(value: Double) {
        mediaLogger.v(tag, "setSharpen :: $value")
        getBeautyModel().sharpen = value
        notifyModelChanged(getBeautyModel())
    }

    override fun setWhiteTooth(value: Double) {
        mediaLogger.v(tag, "setWhiteTooth :: $value")
        getBeautyModel().whiteTooth = value
        notifyModelChanged(getBeautyModel())
    }

    override fun setColorLevel(value: Double) {
        mediaLogger.v(tag, "enableColorLevel :: $value")
        getBeautyModel().colorLevel = value
        notifyModelChanged(getBeautyModel())
    }

    override fun setChinLevel(value: Double) {
        mediaLogger.v(tag, "setChinLevel :: $value")
        getBeautyModel().chinLevel = value
        notifyModelChanged(getBeautyModel())
    }

    override fun setHairLine(value: Double) {
        mediaLogger.v(tag, "setHairLine :: $value")
        getBeautyModel().hairLine = value
        notifyModelChanged(getBeautyModel())
    }

    override fun setDeformZoomMouth(value: Double) {
        mediaLogger.v(tag, "setDeformZoomMouth :: $value")
        getBeautyModel().deformZoomMouth = value
        notifyModelChanged(getBeautyModel())
    }

    /**
     * The map is stored by reference, so later changes the caller makes to it reach the model
     * without a notification.
     */
    override fun setMakeupMap(hashMap: HashMap<String, MakeupModel>) {
        mediaLogger.v(tag, "setMakeupMap :: $hashMap")
        getBeautyModel().makeupMap = hashMap
        notifyModelChanged(getBeautyModel())
    }

    override fun setEyeEnlargingLevel(value: Double) {
        mediaLogger.v(tag, "setEyeEnlarging :: $value")
        getBeautyModel().eyeEnlargingLevel = value
        notifyModelChanged(getBeautyModel())
    }

    override fun setBlurLevel(value: Double) {
        mediaLogger.v(tag, "enableBlurLevel :: $value")
        getBeautyModel().blurLevel = value
        notifyModelChanged(getBeautyModel())
    }



    fun loadModel(): BeautyModel? {

        // With persistence off nothing is read, so the constructor falls back to the default
        // model.
        val bm: BeautyModel? = if (persistEnabled) {
            mediaLogger.d(
                tag,
                "restoreModel :: mPrefKey = $prefKey , mBeautyModel = ${StorageManager.primaryStore.getString(prefKey)}"
            )
            JsonUtil.fromJson(
                StorageManager.primaryStore.getString(prefKey),
                BeautyModel::class.java
            )
        } else {
            null
        }
        return bm
    }

    fun saveModel() {
        mediaLogger.d(
            tag,
            "saveModel :: mPrefKey = $prefKey , mBeautyModel = ${getBeautyModel()}}"
        )
        // Writes the current model as JSON under prefKey, the form loadModel parses back.
        StorageManager.primaryStore.putString(
            prefKey,
            JsonUtil.toJson(getBeautyModel())
        )
    }

    /**
     * The listener runs before the save, so it has already seen the change if saving throws.
     */
    fun notifyModelChanged(model: BeautyModel) {
        listener.onBeautyModelChanged(model)
        if (persistEnabled) {
            saveModel()
        }
    }
}
