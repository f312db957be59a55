// Stand-in for androidx.compose.ui.hapticfeedback.HapticFeedback (invented name haptics.Feedback): the real interface itself.
package haptics

typealias Feedback = androidx.compose.ui.hapticfeedback.HapticFeedback
