/*
 * Pairs a file type with a file path; two instances are equal only when both strings match.
 */
package resource

data class ResourceInfo(var fileType: String, var filePath: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceInfo) return false

        if (fileType != other.fileType) return false
        if (filePath != other.filePath) return false

        return true
    }

    /**
     * Combines both fields with the multiplier 31, consistent with equals; both are var, so
     * changing one changes the hash.
     */
    override fun hashCode(): Int {
        var result = fileType.hashCode()
        result = 31 * result + filePath.hashCode()
        return result
    }

}
