/*
 * Builds a group from MixGroupData by copying its id and wrapping each frame, in order, as a
 * MixItem tagged with its position.
 */
package app.brivenor

import app.animconfig.BriveNorConfig

class MixGroup(data: BriveNorConfig.MixGroupData) {
    var id: Int
    val items: ArrayList<MixItem>

    init {
        id = data.id()
        items = ArrayList()
        val n = data.frames().size
        var i = 0
        while (i < n) {
            items.add(MixItem(i, data.frames()[i]))
            ++i
        }
    }
}
