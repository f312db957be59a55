// Stand-in for CameraX's FeatureGroupResolutionResult.Supported: the resolved group.
package resolution

import group.FeatureGroup

data class Resolved(val group: FeatureGroup) : ResolutionResult()
