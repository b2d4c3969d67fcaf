package app.download

interface Tracer {
    /**
     * Event parameters are supplied through a block run on a String-to-String HashMap.
     */
    fun track(event: String, block: HashMap<String, String>.() -> Unit)
}
