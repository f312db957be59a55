// Stand-in for an unidentified library resource owner (invented name resources.ResourceWrapper): plain stand-in.
package resources

/** An owner of a resource; its state is kept in a [ResourceWrapperState]. */
open class ResourceWrapper
