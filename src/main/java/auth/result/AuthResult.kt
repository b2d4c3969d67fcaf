/*
 * Sealed result of a sign-in step: a user session, an id token with optional extra, or an id with
 * an auth code; callers branch on the subclass.
 */
package auth.result

sealed class AuthResult {

    /**
     * 普通登录
     */
    class UserSession(
        val userId: String,
        val token: String,
        val nickname: String,
    ) : AuthResult()

    /**
     * idToken统一处理
     * extra代表中间态，一般用于标识场景，如登录或绑定
     */
    class IdTokenAuth(
        val idToken: String,
        val extra: String?,
    ) : AuthResult()

    class AuthCodeAuth(
        val id: String,
        val authCode: String,
    ) : AuthResult()

}
