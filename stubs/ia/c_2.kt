// Stand-in for dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint (short name ia.c_2): implemented by the singleton component.
package ia

interface c_2
