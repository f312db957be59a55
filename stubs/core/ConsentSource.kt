// Stand-in for the Play services measurement consent sources (invented name core.ConsentSource): each source has the one-character code the consent string uses; plain enum.
package core

enum class ConsentSource(@JvmField val code: Char) {
    UNSET('0'),
    MANIFEST('3'),
    INITIALIZATION('4'),
    API('5'),
    TCF('7'),
}
