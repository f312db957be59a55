// Stand-in for ML Kit's RemoteModelManager registration (invented name app.runtime.support.ComponentBinding): a model class with the provider of its manager; plain holder, ML Kit is not in the build.
package app.runtime.support

class ComponentBinding(@JvmField val key: Class<*>, @JvmField val value: Any?)
