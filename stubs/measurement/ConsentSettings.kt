// Stand-in for Firebase measurement's consent settings codec (one character per consent type); plain stand-in.
package measurement

object ConsentSettings {
    /** The status a consent-string character stands for; unknown characters are UNINITIALIZED. */
    @JvmStatic
    fun statusForCode(code: Char): ConsentStatus =
        ConsentStatus.entries.firstOrNull { it.code == code } ?: ConsentStatus.UNINITIALIZED
}
