/*
 * Supplies the flag string of a ModulePermission. The string starts from the given text and grows
 * each time it is written.
 */
package app.permission.module

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SpanFlagDelegate(originFlag:String) : ReadOnlyProperty<ModulePermission?, String> {
    private var spanFlagBuilder = StringBuilder(originFlag)
    override fun getValue(thisRef: ModulePermission?, property: KProperty<*>): String = spanFlagBuilder.toString()

    // Each assignment appends to the flag instead of replacing it
    operator fun setValue(thisRef: ModulePermission?, property: KProperty<*>, appended: String) {
        spanFlagBuilder.append("_").append(appended)
    }
}
