package guard

/** The open-guard dialog's name for the guard's view model. */
typealias GuardViewModel = viewmodel.MemberCpViewModel
