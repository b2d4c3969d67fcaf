/*
 * Declares recommend modules as Initializer types, adding no members of their own.
 */
package recommend

import app.component.Initializer

interface RecommendModule : Initializer
