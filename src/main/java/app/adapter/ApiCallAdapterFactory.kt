package app.adapter

import network.ApiCall
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets Retrofit service methods return ApiCall<T>: the call reads the raw body and ApiCall parses
 * the envelope, with T as the type of its data.
 */
class ApiCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != ApiCall::class.java) return null
        check(returnType is ParameterizedType) { "ApiCall needs a type argument, as ApiCall<T>" }
        val dataType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<ResponseBody, ApiCall<Any?>> {
            override fun responseType(): Type = ResponseBody::class.java

            override fun adapt(call: Call<ResponseBody>): ApiCall<Any?> = ApiCall(call, dataType)
        }
    }

    companion object {
        @JvmStatic
        fun create(): ApiCallAdapterFactory = ApiCallAdapterFactory()
    }
}
