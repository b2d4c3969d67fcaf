package app.toolkit

/**
 * Runs a command line (split on blanks, no shell) and gives its standard output, trimmed; null when it can't run.
 */
object ShellCommand {

    @JvmStatic
    fun run(command: String): String? = try {
        val process = ProcessBuilder(command.trim().split(Regex("\\s+"))).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().use { it.readText() }
        process.waitFor()
        output.trim()
    } catch (e: Exception) {
        null
    }
}
