// Stand-in for java.util.concurrent.Executor (invented name app.holders.KeyCache; the executor handed to Camera2CapturePipeline, see app.runtime.CompositeHelper): hands on to the real type.
package app.holders

typealias KeyCache = java.util.concurrent.Executor
