/*
 * Drives a SavedStateRegistry for one SavedStateOwner. performAttach hooks a Recreator and the
 * registry into the owner's lifecycle, performRestore feeds back a saved Bundle, and performSave
 * writes the registry's state out. Attaching is allowed only while the lifecycle is INITIALIZED,
 * and restoring only before STARTED.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * 通过[create]方法创建一个[SavedStateController]实例。
 *
 * @property owner [SavedStateOwner]有关。
 */
class SavedStateController private constructor(private val owner: SavedStateOwner) {
    private val registry = SavedStateRegistry()

    /**
     * Set once performAttach has run, so performRestore attaches only when that has not happened
     * yet.
     */
    private var restored = false

    /**
     * 获取与控制器关联的[SavedStateRegistry]。
     */
    fun getSavedStateRegistry(): SavedStateRegistry {
        return registry
    }

    /**
     * 执行附加操作。
     *
     * 此方法应在[SavedStateOwner]的初始化阶段使用。
     */
    fun performAttach() {
        val lifecycle = owner.getLifecycle()
        // Throws when attach is attempted after the owner has moved past INITIALIZED, for example
        // at CREATED.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }

        lifecycle.a(Recreator(owner))
        registry.performAttach(lifecycle)
        restored = true
    }

    /**
     * 执行恢复操作。
     *
     * 此方法不能在[SavedStateOwner]已启动后调用。
     *
     * @param savedState 要恢复的Bundle，可为null。
     */
    fun performRestore(savedState: Bundle?) {
        // This attach is still bound by the INITIALIZED check, so a first restore made later in
        // the lifecycle throws from performAttach.
        if (!restored) {
            performAttach()
        }
        val lifecycle = owner.getLifecycle()
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException("performRestore cannot be called when owner is ${lifecycle.currentState}")
        }
        registry.performRestore(savedState)
    }

    /**
     * 执行保存操作。
     *
     * @param outBundle 要保存到的Bundle。
     */
    fun performSave(outBundle: Bundle) {
        registry.performSave(outBundle)
    }

    companion object {
        /**
         * 创建一个与[SavedStateOwner]相关联的[SavedStateController]实例。
         *
         * @param owner [SavedStateOwner]与控制器关联。
         * @return 创建的[SavedStateController]实例。
         */
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }
}
