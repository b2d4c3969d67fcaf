/*
 * Pairs a member with a contribution total and a rank for a ranking list. Hand-written equals and
 * hashCode cover all three fields, and a DiffUtil callback uses them.
 */
package family

import androidx.recyclerview.widget.DiffUtil
import com.obrovan.data.member_info.bean.MemberBean

class FamilyMemberContribution(val member: MemberBean, val contribution: Long, val rank: Int) {

    companion object {
        val itemCallback = object : DiffUtil.ItemCallback<FamilyMemberContribution>() {
            override fun areContentsTheSame(oldItem: FamilyMemberContribution, newItem: FamilyMemberContribution): Boolean {
                // Uses the equals below, so a change in member, contribution or rank marks the row
                // as changed.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: FamilyMemberContribution, newItem: FamilyMemberContribution): Boolean {
                // A null or blank id in the old item never matches, so such rows are treated as
                // removed and inserted rather than updated; otherwise rows match by member id.
                return !oldItem.member.id.isNullOrBlank() && oldItem.member.id == newItem.member.id
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyMemberContribution) return false

        if (member != other.member) return false
        if (contribution != other.contribution) return false
        if (rank != other.rank) return false

        return true
    }

    override fun hashCode(): Int {
        var result = member.hashCode()
        // Folds each field in with multiplier 31 and covers the same fields that equals compares,
        // so equal objects hash equally.
        result = 31 * result + contribution.hashCode()
        result = 31 * result + rank.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamilyMemberContribution(member=$member, contribution=$contribution, rank=$rank)"
    }


}
