/*
 * Holds the CompletionCallback passed at construction in a private field.
 */
package app.brivenor

class BriveNorPluginHolder(briveNorPlugin: CompletionCallback) {

    private val plugin: CompletionCallback = briveNorPlugin

}
