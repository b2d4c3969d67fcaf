/*
 * Koin module that builds the notification API service, the notification and greetings
 * repositories and their view models, with each dependency resolved by get(). The factory entries
 * create a new instance on each lookup.
 */
package obsavel

import com.obrovan.base.network.legacy.ApiService
import app.notification.NotificationApi
import app.notification.NotificationRepo
import app.notification.NotificationRepoImp
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import notification.viewmodel.NotificationViewModel
import app.sayhello.SayHelloRepo
import app.sayhello.SayHelloRepoImp
import sayhello.SayHelloViewModel

// 模块
val module: Module = module {
    factory { ApiService.createService(NotificationApi::class.java) }
    // Receives the NotificationApi service created by the factory above.
    factory<NotificationRepo> { NotificationRepoImp(get()) }

    viewModel {
        NotificationViewModel(get())
    }

    // The greetings inbox.
    factory<SayHelloRepo> { SayHelloRepoImp() }
    viewModel { SayHelloViewModel(get()) }
}
