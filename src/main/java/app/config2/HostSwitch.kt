/*
 * Mutable holder of a host list with an enable flag, on by default.
 */
package app.config2

data class HostSwitch(
    var hostList: List<String> = emptyList(),
    var enable: Boolean = true,
)
