/*
 * Describes an MP4 effect. Its text form shows resourceUrl as path when it is non-blank, and
 * otherwise shows resourceName.
 */
package effect

class Mp4EffectRes : BaseEffectRes() {
    var filePath: String? = null
    var enabled = true
    var speed = 1f

    override fun toString(): String {
        return if (!resourceUrl.isNullOrBlank()) {
            "Mp4EffectRes(path=$resourceUrl)"
        } else {
            "Mp4EffectRes(url=$resourceName)"
        }
    }
}
