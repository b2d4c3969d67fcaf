/*
 * Describes a container by its type and creation time, and lets it be closed.
 */
package container

interface ContainerInfo {
    val containerType: String
    val containerCreateAt: Long

    fun close()
}
