package com.cynovo.jalralio.data.relation.constant

/**
 * The relation between the signed-in member and another, as the backend's relation_type names it.
 */
enum class RelationType(val value: String) {
    NONE("none"),
    FOLLOW("follow"),
    FOLLOWED("followed"),
    FRIEND("friend"),
    BLACKED("blacked"),
    BE_BLACKED("be_blacked"),
    BLACK_EACH_OTHER("black_each_other");

    companion object {
        /** The type whose value (or name) is [value], case ignored; null when none is. */
        @JvmStatic
        fun fromValue(value: String): RelationType? =
            entries.firstOrNull { it.value.equals(value, true) || it.name.equals(value, true) }
    }
}
