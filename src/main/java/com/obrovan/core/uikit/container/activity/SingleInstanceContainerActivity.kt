package com.obrovan.core.uikit.container.activity

/** The container that ContainerLauncher opens a routed fragment in: a single-instance one (its manifest entry says how). */
class SingleInstanceContainerActivity : BaseContainerActivity()
