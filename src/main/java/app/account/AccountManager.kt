/*
 * Wraps one shared local credential store. Login saves a credential into it, while logout and
 * removeUser hand their work to it. The uid and token are read fresh from the store on each
 * access, so they always reflect its current contents.
 */
package app.account

import account.session.LocalCredentialStore
import app.log4.LogFacade
import com.obrovan.core.account.bean.Credential
import text.isNullOrEmpty

object AccountManager {

    private val TAG = AccountManager::class.java.simpleName

    val logger = LogFacade.forTag("core-account")

    private val repository = LocalCredentialStore()

    fun getRepository() = repository

    val uid: String
        get() = repository.getUserId()


    val token: String
        get() = repository.getUserToken()


    /**
     * Both getters query the store again on every call, and the result is true only when neither
     * the user id nor the token is empty.
     */
    fun isLoggedIn(): Boolean = !uid.isNullOrEmpty() && !token.isNullOrEmpty()

    /**
     * Logs the silence flag and then returns whatever saveCredential returns, passing silence
     * through unchanged.
     */
    fun login(credential: Credential, silence: Boolean)  = run {
        logger.v(TAG, "login :: silence = $silence")
        return@run repository.saveCredential(credential, silence)
    }

    fun logout(silence: Boolean = false) {
        logger.v(TAG, "logout :: silence = $silence")
        return repository.logout(silence)
    }

    fun removeUser(uid: String) {
        repository.postUid(uid)
    }
}
