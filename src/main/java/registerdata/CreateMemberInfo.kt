package registerdata

/** What create_member answers: the sign-in token (code), the new member's id and the IM token. */
data class CreateMemberInfo(
    val code: String?,
    val memberId: String?,
    val imToken: String?
)
