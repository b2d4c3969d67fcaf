/*
 * Process-wide on/off switch that only enable and disable can change.
 */
package app.flag

object FlagHolder {

    var enabled:Boolean = false
        private set

    fun enable(){
        enabled = true
    }

    fun disable(){
        enabled = false
    }

}
