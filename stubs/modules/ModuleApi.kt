// Stand-in for Play services' ModuleInstallClient API handle (the client a module request belongs to); plain stand-in.
package modules

class ModuleApi
