/*
 * Keeps a consumer class both by name and by reference, reloads it by name when the reference is
 * null, and builds instances through its public no-argument constructor.
 */
package app.router.table

import app.route4.Consumer as AbstractConsumer

class ConsumerInfo(clazz: Class<*>) {

    var className: String = clazz.name
    private var clazz: Class<*>? = clazz

    // Loaded lazily by name when the class reference is missing
    val claz
        get() = clazz
            ?: Class.forName(className).apply {
                clazz = this
            }

    fun createConsumer(): AbstractConsumer {
        // getConstructor finds only public constructors, and the cast throws if the class is not a
        // Consumer.
        return claz.getConstructor().newInstance() as AbstractConsumer
    }

    override fun toString(): String {
        return "ConsumerInfo(classname=$className)"
    }
}
