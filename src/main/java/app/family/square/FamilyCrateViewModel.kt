/*
 * Turns family create and edit requests into one-shot toast events for the screen. Each call
 * launches in viewModelScope and first emits ToastIdle. It then awaits the repository and maps the
 * LoginRequestState result either to a success toast, with localized text looked up from a GState
 * key, or to an error toast carrying the repository's message. Events go through a
 * MutableSharedFlow with no replay, so an event emitted while nothing is collecting is lost.
 */
package app.family.square

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.ActivityUtils
import app.family.GState
import app.family3.FamilyCreateRepo
import app.minevex.LoginRequestState
import app.i18n.I18nResources
import app.result.ToastResult
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Emitting ToastIdle before each request lets a collector clear any earlier toast state. Success
 * text is resolved through the application context when the result arrives. familyEdit passes its
 * nullable avatar straight to the repository, while familyCreate requires a file.
 */
class FamilyCrateViewModel(private val familyCrateRepo:FamilyCreateRepo):ViewModel() { private val tag: String = FamilyCrateViewModel::class.java.simpleName; private val _events: MutableSharedFlow<ToastResult> = MutableSharedFlow(); val events: SharedFlow<ToastResult> get() = _events; fun familyCreate(name: String, announcement: String, avatar: File) { viewModelScope.launch { _events.emit(ToastResult.ToastIdle); familyCrateRepo.familyCreate(name = name, desc = announcement, avatar = avatar).let { result -> when (result) { is LoginRequestState.LoginRequestSuccess -> { val createFamilySuccess = I18nResources.getString(ActivityUtils.getAppContext(), GState.createFamilySuccess); _events.emit(ToastResult.ToastSuccess(createFamilySuccess)) }; is LoginRequestState.LoginRequestError -> { val errorMessage = result.message; _events.emit(ToastResult.ToastError(errorMessage)) } } } } }; fun familyEdit(familyId: String, name: String, announcement: String, avatar: File?) { viewModelScope.launch { _events.emit(ToastResult.ToastIdle); familyCrateRepo.familyEdit(familyId = familyId, name = name, desc = announcement, avatar = avatar).let { result -> when (result) { is LoginRequestState.LoginRequestSuccess -> { val editFamilySuccess = I18nResources.getString(ActivityUtils.getAppContext(), GState.editFamilySuccess); _events.emit(ToastResult.ToastSuccess(editFamilySuccess)) }; is LoginRequestState.LoginRequestError -> { val errorMessage = result.message; _events.emit(ToastResult.ToastError(errorMessage)) } } } } } }
