/*
 * Carries a single flag, true by default, and keeps reference equality.
 */
package app.config2

class CustomTokenConfig(val enabled: Boolean = true)
