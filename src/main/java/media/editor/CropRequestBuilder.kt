package media.editor

import com.obrovan.core.uikit.component.ImageFormats
import com.obrovan.core.uikit.component.SizeUnit

/**
 * @param input 输入Url
 * @param output 输出Url
 */
class CropRequestBuilder(
    private val input: String,
    private val output: String
) {
    /** 强制比例*/
    var aspect = 0f

    /** 最大文件大小*/
    private var maxFileSize: Long = 0

    /** 是否允许旋转 */
    private var enableRotate = false

    /** 是否允许缩放*/
    private var enableScale = false

    /**最大宽*/
    private var maxWidth = 0

    /**最大高*/
    private var maxHeight = 0

    /**文件格式*/
    var format: ImageFormats = ImageFormats.PNG

    /**文件质量*/
    var quality: Int = 100


    /**
     * Options never set keep the defaults: aspect 0, size limits 0, PNG, quality 100, and rotate
     * and scale off. Format is stored as its format string.
     */
    fun build(): CropRequest {
        return CropRequest(
            inputUri = input,
            outputUri = output,
            format = format.format,
            quality = quality,
            aspect = aspect,
            maxWidth = maxWidth,
            maxHeight = maxHeight,
            maxFileSize = maxFileSize,
            enableRotate = enableRotate,
            enableScale = enableScale
        )
    }

    /**
     * @param enableRotate 是否允许旋转
     * @param enableScale 是否允许缩放
     */
    fun setRotateScale(enableRotate: Boolean, enableScale: Boolean) {
        this.enableRotate = enableRotate
        this.enableScale = enableScale
    }

    /**
     * 设置最大文件大小
     * @param value 值
     * @param unit 单位
     */
    fun setMaxFileSize(value: Int, unit: SizeUnit) {
        // value is widened to Long before multiplying, so large sizes don't overflow Int. For
        // example, 2 with a unit size of 1024 gives 2048.
        this.maxFileSize = value.toLong() * unit.size
    }

    /**
     * 设置最大宽高
     * @param width 宽度
     * @param height 高度
     */
    fun setMaxSize(width: Int, height: Int) {
        this.maxWidth = width
        this.maxHeight = height
    }
}
