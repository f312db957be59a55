package flow

import kotlinx.coroutines.channels.SendChannel

/**
 * Handles actions one at a time, in the order they are sent to [channel]. Once the processor has
 * shut down, the channel is closed and sending fails with ClosedSendChannelException.
 */
interface ActionProcessor {
    val channel: SendChannel<ActionContext>
}
