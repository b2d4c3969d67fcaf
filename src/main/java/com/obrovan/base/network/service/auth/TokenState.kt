/*
 * Closed set of results for obtaining a token: a fresh token, a cached token, a forbidden state, a
 * server or HTTP error, or a thrown exception. Each case carries its own data and a readable
 * toString.
 */
package com.obrovan.base.network.service.auth

import android.util.Log

sealed class TokenState {
    class Success(val token: String) : TokenState() {
        override fun toString(): String {
            return "TokenState.Success(token=$token)"
        }
    }

    class Cache(val token: String) : TokenState() {
        override fun toString(): String {
            return "TokenState.Cache(token=$token)"
        }
    }

    object Forbidden : TokenState() {
        override fun toString(): String {
            return "TokenState.Forbidden()"
        }
    }

    /**
     * code is the server's result code and httpCode is the HTTP status, kept apart so callers can
     * tell them apart.
     */
    class Error(val code: Int, val httpCode: Int, val error: String) : TokenState() {
        override fun toString(): String {
            return "TokenState.Error(code=$code, httpCode=$httpCode, error=$error)"
        }
    }

    /**
     * Prints the whole stack trace rather than just the message.
     */
    class Exception(val throwable: Throwable) : TokenState() {
        override fun toString(): String {
            return "TokenState.Exception(${Log.getStackTraceString(throwable)})"
        }
    }
}
