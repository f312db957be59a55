package app.di.factory

/**
 * The activity component's injector side. MainActivity's fields are set by MainActivityInjector when
 * the activity's context becomes available, so nothing is declared here.
 */
interface SessionManager
