/*
 * Carries a member count, a limit, the invite and remove permissions and the member list for a
 * Compose UI, with equals and hashCode over all five fields.
 */
package family

import androidx.compose.runtime.Immutable

@Immutable
class FamilyMemberInfo(
    val count: Int,
    val limit: Int,
    val canInviteMember: Boolean,
    val canRemoveMember: Boolean,
    var list: List<FamilyMember>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyMemberInfo) return false

        if (count != other.count) return false
        if (limit != other.limit) return false
        if (canInviteMember != other.canInviteMember) return false
        if (canRemoveMember != other.canRemoveMember) return false
        // List equality compares element by element, using FamilyMember's data-class equality.
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + limit.hashCode()
        result = 31 * result + canInviteMember.hashCode()
        result = 31 * result + canRemoveMember.hashCode()
        result = 31 * result + list.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamilyMemberInfo(count=$count, limit=$limit, canInviteMember=$canInviteMember, canRemoveMember=$canRemoveMember, list=$list)"
    }

}
