// Stand-in for dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint (short name ia.e_2): implemented by the activity-retained component.
package ia

interface e_2
