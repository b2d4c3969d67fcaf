/*
 * Mutable mic volume settings: a scenario number and a list of strings.
 */
package rtc.config

data class MicVolumeFixConfig(
    var scenario:Int = 3,
    var modelList: List<String> = emptyList()
)
