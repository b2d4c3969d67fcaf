/*
 * Callback through which a beauty controller pushes each updated model.
 */
package beauty

import com.obrovan.base.camera.processor.beauty.BeautyModel

interface BeautyChangeListener {
    fun onBeautyModelChanged(model: BeautyModel)
}
