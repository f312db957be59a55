// Stand-in for Firebase measurement's consent status of one consent type; plain stand-in, Firebase cannot run here.
package measurement

enum class ConsentStatus(val code: Char) {
    UNINITIALIZED('-'),
    POLICY('+'),
    DENIED('0'),
    GRANTED('1'),
}
