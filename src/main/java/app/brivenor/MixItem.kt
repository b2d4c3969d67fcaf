/*
 * Copies one frame's text, start and end resources, and its position in the group into mutable
 * fields.
 */
package app.brivenor

import app.animconfig.BriveNorConfig
import app.animresource.MixResource

class MixItem(index: Int, d: BriveNorConfig.MixFrameData) {
    var text: String
    var index: Int
    var startValue: MixResource
    var endValue: MixResource

    init {
        // text() is turned into a String with toString().
        text = d.text().toString()
        this.index = index
        this.startValue = d.startValue()
        this.endValue = d.endValue()
    }
}
