// Stand-in for Play services' module install client (a GmsClient whose service is a ModuleServiceProxy); plain stand-in, Play services cannot run here.
package modules

interface ModuleClient {
    fun service(): Any
}
