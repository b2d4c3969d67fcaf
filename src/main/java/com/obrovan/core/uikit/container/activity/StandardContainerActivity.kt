package com.obrovan.core.uikit.container.activity

/** The container that ContainerLauncher opens a routed fragment in: the standard one (its manifest entry says how). */
class StandardContainerActivity : BaseContainerActivity()
