/*
 * RecommendStub whose initialize does nothing and always reports success.
 */
package recommend

import android.content.Context

class NoOpRecommendStub : RecommendStub {
    private val tag = NoOpRecommendStub::class.java.simpleName

    override fun initialize(context: Context?): Boolean {
        return true
    }
}
