package text

/** Callers importing text.StringUtils reach the one StringUtils. */
typealias StringUtils = strings.StringUtils
