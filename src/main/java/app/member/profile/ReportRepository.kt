package app.member.profile

import app.ui.state2.MemberSearchState

interface ReportRepository {
    /**
     * Both arguments are non-null; the call suspends until the state is ready.
     */
    suspend fun getReportInfo(lessonId: String, lessonName: String): MemberSearchState
}
