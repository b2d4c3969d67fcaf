/*
 * Base descriptor shared by effect resources: identity, source, playback flags and size, all
 * mutable and starting as null, zero or false until something fills them.
 */
package effect

open class BaseEffectRes {

    /**
     * 当前素材唯一id
     */
    var resourceId: String? = null
    /**
     * 当前素材文件名称
     */
    var resourceName: String? = null
    /**
     * 当前素材的配置key
     */
    var resourceKey: String? = null
    /**
     * 当前素材的原始下载地址
     */
    var resourceUrl: String? = null
    var duration: Long = 0
    /**
     * 是否循环
     */
    var looping: Boolean = false
    var clearOnFinish: Boolean = false

    var width: Int = 0
    var height: Int = 0
}
