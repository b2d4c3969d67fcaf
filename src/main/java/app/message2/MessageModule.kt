/*
 * Declares the Koin bindings for message data, with each interface mapped to a factory so every
 * lookup builds a new instance. MessageDataRepoImp and SyncMessageRepoImp get their constructor
 * arguments from the container by type through get(). The types they need must therefore be bound
 * here or in another loaded module.
 */
package app.message2

import app.message3.MessageDataRepoImp
import app.message3.MessageService
import app.message3.MessageSyncer
import app.message3.SyncMessageRepoImp
import com.obrovan.base.network.legacy.ApiService
import im.message.DBDataSource
import im.message.DBDataSourceImp
import im.message.ImEventSource
import im.message.LocalMessageStore
import im.message.MessageApi
import im.message.MessageDataSourceImp
import im.message.MessageDbStore
import im.message.MessageSource
import im.message.PushDataSourceImp
import org.koin.dsl.module

object MessageModule {
    val module = module {
        factory<MessageService> {
            MessageDataRepoImp(get(), get(), get(), get())
        }
        factory<MessageSyncer> {
            SyncMessageRepoImp(get(), get())
        }
        factory<MessageSource> {
            MessageDataSourceImp()
        }
        factory<ImEventSource> {
            PushDataSourceImp()
        }
        factory<MessageApi> {
            com.obrovan.base.network.legacy.ApiService.createService(MessageApi::class.java)
        }
        factory<DBDataSource> {
            DBDataSourceImp()
        }
        factory<LocalMessageStore> {
            MessageDbStore()
        }
    }
}
