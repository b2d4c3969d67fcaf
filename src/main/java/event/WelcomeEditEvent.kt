package event

/** Posted when my exclusive space's welcome message has been saved; the space shows [welcomeText]. */
class WelcomeEditEvent(val welcomeText: String)
