// Stand-in for an unidentified library task type that app.runtime.CompositeHelper imports but does not use (invented name app.jobs.CoreTask); plain interface.
package app.jobs

interface CoreTask
