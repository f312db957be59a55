// Stand-in for ML Kit's RemoteModel class (invented name app.runtime.support.ComponentKey): the key type remote model managers are registered under; plain stand-in, ML Kit is not in the build.
package app.runtime.support

open class ComponentKey
