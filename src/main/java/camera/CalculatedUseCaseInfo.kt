/*
 * Bundles the use-case lists, optional stream sharing and extensions placeholder, per-use-case
 * configs and the stream-spec query results into one immutable value.
 */
package camera

import camera2.ExtensionsPlaceholder
import streamsharing.StreamSharing

/**
 * As a data class, equality and copy() cover all ten fields; copy() is shallow, so the lists, set
 * and map inside are shared.
 */
internal data class CalculatedUseCaseInfo(
    val appUseCases: LinkedHashSet<UseCase>,
    val cameraUseCases: ArrayList<UseCase>,
    val cameraUseCasesToAttach: ArrayList<UseCase>,
    val cameraUseCasesToKeep: ArrayList<UseCase>,
    val cameraUseCasesToDetach: ArrayList<UseCase>,
    val streamSharing: StreamSharing?,
    val placeholderForExtensions: ExtensionsPlaceholder?,
    val useCaseConfigs: HashMap<UseCase, UseCaseConfig<*>>,
    val primaryStreamSpecResult: StreamSpecQueryResult,
    val secondaryStreamSpecResult: StreamSpecQueryResult?
)
