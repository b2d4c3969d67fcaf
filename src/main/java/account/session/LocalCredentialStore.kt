/*
 * Keeps the signed-in user's credential, token and id in the primary store and announces login,
 * logout and uid changes on the event bus. saveCredential writes the credential as JSON and caches
 * it in memory. Only when authId and uid are both non-blank does it also store the token and id
 * and post a login event. getCredential returns the cached object or parses the stored JSON;
 * logout removes all three keys, clears the cache and posts a status event.
 */
package account.session

import app.account.AccountLog
import app.account.AccountManager
import app.account2.AccountLoginEvent
import app.account2.AccountStatusEvent
import app.account2.UidEvent
import app.base.EventBusUtil
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.account.bean.Credential
import storage.StorageManager

class LocalCredentialStore {

    private val tag = LocalCredentialStore::class.java.simpleName
    /**
     * Filled lazily by getCredential, set by saveCredential and reset to null in logout.
     */
    private var credential: Credential? = null

    /**
     * Reads the store on each call and returns "" when no token is saved; getUserId works the same
     * way.
     */
    fun getUserToken(): String {
        return StorageManager.getPrimaryStore().getString("pre_local_user_token")
            ?: ""
    }

    fun getCredential(): Credential? {
        if (credential == null) {
            // A missing key is passed on as an empty string; a parse failure is logged and leaves
            // the cache null, so the next call reads the store again.
            credential = try {
                val credentialStr =
                    StorageManager.getPrimaryStore().getString("pre_local_credential")
                JsonUtil.fromJson(credentialStr ?: "", Credential::class.java)
            } catch (ex: Exception) {
                AccountLog.logger.e(tag, "getCredential :: ${ex.message}")
                null
            }
        }
        return credential
    }

    fun getUserId(): String {
        return StorageManager.getPrimaryStore().getString("pre_local_user_id") ?: ""
    }

    fun saveCredential(credential: Credential, isRegister: Boolean): Boolean {
        val credentialStr = JsonUtil.toJson(credential)
        AccountLog.logger.v(tag, "login :: credential uid = ${credential.uid}")
        StorageManager.getPrimaryStore().putString("pre_local_credential", credentialStr)
        this.credential = credential
        // By this point the JSON and the in-memory cache are already replaced, so an incomplete
        // credential stays readable through getCredential while the token and id keep their
        // earlier values and false is returned.
        if (credential.authId.isNullOrBlank()
            || credential.uid.isNullOrBlank()
        ) {
            AccountManager.logger.e(
                tag,
                "login :: saved login info : uid = ${credential.uid}"
            )
            return false
        }
        StorageManager.getPrimaryStore().putString("pre_local_user_token", credential.authId)
        StorageManager.getPrimaryStore().putString("pre_local_user_id", credential.uid)
        EventBusUtil.post(
            AccountLoginEvent(
                credential.uid, credential.authId, credential.imToken ?: "", isRegister
            )
        )
        AccountManager.logger.i(
            tag,
            "login :: saved login info : uid = ${credential.uid}"
        )
        return true
    }

    fun logout(isLoggedIn: Boolean) {
        AccountLog.logger.i(tag, "logout :: clear current user data")
        // The base URL is read before the keys are cleared and is sent with the isLoggedIn flag in
        // the status event.
        val oldServerHost = ApiService.getBaseUrl()
        StorageManager.getPrimaryStore().remove("pre_local_credential")
        StorageManager.getPrimaryStore().remove("pre_local_user_token")
        StorageManager.getPrimaryStore().remove("pre_local_user_id")
        credential = null
        EventBusUtil.post(AccountStatusEvent(oldServerHost, isLoggedIn))
    }

    fun postUid(uid: String) {
        EventBusUtil.post(UidEvent(uid))
    }
}
