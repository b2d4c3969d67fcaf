/*
 * Implements the repository by forwarding each call unchanged to the injected data source, adding
 * no caching, mapping or error handling, so results and exceptions come straight from it.
 */
package app.conversation

import app.login4.LoginEmailCaptchaResult
import login.LoginAuthResult
import login.datasource.LoginEmailDataSource

class ConversationRepoImpl(
    private val dataSource: LoginEmailDataSource
) : ConversationRepo {

    override suspend fun fetchFootprints(
        nonceToken: String,
        pageNumber: Int
    ): LoginEmailCaptchaResult {
        return dataSource.sendEmailVerifyCode(nonceToken, pageNumber)
    }

    override suspend fun fetchConversationDetail(
        emailToken: String,
        verifyCode: String
    ): LoginAuthResult {
        return dataSource.emailAuth(emailToken, verifyCode)
    }
}
