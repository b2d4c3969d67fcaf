/*
 * Value holder for a friend seat relation: an audio flag plus member and target name/number pairs,
 * with equality, hashing and text over all three fields.
 */
package live

import tuple.Pair2

/**
 * 好友麦位关系
 * @param audio 是否为语音
 * @param memberPair 成员方
 * @param targetPair 目标方
 */
class LiveFriendMicBean(val audio: Boolean, val memberPair: Pair2<String, Int>, val targetPair: Pair2<String, Int>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveFriendMicBean) return false
        if (audio != other.audio) return false
        if (memberPair != other.memberPair) return false
        if (targetPair != other.targetPair) return false
        return true
    }

    override fun hashCode(): Int {
        // Unlike FriendMicPair, order matters here. Swapping memberPair and targetPair gives an
        // unequal object, and usually a different hash.
        return (audio.hashCode() * 31 + memberPair.hashCode()) * 31 + targetPair.hashCode()
    }

    override fun toString(): String {
        return "LiveFriendMicBean(audio=$audio, memberPair=$memberPair, targetPair=$targetPair)"
    }


}
