/*
 * Holds one team's totals and member lists in a group PK. Every property has a default, so an
 * empty team can be built with no arguments.
 */
package live.pk

class PkTeamInfoBean(
    var memberCount: Int = 0, //团战队人数
    var pkScore: Long = 0, //团战队pk分数
    var rank: List<PkRankBean>? = null, //团战队排名
    var contributor: List<PkRankBean>? = null //团战队贡献者
) {
    /**
     * A null list and an empty list differ: rank = null does not equal rank = emptyList().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkTeamInfoBean) return false

        if (memberCount != other.memberCount) return false
        if (pkScore != other.pkScore) return false
        if (rank != other.rank) return false
        if (contributor != other.contributor) return false

        return true
    }

    /**
     * Null lists hash to 0, matching how equals treats them separately from empty lists.
     */
    override fun hashCode(): Int {
        var result = memberCount.hashCode()
        result = 31 * result + pkScore.hashCode()
        result = 31 * result + (rank?.hashCode() ?: 0)
        result = 31 * result + (contributor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PkTeamInfoBean(memberCount=$memberCount, pkScore=$pkScore, rank=$rank, contributor=$contributor)"
    }
}
