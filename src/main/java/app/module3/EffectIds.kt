/*
 * Exposes view ids as @JvmField properties of a Kotlin object, so Java code reads them as plain
 * static fields with no getter call. Each value is copied from R.id when the object is first used
 * and never changes after that.
 */
package app.module3

import com.melnetia.jalralio.R

/** Resource ids read through EffectIds (their resources: res/values/shared-base.xml, res/layout). */
object EffectIds {
    @JvmField val relationEffectPlayer: Int = R.id.relationEffectPlayer
    @JvmField val micEffectPlayer: Int = R.id.micEffectPlayer
    @JvmField val relationContainer: Int = R.id.relationContainer
    @JvmField val footprint: Int = R.id.footprint
    @JvmField val effectQueuePlayer: Int = R.id.effectQueuePlayer
    @JvmField val giftPlayer: Int = R.id.giftPlayer
    /**
     * This is the same R.id.recyclerView that MineSignInBinding looks up; one resource id can
     * serve several layouts.
     */
    @JvmField val recyclerView: Int = R.id.recyclerView
    @JvmField val contentLayout: Int = R.id.contentLayout
    @JvmField val emptyLayout: Int = R.id.emptyLayout
    @JvmField val topEffect: Int = R.id.topEffect
    @JvmField val bottomEffect: Int = R.id.bottomEffect
    @JvmField val leftEffect: Int = R.id.leftEffect
    @JvmField val rightEffect: Int = R.id.rightEffect
    @JvmField val avatarView: Int = R.id.avatarView
    @JvmField val stateLayout: Int = R.id.stateLayout
    @JvmField val iconA: Int = R.id.iconA
    @JvmField val iconB: Int = R.id.iconB
    @JvmField val iconC: Int = R.id.iconC
    @JvmField val bottomBar: Int = R.id.bottomBar
    @JvmField val svgImage: Int = R.id.svgImage
    @JvmField val nameText: Int = R.id.nameText
    @JvmField val countText: Int = R.id.countText
    @JvmField val divider: Int = R.id.divider
    @JvmField val rootContainer: Int = R.id.rootContainer
    @JvmField val backgroundImage: Int = R.id.backgroundImage
    // StateItemBindingImpl (res/layout/layout_ids_state_item.xml)
    @JvmField val stateAvatarView: Int = R.id.stateAvatarView
    @JvmField val stateIconC: Int = R.id.stateIconC
    @JvmField val stateRelativeLayout: Int = R.id.stateRelativeLayout
    @JvmField val stateIconB: Int = R.id.stateIconB
    /**
     * The field name stateText differs from its resource name, stateItemStateText; Java callers
     * use the field name.
     */
    @JvmField val stateText: Int = R.id.stateItemStateText
}
