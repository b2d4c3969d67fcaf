package com.obrovan.core.uikit.container.activity

/** The container that ContainerLauncher opens a routed fragment in: a translucent one, over the screen below (its manifest entry says how). */
class TranslucentContainerActivity : BaseContainerActivity()
