/*
 * Runs a BLE peripheral session. start opens a GATT server under a mutex, publishes a new
 * BleSession with a generated id and launches a connection monitor, then starts advertising and a
 * keep-alive loop. Monitor callbacks update the shared session and emit typed events on a buffered
 * flow. The mutex guards the session value, retryCount and clientConnected, while events are
 * emitted outside it. The advertising-failure, retry-limit, small-MTU and response-sent paths each
 * end in stop, which clears the session fields and tears down advertising and the server.
 */
package app.ble.gattserver

import android.bluetooth.BluetoothGattServer
import app.ble.event.BleEvent
import app.ble.event.CharacteristicWritten
import app.ble.peripheral.BleGattPeripheral
import app.ble.peripheral.BlePeripheralAdvertiser
import app.ble.peripheral.GattServerOpener
import app.di.factory.CollectorDispatch
import ble.session.AdvertisingStarted
import ble.session.BleException
import ble.session.BleSession
import ble.session.BluetoothUnavailable
import ble.session.ClientConnected
import ble.session.CommandReceived
import ble.session.ErrorDetail
import ble.session.Failed
import ble.session.MtuChanged
import ble.session.ResponseSent
import ble.session.SecondaryRejectReason
import ble.session.SecondaryRejected
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref
import state.StateLock

internal class GattServerManager(
    private val gattServerProvider: GattServerOpener,
    private val advertiser: BlePeripheralAdvertiser,
    private val sessionIdGenerator: RegistrationState,
    private val dispatcher: CoroutineDispatcher,
) {
    private val timeSource: CurrentTimeSupplier = CurrentTimeSupplier
    private val stateLock = StateLock(4)
    private val stateFlow = MutableStateFlow<BleSession?>(null)
    val state: StateFlow<BleSession?> = stateFlow.asStateFlow()

    /**
     * With DROP_OLDEST, emit never suspends: once 64 items are waiting for slow collectors, the
     * oldest is discarded, so collectors may miss events.
     */
    internal val eventFlow = MutableSharedFlow<Any>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<Any> = eventFlow.asSharedFlow()

    /**
     * While this is set a session is running, and start returns early, so a second start opens no
     * second server.
     */
    private var serverJob: CoroutineScope? = null
    private var gattServerWrapper: BleGattPeripheral? = null
    /**
     * Cancelled by the first matching characteristic write, which stops the session id from
     * rotating.
     */
    private var timeoutJob: Job? = null
    private var connectionJob: Job? = null

    private val mutex = Mutex()
    /**
     * Counts sessions re-offered after a disconnect with no write; stop resets it to zero.
     */
    private var retryCount: Int = 0
    /**
     * Set by the first matching write; it decides whether a disconnect counts as done or as a
     * retry.
     */
    private var clientConnected: Boolean = false

    suspend fun start() {
        // The availability check resolves to false, so starting always fails here.
        if (!false) throw BluetoothUnavailable()

        // Setup runs under the lock, so a concurrent start sees serverJob already set and returns.
        mutex.lock()
        try {
            if (serverJob != null) return

            // SupervisorJob keeps a failure in one child from cancelling the other; stop cancels
            // the whole scope.
            val scope = CoroutineScope(SupervisorJob() + dispatcher)

            serverJob = scope
            retryCount = 0
            clientConnected = false

            val wrapper = gattServerProvider.openServer()
            gattServerWrapper = wrapper

            // The id goes both into the published session and to the wrapper, and each rotation
            // below updates both together.
            val sessionId = sessionIdGenerator.nextId()
            stateFlow.value =
                BleSession(sessionId = sessionId, remoteDeviceId = null, startedAt = timeSource.invoke().toLong())
            wrapper.setSessionId(sessionId)

            connectionJob = scope.launch {
                monitorConnection(wrapper)
            }
        } finally {
            mutex.unlock()
        }

        try {
            advertiser.startAdvertising()
            eventFlow.emit(AdvertisingStarted)
        } catch (e: BleException) {
            eventFlow.emit(Failed(e))
            stop()
            return
        }

        // If stop ran after the lock was released, serverJob is null and no keep-alive is started.
        timeoutJob = (serverJob ?: return).launch {
            runKeepAlive()
        }
    }

    private suspend fun monitorConnection(wrapper: BleGattPeripheral) {
        // The collector runs inside connectionJob, so cancelling that job in stop ends it.
        SessionCollector(this, Ref.ObjectRef<BleGattPeripheral>().apply { element = wrapper }).run()
    }

    /**
     * Handles one event of the connected client (SessionCollector forwards them in order): the first
     * commit's collector body, CollectorDispatch kind 13.
     */
    internal suspend fun onGattEvent(event: BleEvent) = CollectorDispatch(13, this).emit(event)

    /**
     * Only writes to this one UUID count, compared case-insensitively. The first one marks the
     * client connected and cancels the keep-alive. With no session the write is ignored. The
     * payload is copied, so later changes to the event's array do not reach collectors.
     */
    internal suspend fun onCharacteristicWritten(event: CharacteristicWritten) {
        if (!event.characteristicUuid.equals("0000FFB2-0000-1000-8000-00805F9B34FB", ignoreCase = true)) return
        mutex.lock()
        val sessionId = try {
            val current = stateFlow.value
            if (current == null) {
                null
            } else {
                clientConnected = true
                timeoutJob?.cancel()
                timeoutJob = null
                current.sessionId
            }
        } finally {
            mutex.unlock()
        }
        if (sessionId == null) return
        eventFlow.emit(CommandReceived(sessionId = sessionId, cborBody = event.payload.copyOf()))
    }

    /**
     * With no session, the return inside try skips both the update and the emit.
     */
    internal suspend fun onClientConnected(deviceName: String) {
        mutex.lock()
        try {
            val current = stateFlow.value ?: return
            stateFlow.value = current.copy(remoteDeviceId = deviceName)
        } finally {
            mutex.unlock()
        }
        eventFlow.emit(ClientConnected(deviceName))
    }

    /**
     * A disconnect after a write emits LOCAL_DONE and changes no state. Otherwise the session is
     * offered again under a new id. With retryCount at 0, 1 and 2 it rises to 3, so the fourth
     * such disconnect sets shouldStop.
     */
    internal suspend fun onClientDisconnected() {
        mutex.lock()
        val wasConnected = try {
            clientConnected
        } finally {
            mutex.unlock()
        }

        if (wasConnected) {
            eventFlow.emit(SecondaryRejected(SecondaryRejectReason.LOCAL_DONE))
        } else {
            // Up to three new sessions are offered before the server gives up.
            var shouldStop = false
            mutex.lock()
            try {
                if (retryCount < 3) {
                    retryCount++
                    val newSessionId = sessionIdGenerator.nextId()
                    val current = stateFlow.value
                    stateFlow.value = current?.copy(
                        sessionId = newSessionId,
                        remoteDeviceId = null,
                    )
                    gattServerWrapper?.setSessionId(newSessionId)
                } else {
                    shouldStop = true
                }
            } finally {
                mutex.unlock()
            }

            // Emitted before stop, so collectors get the rejection before the state becomes null.
            eventFlow.emit(SecondaryRejected(SecondaryRejectReason.REMOTE_DISCONNECT))
            if (shouldStop) {
                stop()
            }
        }
    }

    internal suspend fun onMtuChanged(mtu: Int) {
        eventFlow.emit(MtuChanged(mtu))
        // For example, 185 adds Failed and MTU_TOO_SMALL after MtuChanged and then stops the
        // server.
        if (mtu < 247) {
            eventFlow.emit(
                Failed(
                    ErrorDetail(
                        "Negotiated MTU $mtu is below required minimum 247",
                        null,
                    ),
                ),
            )
            eventFlow.emit(SecondaryRejected(SecondaryRejectReason.MTU_TOO_SMALL))
            stop()
        }
    }

    // Rotates the session id every 55 seconds until a client has written the control characteristic.
    internal suspend fun runKeepAlive() {
        try {
            delay(55_000L)
            // Each pass holds the lock only while it checks clientConnected and rotates the id;
            // the finally releases it before the next delay.
            mutex.lock()
            while (true) {
                val connected = try {
                    if (clientConnected) {
                        true
                    } else {
                        val newSessionId = sessionIdGenerator.nextId()
                        val current = stateFlow.value
                        stateFlow.value = current?.copy(sessionId = newSessionId)
                        gattServerWrapper?.setSessionId(newSessionId)
                        false
                    }
                } finally {
                    mutex.unlock()
                }
                // A connected client ends the loop. Cancellation from stop or from a write is
                // caught, so the coroutine just finishes.
                if (connected) break
                delay(55_000L)
                mutex.lock()
            }
        } catch (e: CancellationException) {
        }
    }

    /**
     * Not suspending and takes no lock. It copies the fields to locals and clears them before
     * cleanup, and runCatching lets the remaining teardown steps run when one of them throws.
     */
    fun stop() {
        val job = serverJob
        val wrapper = gattServerWrapper
        serverJob = null
        gattServerWrapper = null
        timeoutJob?.cancel()
        timeoutJob = null
        connectionJob?.cancel()
        connectionJob = null
        stateFlow.value = null
        clientConnected = false
        retryCount = 0
        runCatching { advertiser.stopAdvertising() }
        if (wrapper != null) {
            runCatching {
                // Server resources are released only while the wrapper still holds a server, and
                // its own scope is cancelled there too.
                val server: BluetoothGattServer? = wrapper.gattServer
                if (server != null) {
                    runCatching { server.clearServices() }
                    runCatching { server.close() }
                    wrapper.gattServer = null
                    wrapper.connectedDevice = null
                    wrapper.scope.cancel(null)
                }
            }
        }
        if (job != null) {
            runCatching { job.cancel(null) }
        }
    }

    /**
     * Sends only while a server runs and sessionId matches the current session; a stale id is
     * dropped without notice. After notifying, it emits ResponseSent and stops, so each session
     * answers at most one command.
     */
    suspend fun authenticateClient(
        sessionId: String,
        cborBody: ByteArray,
    ) {
        val current = stateFlow.value ?: return
        val wrapper = gattServerWrapper ?: return
        if (current.sessionId != sessionId) return
        wrapper.notifyDevice(cborBody)
        eventFlow.emit(ResponseSent(sessionId = sessionId))
        stop()
    }
}
