/*
 * Holds mutable cache settings: path, enabled flag, and a size limit.
 */
package config

class CacheConfig {
    var path: String? = null
    var enabled = true
    var maxSize = 512 * 1024 * 1024L
}
