// Stand-in for Firebase components' ComponentContainer (invented name app.support.ComponentContainer): looks up dependencies; plain interface, Firebase cannot run here.
package app.support

interface ComponentContainer {
    fun <T> get(type: Class<T>): T

    fun <T> setOf(type: Class<T>): Set<T>
}
