/*
 * Preview frame formats, NV21 and ARGB32, as plain enum constants.
 */
package com.obrovan.base.camera.camera.constant

enum class PreviewFormat {
    NV21, ARGB32;
}
