// Stand-in for CameraX's ResolvedFeatureGroup (the feature set chosen for a session): plain holder.
package group

data class FeatureGroup(val features: Set<*>)
