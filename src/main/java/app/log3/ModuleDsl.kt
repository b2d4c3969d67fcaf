package app.log3

/** Adds the definitions of [block] to this Koin module. */
fun KoinModule.defineModule(block: KoinModule.() -> Unit) {
    block()
}
