/*
 * Wraps a family identifier string in its own read-only type.
 */
package app.family2

class FamilyId(val familyId: String)
