package network

import okhttp3.ResponseBody
import retrofit2.Response
import java.util.concurrent.atomic.AtomicBoolean

class ApiResponse<T>(
    val httpCode: Int,
    val code: Int,
    val error: String?,
    val data: T?,
    val rawBody: String,
    val rawResponse: Response<ResponseBody>? = null,
) {

    private val consumed = AtomicBoolean(false)

    /**
     * Needs both a 2xx HTTP status and body code 0, so 200 with code 5 is not a success.
     */
    val isSuccess: Boolean
        get() = httpCode in 200..299 && code == 0

    val isSuccessful: Boolean
        get() = isSuccess

    val isOk: Boolean
        get() = isSuccess

    /** [isSuccess] for callers that read it in call form. */
    @JvmName("isSuccessCall")
    fun isSuccess(): Boolean = isSuccess

    /** [data] for callers that read it in call form. */
    @JvmName("dataCall")
    fun data(): T? = data

    /** [isSuccessful] for callers that read it in call form. */
    @JvmName("isSuccessfulCall")
    fun isSuccessful(): Boolean = isSuccessful

    /** [body] for callers that read it in call form. */
    @JvmName("bodyCall")
    fun body(): T? = body

    /** The parsed data, as callers read it. */
    val result: T?
        get() = data

    val body: T?
        get() = data

    /** The server's error text, as callers read it. */
    val message: String?
        get() = error

    operator fun component1(): Boolean = isSuccess

    operator fun component2(): T? = data

    fun markConsumed() {
        consumed.getAndSet(true)
    }

    override fun toString(): String {
        return "{ httpCode: $httpCode, code: $code, error: $error, hasData: ${data?.javaClass?.simpleName ?: "null"}, errorBody = $rawBody }"
    }
}
