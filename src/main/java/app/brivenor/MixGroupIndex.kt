/*
 * Indexes MixGroups by group id in a SparseArray, building one group for each config entry; a
 * later group with a duplicate id replaces the earlier one.
 */
package app.brivenor

import app.animconfig.BriveNorConfig
import android.util.SparseArray

class MixGroupIndex(datas: List<BriveNorConfig.MixGroupData>) {
    val itemsById: SparseArray<MixGroup>
    init {
        itemsById = SparseArray()
        for (c in datas) {
            val group = MixGroup(c)
            itemsById.put(group.id, group)
        }
    }
}
