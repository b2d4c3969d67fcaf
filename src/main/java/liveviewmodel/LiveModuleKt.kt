/*
 * Koin module that supplies the audio mic view model, resolving its four collaborators from the
 * container, and binds both relationship repository interfaces.
 */
package liveviewmodel

import app.fragment.liveModule
import app.module3.AudioMicViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import relation.line.RelationshipRepository
import relation.line.RelationshipRepositoryImpl
import mirator.RelationshipServerDataSource
import datasource.RelationshipDataSource

val liveModule: Module = module {
    liveModule {
        viewModel {
            AudioMicViewModel(
                controlMsgRepo = get(),
                relationshipRepository = get(),
                giftProvider = get(),
                roomRepo = get()
            )
        }
    }

    // The seat row's relation lines, over the room's relation-line source.
    factory<RelationshipRepository> { RelationshipRepositoryImpl(get()) }
    // Unlike the factory above, this one builds its two data sources itself instead of resolving
    // them, so each injection gets new ones.
    factory<mirator.RelationshipRepository> { mirator.RelationshipRepositoryImpl(RelationshipServerDataSource(), RelationshipDataSource()) }
}
