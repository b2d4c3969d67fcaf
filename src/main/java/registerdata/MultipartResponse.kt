package registerdata

/** The outcome of the register form submit; data is null on failure or when the reply has none. */
data class MultipartResponse(
    val isSuccess: Boolean,
    val message: String?,
    val data: CreateMemberInfo?
)
