/*
 * Popup action kinds, declared as plain enum constants with no values.
 */
package com.obrovan.base.analysis.service.sensors

enum class PopupAction {
    OPEN_LINK, COPY, CLOSE, CUSTOMIZE;
}
