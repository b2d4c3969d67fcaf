/*
 * Banner outcome: a shared empty singleton, or a loaded state whose lateinit banner must be
 * assigned before it is read.
 */
package app.minevex

import com.jalralio.feature.message.family.repo.bean.FamilyBannerBean

sealed class  FamilyBannerState{
    object EmptyBannerState:FamilyBannerState()
    class LoadedBannerState:FamilyBannerState(){
        lateinit var banner: FamilyBannerBean
    }
}
