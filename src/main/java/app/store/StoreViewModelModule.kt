/*
 * Registers the evaluate dialog view model, built anew on every request.
 */
package app.store

import app.store.viewmodel.EvaluateDialogViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val storeViewModelModule: Module = module {
    factory { EvaluateDialogViewModel() }
}
