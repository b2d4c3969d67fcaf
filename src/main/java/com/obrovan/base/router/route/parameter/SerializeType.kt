package com.obrovan.base.router.route.parameter

/**
 * How a route parameter is written into the Intent; AUTO lets Parameter pick from the value.
 */
enum class SerializeType {
    AUTO,
    PRIMITIVE,
    JSON,
    SERIALIZABLE,
    PARCELABLE,
    PARCELABLE_LIST
}
