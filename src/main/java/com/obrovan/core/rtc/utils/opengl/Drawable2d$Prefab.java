package com.obrovan.core.rtc.utils.opengl;

/**
 * Three fixed shape choices: triangle, rectangle and full rectangle, with no extra data.
 */
public enum Drawable2d$Prefab {
    TRIANGLE,
    RECTANGLE,
    FULL_RECTANGLE
}
