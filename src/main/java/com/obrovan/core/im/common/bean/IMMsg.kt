package com.obrovan.core.im.common.bean

/**
 * Kinds of IM message the app handles.
 */
object IMMsg {
    enum class Type {
        TEXT,
        IMAGE,
        CUSTOM
    }
}
