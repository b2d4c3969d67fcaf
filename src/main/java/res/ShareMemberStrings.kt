/*
 * Pairs a description with a send label for two share cases, asking for a gift and inviting a
 * guard, each kept as a static string id.
 */
package res

import com.melnetia.jalralio.R

/** Resource ids read through ShareMemberStrings (their resources: res/values/room-share.xml). */
object ShareMemberStrings {
    @JvmField val askForGiftDesc: Int = R.string.share_ask_for_gift_desc
    @JvmField val askForGiftSend: Int = R.string.share_ask_for_gift_send
    @JvmField val inviteGuardDesc: Int = R.string.share_invite_guard_desc
    @JvmField val inviteGuardSend: Int = R.string.share_invite_guard_send
}
