/*
 * Camera facing choices, each exposing an integer: FRONT is 0 and BACK is 1.
 */
package com.obrovan.base.camera.camera.constant

enum class MlCameraFacing(private val value: Int) {
    FRONT(0), BACK(1);

    fun getValue():Int{
        return value
    }
}
