// Stand-in for Firebase datatransport's Priority; plain stand-in, Firebase cannot run here.
package transport

enum class EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST,
}
