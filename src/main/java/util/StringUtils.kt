package util

/** Callers importing util.StringUtils reach the one StringUtils. */
typealias StringUtils = strings.StringUtils
