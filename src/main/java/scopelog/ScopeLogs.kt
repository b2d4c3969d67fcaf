package scopelog

/**
 * Prefix of the scoped view-model lookup logs.
 */
fun scopeLogPrefix(): String = "FragmentScopeExt"
