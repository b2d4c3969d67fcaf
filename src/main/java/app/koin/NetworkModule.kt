/*
 * Declares Koin bindings that chain the publish layers: one shared API service feeds a data
 * source, which feeds a repository, which feeds the view model.
 */
package app.koin

import com.obrovan.base.network.legacy.ApiService
import moment.publish.datasource.PostApi
import moment.publish.datasource.PostCoroutineApi
import moment.publish.datasource.PostPublishDataSource
import org.koin.core.module.Module
import org.koin.dsl.module
import publish.repo.PostPublishRepo
import publish.repo.PostPublishRepoImpl
import moment.publish.viewmodel.PostPublishViewModel

val networkModule: Module = module {
    // Single, so every factory below that resolves the API shares this one instance.
    single {
        ApiService.createService(ApiService.ClientType.FULL, PostApi::class.java)
    }

    factory<PostCoroutineApi> {
        PostPublishDataSource(api = get())
    }

    factory<PostPublishRepo> {
        PostPublishRepoImpl(dataSource = get())
    }

    factory {
        PostPublishViewModel(repo = get())
    }
}
