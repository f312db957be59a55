// Stand-in for Compose text's FontWeight (restored from its saved Int weight): the real class.
package textstyle

typealias TextOption = androidx.compose.ui.text.font.FontWeight
