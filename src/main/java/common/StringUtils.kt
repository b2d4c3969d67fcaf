package common

/** Callers importing common.StringUtils reach the one StringUtils. */
typealias StringUtils = strings.StringUtils
