package app.container

/** How ContainerLauncher opens a routed fragment: the container's launch mode and its window's colours. */
data class ContainerOptions(
    val launchMode: Int,
    val immersive: Boolean,
    val statusColor: Int,
    val lightStatus: Boolean,
    val windowColor: Int
)
