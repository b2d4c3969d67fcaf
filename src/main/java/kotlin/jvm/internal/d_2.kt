package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

internal interface d_2 : KDeclarationContainer {
    /**
     * Returns the [Class] instance corresponding to this declaration container.
     */
    fun b(): Class<*>
}
