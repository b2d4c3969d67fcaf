package utils

/** Callers importing utils.StringUtils reach the one StringUtils. */
typealias StringUtils = strings.StringUtils
