/*
 * Builds serializable picker options. The companion factories create a count or crop options
 * instance, run the caller's lambda on it as receiver to set its fields, and return it. Crop
 * options carry a CropConfig data class whose defaults apply when the caller sets nothing.
 */
package app.crop

import java.io.Serializable

/**
 * 选项配置
 */
open class PickerOptions : Serializable {
    /**
     * 类型
     */
    var type = 0
    var enabled = true

    companion object {
        fun countPicker(init: CountPickerOptions.() -> Unit): CountPickerOptions {
            val options = CountPickerOptions()
            options.init()
            return options
        }

        fun cropPicker(init: CropPickerOptions.() -> Unit): CropPickerOptions {
            val options = CropPickerOptions()
            options.init()
            return options
        }

        /**
         * Forwards to cropPicker, so it yields the same CropPickerOptions type.
         */
        fun PickOnlyRequest(init: CropPickerOptions.() -> Unit): CropPickerOptions = cropPicker(init)
    }

    /**
     * 数量选择器
     */
    class CountPickerOptions : PickerOptions() {
        var count = 1
    }

    /**
     * 裁切照片选择器
     */
    class CropPickerOptions : PickerOptions() {
        var multiple = false
        /**
         * Defaults to png output, quality 80, a 1:1 aspect and 800 by 800 limits unless the init
         * lambda replaces it.
         */
        var cropConfig = CropConfig()
    }

    /**
     * 裁切配置
     */
    data class CropConfig(
        /**
         * 输出格式
         */
        val format: String = "png",
        /**
         * 质量
         */
        val quality: Int = 80,
        /**
         * 裁切宽高比
         */
        val aspect: Float = 1.0f,
        /**
         * 最大宽度
         */
        val maxWidth: Int = 800,
        /**
         * 最大高度
         */
        var maxHeight: Int = 800,
        /**
         * 最大文件尺寸
         */
        var maxFileSize: Int = 3000,
        /**
         * 允许旋转
         */
        var enableRotate: Boolean = false,
        /**
         * 允许缩放
         */
        var enableScale: Boolean = true
    ) : Serializable
}
