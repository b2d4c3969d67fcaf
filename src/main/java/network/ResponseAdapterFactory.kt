/*
 * Tells Retrofit how to adapt service methods declared to return AwaitableResponse<X>: the body is
 * parsed as MlResponseBaseBean parameterized with X. Other parameterized return types get null, so
 * another factory can handle them.
 */
package network

import com.obrovan.base.mltechnet.MlResponseBaseBean
import reflection.GenericTypes.parameterize
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        // A raw, non-generic return type fails here with IllegalStateException instead of
        // returning null.
        check(returnType is ParameterizedType)

        val observableType: Type = getParameterUpperBound(0, returnType)

        val rawObservableType: Class<*> = getRawType(returnType)
        if (rawObservableType == AwaitableResponse::class.java) {
            val wrapperType = parameterize(
                MlResponseBaseBean::class.java,
                observableType
            )
            return ResponseBodyAdapter<Any?>(wrapperType)
        }

        return null
    }
}
