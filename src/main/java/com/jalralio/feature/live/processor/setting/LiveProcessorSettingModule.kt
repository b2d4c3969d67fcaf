/*
 * Holds one shared Config that the live processor setting code reads. getDefaultBeautyModel
 * returns its beauty model, and getProcessorType maps a room type to a processor name through its
 * lambda. configure edits that same instance in place, so later reads see the change.
 */
package com.jalralio.feature.live.processor.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obrovan.base.camera.processor.beauty.BeautyModel
import com.obrovan.i18n.xml.XmlStringResourceProcessor

object LiveProcessorSettingModule : AppCompatActivity() {

    /**
     * Unless configure replaces processorType, every room type maps to "faceunity", and
     * defaultBeautyModel stays null.
     */
    data class Config(
        var debug: Boolean = false,
        var defaultBeautyModel: BeautyModel? = null,
        var processorType: (String) -> String = { "faceunity" }
    )

    val defaultConfig = Config()

    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    fun getDefaultBeautyModel(): BeautyModel? = defaultConfig.defaultBeautyModel

    fun getProcessorType(roomType: String): String {
        return defaultConfig.processorType.invoke(roomType)
    }

    fun configure(init: Config.() -> Unit) {
        defaultConfig.init()
    }
}
