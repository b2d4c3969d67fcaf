/*
 * The NO, APPLY and WAIT friend types count as pending; every other type does not.
 */
package app.relation

import com.cynovo.jalralio.data.relation.constant.FriendType

fun FriendType.isPendingType(): Boolean {
    return this == FriendType.NO || this == FriendType.APPLY || this == FriendType.WAIT
}
