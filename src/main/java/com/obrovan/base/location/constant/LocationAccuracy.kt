/*
 * Four location accuracy modes: automatic, GPS, network or last known.
 */
package com.obrovan.base.location.constant

/**
 * 定位精度
 */
enum class LocationAccuracy {
    AUTO,
    GPS,
    NETWORK,
    LAST_KNOWN;
}
