// Stand-in for dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint (short name ia.a_2): implemented by the activity-retained component.
package ia

interface a_2
