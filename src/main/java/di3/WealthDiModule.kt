/*
 * Declares a Koin module for login: one AuthApi shared by the whole container, data sources
 * created anew on every lookup, and two view models. Each factory's get() is resolved by the
 * constructor parameter's type, so that type must be registered in some loaded module or creation
 * fails.
 */
@file:JvmName("WealthDiModule")

package di3

import com.obrovan.base.network.legacy.ApiService
import login.api.AuthApi
import login.phone.datasource.PhoneAuthDatasource
import login.phone.datasource.LoginPhoneVerifyCodeDatasourceImpl as PhoneAuthDatasourceImpl
import login.phone.datasource.SendCaptchaDatasource
import login.phone.datasource.LoginPhoneSendCaptchaDatasourceImpl as SendCaptchaDatasourceImpl
import app.login.viewmodel.LoginPhoneVerifyCodeViewModel
import app.login.viewmodel.LoginSendPhoneCaptchaViewModel as LoginSendCaptchaViewModel
import datasource.BooleanDataSource
import datasource.BooleanDataSourceWrapper
import datasource.RecordDataSource
import datasource.RecordDataSourceWrapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val module = module {
    // single builds the service once, so every lookup of AuthApi returns the same object.
    single<AuthApi> { ApiService.createService(AuthApi::class.java) }
    factory<SendCaptchaDatasource> { SendCaptchaDatasourceImpl(get()) }
    factory<PhoneAuthDatasource> { PhoneAuthDatasourceImpl(get()) }
    factory<BooleanDataSource> { BooleanDataSourceWrapper(get()) }
    factory<RecordDataSource> { RecordDataSourceWrapper(get()) }

    viewModel { LoginSendCaptchaViewModel(get()) }
    viewModel { LoginPhoneVerifyCodeViewModel(get()) }
}
