/*
 * Encrypts configured fields of selected API requests before they are sent. intercept proceeds
 * only if the encoded path is listed in supportApi and the key and iv are non-blank; otherwise it
 * forwards the request untouched. encryptRequest then rebuilds form bodies and query strings,
 * adding a "<name>_encrypted" copy of each configured field. The plain field is kept only when
 * enablePlainTextField is set. The field encryption config is read from NetworkManager on every
 * lookup, so a changed config applies at the next read.
 */
package app.network3

import android.os.SystemClock
import app.config2.FieldEncryption
import app.network.NetworkLoggerHolder
import app.network.NetworkManager
import app.util2.AesCrypto
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 作用：对指定接口请求中配置的字段进行加密。
 */
class EncryptionInterceptor : Interceptor {
    private val TAG = EncryptionInterceptor::class.java.simpleName

    private fun encrypt(value: String?, key: String, iv: String): String {
        return AesCrypto.encrypt(value, key, iv)
    }

    private fun encryptRequest(
        request: Request,
        key: String,
        iv: String
    ): Request {
        // Only a FormBody is rewritten; other body types are sent as is, though query parameters
        // are still processed below. Example with fields ["phone"] and enablePlainTextField false:
        // phone=123&x=1 becomes phone_encrypted=<cipher>&x=1. With the flag true it becomes
        // phone_encrypted=<cipher>&phone=123&x=1.
        val modifiedBody = if (request.body is FormBody) {
            val builder = FormBody.Builder()
            val oriFormBody = request.body as FormBody
            getFormParameters(oriFormBody).forEach { (name, value) ->
                if (getEncryptConfig().fields.contains(name)) {
                    val encryptedFieldName = "${name}_encrypted"
                    val encryptedValue = encrypt(value, key, iv)
                    // The encrypted copy is added before the plain one, so it takes the original
                    // field's position in the body.
                    addFormField(builder, encryptedFieldName, encryptedValue)
                    NetworkLoggerHolder.logger
                        .verbose(TAG, "intercept :: body : add $encryptedFieldName = $encryptedValue")
                    if (getEncryptConfig().enablePlainTextField) {
                        NetworkLoggerHolder.logger.verbose(TAG, "intercept :: body : add(enc) $name = $value")
                        addFormField(builder, name, value)
                    } else {
                        // Nothing is added here; leaving the plain field out of the new builder is
                        // what removes it.
                        NetworkLoggerHolder.logger
                            .verbose(TAG, "intercept :: body : remove plain text field $encryptedFieldName = $encryptedValue")
                    }
                } else {
                    NetworkLoggerHolder.logger.verbose(TAG, "intercept :: body : add $name = $value")
                    addFormField(builder, name, value)
                }
            }
            builder.build()
        } else {
            NetworkLoggerHolder.logger.debug(TAG, "intercept :: skipped none form body")
            request.body
        }

        val oriQueryUrl = request.url
        val builder = oriQueryUrl.newBuilder()
        val encryptFields = getEncryptConfig().fields
        // Query handling runs for every configured name whatever the body type, and does nothing
        // for names absent from the URL.
        encryptFields.forEach { name ->
            oriQueryUrl.queryParameterValues(name).filterNotNull().forEach { value ->
                val encryptedFieldName = "${name}_encrypted"
                // Values from a bare "?name" parameter are null and were filtered out above, so
                // they get no encrypted copy.
                val encryptedValue = encrypt(value, key, iv)
                NetworkLoggerHolder.logger.verbose(TAG, "intercept :: query : add $encryptedFieldName = $encryptedValue")
                builder.apply {
                    // addQueryParameter appends, so encrypted parameters end up after the original
                    // ones in the query string.
                    addQueryParameter(encryptedFieldName, encryptedValue)
                    if (!getEncryptConfig().enablePlainTextField) {
                        // Drops every plain copy of a repeated name; each of its values was
                        // encrypted above.
                        removeAllQueryParameters(name)
                        NetworkLoggerHolder.logger
                            .verbose(TAG, "intercept :: query : remove plain text field $encryptedFieldName = $encryptedValue")
                    }
                }
            }
        }
        val modifiedUrl = builder.build()

        val newRequest = request.newBuilder().apply {
            // A request without a body, such as a GET, keeps its method and null body; otherwise
            // the method is kept and only the body is swapped.
            modifiedBody?.let { method(request.method, it) }
            url(modifiedUrl)
        }.build()

        return newRequest
    }

    private fun getEncryptConfig(): FieldEncryption {
        val globalEncrypt = NetworkManager.config.featureConfig.fieldEncryption
        return globalEncrypt
    }

    private fun findFormValue(formBody: FormBody, name: String): String? {
        for (i in 0 until formBody.size) {
            if (formBody.name(i) == name) {
                return formBody.value(i)
            }
        }
        return null
    }

    private fun getFormParameters(formBody: FormBody): List<Pair<String, String>> =
        (0 until formBody.size).map { Pair(formBody.name(it), formBody.value(it) ?: "") }

    private fun addFormField(builder: FormBody.Builder, name: String, value: String) {
        builder.add(name, value)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val startProcessRequest = SystemClock.elapsedRealtime()
        val rawRequest = chain.request()
        val encrypt = getEncryptConfig()
        val key = encrypt.keyIv.key
        val iv = encrypt.keyIv.iv
        val response: Response
        if (getEncryptConfig().supportApi.contains(rawRequest.url.encodedPath) && key.isNotBlank() && iv.isNotBlank()) {
            val request = encryptRequest(rawRequest, key, iv)
            // The logged cost covers only building the encrypted request, not the network call.
            if (NetworkManager.config.enabled) {
                NetworkLoggerHolder.logger.verbose(
                    TAG,
                    "intercept :: inspect : url = ${rawRequest.url.encodedPath}, uid = ${rawRequest.headers("noncestr")}, cost = ${SystemClock.elapsedRealtime() - startProcessRequest}"
                )
            }
            response = chain.proceed(request)
        } else {
            response = chain.proceed(rawRequest)
        }
        return response
    }
}
