package com.obrovan.core.liveroom.ui.mirator.repo.bean

/**
 * The images of one relation line between two audio seats: the line and its text when the relation is complete,
 * and when it is not, then the relation's label. A config with only a label has no images.
 */
data class RelationshipImgConfig(
    val relationCompleteLeftLine: Int?,
    val relationCompleteText: Int?,
    val relationIncompleteLeftLine: Int?,
    val relationIncompleteText: Int?,
    val label: String,
) {
    constructor(label: String) : this(null, null, null, null, label)
}
