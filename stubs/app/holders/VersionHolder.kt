// Stand-in for java.util.concurrent.ScheduledExecutorService (invented name app.holders.VersionHolder; the scheduler handed to Camera2CapturePipeline, see app.runtime.CompositeHelper): hands on to the real type.
package app.holders

typealias VersionHolder = java.util.concurrent.ScheduledExecutorService
