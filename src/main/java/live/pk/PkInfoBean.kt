/*
 * Describes the current user's PK state as a value object: timing, free-gift eligibility,
 * individual ranking and, for group PKs, the two teams. The helper methods derive answers from
 * these fields. pkType, pkRankUrl and pkGroupInfo are vars, so those checks and the hash can
 * change after construction.
 */
package live.pk

class PkInfoBean(
    val isInPk: Boolean, 									// 当前人是否在PK中
    val remainingPkDuration: Long,         // PK剩余时间
    val hasGetFreeGift: Boolean, 					// 是否已经领取过免费礼物
    val freeGiftId: String,            // 免费礼物id
    val freeGiftDuration: Int, 						// pk满多久才能领礼物
    val pkRank: List<PkRankBean>,
    var pkType: String,
    var pkRankUrl: String?,
    var pkGroupInfo: PkGroupInfoBean?
) {
    /**
     * Exact string match on pkType. Any other value, including one with different casing, makes
     * both isGroupPk and isIndividualPk false.
     */
    fun isGroupPk(): Boolean {
        return "group" == pkType
    }

    fun isIndividualPk(): Boolean {
        return "individual" == pkType
    }

    /**
     * Searches only the team's rank list, not contributor. Returns false when the group info, the
     * team or its rank list is null.
     */
    fun isInBlueTeam(choseTarget: String): Boolean {
        return pkGroupInfo?.blueTeam?.rank?.any { it.id == choseTarget } ?: false
    }

    fun isInRedTeam(choseTarget: String): Boolean {
        return pkGroupInfo?.redTeam?.rank?.any { it.id == choseTarget } ?: false
    }

    fun isPkRunning(): Boolean {
        return isInPk
    }

    // 只看 pkRank 中第一个匹配该 id 的成员
    fun isChampionOf(id: String): Boolean {
        return pkRank.firstOrNull { it.id == id }?.isChampion == true
    }

    /**
     * True only when the gift is unclaimed and a positive wait is set. A freeGiftDuration of 0 or
     * below yields false.
     */
    fun canTakeFreeGift(): Boolean {
        return !hasGetFreeGift && freeGiftDuration > 0
    }

    /**
     * Needs both conditions, so isInPk true with remainingPkDuration 0 still returns false.
     */
    fun hasPkTimeLeft(): Boolean {
        return isInPk && remainingPkDuration > 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkInfoBean) return false
        if (isInPk != other.isInPk) return false
        if (remainingPkDuration != other.remainingPkDuration) return false
        if (hasGetFreeGift != other.hasGetFreeGift) return false
        if (freeGiftId != other.freeGiftId) return false
        if (freeGiftDuration != other.freeGiftDuration) return false
        if (pkRank != other.pkRank) return false
        if (pkType != other.pkType) return false
        if (pkRankUrl != other.pkRankUrl) return false
        if (pkGroupInfo != other.pkGroupInfo) return false
        return true
    }

    /**
     * Folds every field in declaration order with multiplier 31. A null pkRankUrl or pkGroupInfo
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = isInPk.hashCode()
        result = 31 * result + remainingPkDuration.hashCode()
        result = 31 * result + hasGetFreeGift.hashCode()
        result = 31 * result + freeGiftId.hashCode()
        result = 31 * result + freeGiftDuration
        result = 31 * result + pkRank.hashCode()
        result = 31 * result + pkType.hashCode()
        result = 31 * result + (pkRankUrl?.hashCode() ?: 0)
        result = 31 * result + (pkGroupInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PkInfoBean(isInPk=$isInPk, remainingPkDuration=$remainingPkDuration, hasGetFreeGift=$hasGetFreeGift, freeGiftId=$freeGiftId, freeGiftDuration=$freeGiftDuration, pkRank=$pkRank, pkType=$pkType, pkRankUrl=$pkRankUrl, pkGroupInfo=$pkGroupInfo)"
    }
}
