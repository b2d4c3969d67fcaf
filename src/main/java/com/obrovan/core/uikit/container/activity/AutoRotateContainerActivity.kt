package com.obrovan.core.uikit.container.activity

/** The container that ContainerLauncher opens a routed fragment in: one that follows the device's rotation (its manifest entry says how). */
class AutoRotateContainerActivity : BaseContainerActivity()
