// Stand-in for the unidentified colour set saved next to the light flag in DispatchFunction case 0 (read back and not used).
package app.ui.style

class RegistrationState
