/*
 * Enumerates five cache-mode constants; only names and order are defined here.
 */
package com.obrovan.base.media.imageloader

enum class CacheType {
    AUTO, ALL, DISK, MEM, NONE;
}
