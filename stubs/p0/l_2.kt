// Stand-in for LegacyTextFieldState's onImeActionPerformed lambda (short name p0.l_2): the real (ImeAction) -> Unit function type.
package p0

typealias l_2 = (androidx.compose.ui.text.input.ImeAction) -> Unit
