// Stand-in for kotlinx.coroutines.flow.StateFlowImpl as a StateFlow (short name Wa.v0_2): the real interface itself (an alias); its value is `value` (Java: getValue()).
package Wa

typealias v0_2 = kotlinx.coroutines.flow.StateFlow<Any?>
