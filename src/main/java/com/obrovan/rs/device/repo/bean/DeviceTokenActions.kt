/*
 * Lists device token actions, each paired with a lowercase string value.
 */
package com.obrovan.rs.device.repo.bean

enum class DeviceTokenActions(val value: String) {
    AUTO("auto"),
    LOGIN("login"),
    REGISTER("register");
}
