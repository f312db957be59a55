// Stand-in for Play services' telemetry client (a GmsClient whose service is a TelemetryServiceProxy); plain stand-in, Play services cannot run here.
package telemetry

interface TelemetryClient {
    /** The connected service; throws when the client is not connected. */
    fun service(): Any
}
