// Stand-in for Firebase components' ComponentFactory (invented name app.components.ComponentFactory): builds a component from its container; plain interface, Firebase cannot run here.
package app.components

import app.support.ComponentContainer

interface ComponentFactory {
    fun create(container: ComponentContainer): Any
}
