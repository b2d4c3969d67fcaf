package app.install

import app.event.Event

/** The app's install (activation) event. */
class InstallEvent : Event("AppInstall")
