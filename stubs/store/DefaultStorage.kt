// Stand-in for an unidentified library's default storage backend (invented name store.DefaultStorage): one shared instance; plain stand-in.
package store

class DefaultStorage private constructor() {
    companion object {
        @JvmField
        val instance = DefaultStorage()
    }
}
