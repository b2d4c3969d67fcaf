/*
 * Gson type token that captures the ResponseWrapper<Any> generic type at runtime.
 */
package com.obrovan.base.network.legacy.call

import com.google.gson.reflect.TypeToken
import com.obrovan.base.network.legacy.bean.ResponseWrapper

internal class ObjectResponseTypeToken : TypeToken<ResponseWrapper<Any>>()
