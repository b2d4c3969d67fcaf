/*
 * Joins a member's nickname, decoded id and mic type with slashes, for a one-line summary.
 */
package live.repo

import com.obrovan.data.live.datasource.server.response.RoomMemberBean
import app.core2.decodeText

internal val MemberSummaryFormatterB = { m: RoomMemberBean ->
    "${m.nickname}/${m.id?.decodeText()}/${m.mic_type}"
}
