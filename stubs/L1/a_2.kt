// Stand-in for androidx.compose.ui.text.input.CommitTextCommand (short name L1.a_2): the real class itself (an alias); L1.a_2(text, newCursorPosition).
package L1

typealias a_2 = androidx.compose.ui.text.input.CommitTextCommand
