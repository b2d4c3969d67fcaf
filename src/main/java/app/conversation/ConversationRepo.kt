/*
 * Declares two suspending fetches: one paged by page number, one taking a token plus code.
 */
package app.conversation

import app.login4.LoginEmailCaptchaResult
import login.LoginAuthResult

interface ConversationRepo {
    suspend fun fetchFootprints(nonceToken: String, pageNumber: Int): LoginEmailCaptchaResult

    suspend fun fetchConversationDetail(emailToken: String, verifyCode: String): LoginAuthResult
}
