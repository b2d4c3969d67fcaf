/*
 * Gson type token that keeps the full ResponseWrapper<AuthorizationBean> type, so a parser can
 * rebuild the nested bean rather than a plain map.
 */
package com.obrovan.base.network.service.auth

import com.google.gson.reflect.TypeToken
import com.obrovan.base.network.legacy.auth.bean.AuthorizationBean
import com.obrovan.base.network.legacy.bean.ResponseWrapper

class AuthorizationResponseTypeToken :
    TypeToken<ResponseWrapper<AuthorizationBean>>()
