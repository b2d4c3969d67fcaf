/*
 * Initializer type for recommend stubs, adding no members of its own.
 */
package recommend

import app.component.Initializer

interface RecommendStub : Initializer
