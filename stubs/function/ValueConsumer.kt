// Stand-in for androidx.core's Consumer (accept a value): the real interface.
package function

typealias ValueConsumer = androidx.core.util.Consumer<Any?>
