/*
 * Pairs the red and blue team records of a group PK, with value equality so two snapshots compare
 * equal only when each team's fields match its counterpart.
 */
package live.pk

class PkGroupInfoBean(
    val redTeam: PkTeamInfoBean,
    val blueTeam: PkTeamInfoBean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkGroupInfoBean) return false

        if (redTeam != other.redTeam) return false
        if (blueTeam != other.blueTeam) return false

        return true
    }

    override fun hashCode(): Int {
        var result = redTeam.hashCode()
        result = 31 * result + blueTeam.hashCode()
        return result
    }

    override fun toString(): String {
        return "PkGroupInfoBean(redTeam=$redTeam, blueTeam=$blueTeam)"
    }
}
