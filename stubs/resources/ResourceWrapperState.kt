// Stand-in for an unidentified library resource state (invented name resources.ResourceWrapperState): plain stand-in.
package resources

/** The state of one [ResourceWrapper], made once for its owner. */
class ResourceWrapperState(@JvmField val owner: ResourceWrapper)
