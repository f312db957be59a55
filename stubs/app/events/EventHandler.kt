// Stand-in for an unidentified library callback type that app.runtime.CompositeHelper (a class of merged library lambdas) implements (invented name app.events.EventHandler); no caller reaches a member of it, so it declares none; plain interface.
package app.events

interface EventHandler
