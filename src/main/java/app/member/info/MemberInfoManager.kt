/*
 * Process-wide entry point for member data that hands every call to a MemberInfoRepo resolved from
 * Koin on first use. configure applies caller settings to the shared Config and logs them when
 * debug is on, then starts a repository fetch. Lookups and refreshes pass their callbacks straight
 * to the repository.
 */
package app.member.info

import app.di.DataModule.dataModule
import app.memberinfo.repo.MemberInfoRepo
import com.obrovan.data.member_info.bean.MemberBean
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.mp.KoinPlatformTools

object MemberInfoManager : KoinComponent {

    private val TAG: String = javaClass.simpleName

    val modules: Array<Module> = arrayOf(dataModule)

    val config = Config()


    @JvmStatic
    fun getCurrentMember(): MemberBean? {
        return getStore().getMyInfo3()
    }

    @JvmStatic
    fun fetchMember(
        uid: String,
        cb: (success: Boolean, errorMsg: String?, member: MemberBean?) -> Unit
    ) {
        getStore().getUserInfo3(uid, cb)
    }

    @JvmStatic
    fun fetchCurrentMember(
        cb: (success: Boolean, errorMsg: String?, member: MemberBean?) -> Unit
    ) {
        getStore().updateMyInfo2(cb)
    }


    /**
     * Resolved on first access, so Koin must already hold a MemberInfoRepo binding or get throws.
     */
    private val storeLazy = lazy(KoinPlatformTools.defaultLazyMode()) {
        get<MemberInfoRepo>()
    }

    /**
     * A null l leaves config unchanged but still triggers the fetch.
     */
    fun configure(l: ((Config) -> Unit)?) {
        l?.invoke(config)
        if (config.debug) {
            LOG.i(
                TAG,
                "initialize() :: thread = ${Thread.currentThread()}   config = $config"
            )
        }
        getStore().fetch()
    }

    private fun getStore(): MemberInfoRepo =
        storeLazy.value

    data class Config(
        var debug: Boolean = false
    )


}
