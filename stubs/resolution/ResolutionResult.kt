// Stand-in for CameraX's FeatureGroupResolutionResult (resolved or unsupported): plain sealed result.
package resolution

sealed class ResolutionResult
