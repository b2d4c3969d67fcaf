/*
 * Converts an IMAvatarDecorate into one AvatarDecorateUpdate per special_effect_members entry,
 * copying the member id and frame fields, and yields an empty list when that list is null.
 */
package com.obrovan.core.liveroom.repo.bean

fun IMAvatarDecorate.transToAvatarUpdateList(): List<AvatarDecorateUpdate> {
    return special_effect_members?.map {
        AvatarDecorateUpdate().apply {
            memberId = it.id
            effectId = it.avatar_frame?.gift_id
            // For example, gift_id 12 gives "avatar_gift_id_12.svga"; a missing frame, or a null
            // or non-positive id, gives an empty name.
            effectName = if (it.avatar_frame.isGiftIdValid()) "avatar_gift_id_${it.avatar_frame?.gift_id}.svga" else ""
            effectUrl = it.avatar_frame?.dynamic
            effectDefaultUrl = it.avatar_frame?.static
        }
    } ?: emptyList()
}

fun AvatarFrame?.isGiftIdValid(): Boolean {
    return this?.gift_id?.let {
        it > 0
    } ?: false
}
