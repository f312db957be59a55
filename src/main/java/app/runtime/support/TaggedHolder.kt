/*
 * Holds one object in payload and offers many unrelated operations. Each operation casts payload
 * to the type it needs, so only the methods that match the object a constructor stored can run
 * without a cast failure. Every constructor sets a kind code and builds or checks its payload, and
 * only onSuccess and toString read kind to choose a behavior. Some roles span several calls: the
 * tableCount constructor makes counters that incrementCounters updates and collectInto streams,
 * setPercentMemory installs the size provider that buildCache needs, and fromSealedKeyset yields
 * the kind 28 holder whose keyset getPrimitive checks and wraps. Every image method forwards to an
 * ImageReaderHandle payload, and images that come back are rewrapped through wrapImage.
 */
package app.runtime.support

import android.app.Service
import android.content.Context
import android.graphics.Region
import android.os.BadParcelableException
import android.os.Build
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.util.Size
import android.view.Surface
import android.view.View
import android.view.autofill.AutofillManager

import app.secret.MasterSecretRepo
import app.secret.VenueFetchJob

import auth.AuthApi
import auth.AuthClient
import auth.AuthRequest
import auth.AuthServiceProxy
import auth.ResultCallbackStub

import binder.ParcelHelpers

import cache.EntryTable
import cache.EventRouter
import cache.SizedStrongCache

import camera.CameraImage
import camera.RewrappedImage

import capture.CaptureImageInfo

import checks.StateChecks

import collection.GrowableLongArray

import com.google.android.gms.internal.measurement.d0_2
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.g0_2
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

import completion.CompleterResolver
import completion.ResultCompleter

import concurrent.ObservableFuture

import core.ConsentSource
import core.ConsentType
import core.LevelMapping
import core.LogSink
import core.ServiceComponent
import core.ServiceRuntime
import clock.TimeSource

import crypto.KeysetDecrypter

import encoding.JsonEncoderSetup
import encoding.JsonObjectWriter

import errors.Failures

import events.EventCallback

import fallback.DefaultTransform

import files.FileRoots

import flows.MutableValueFlow
import flows.ValueFlows

import functions.ValueMapper

import futures.AsyncTransform
import futures.FutureFactory
import futures.ListCombiningFuture
import futures.ResultCallback

import holders.CheckedHolder

import imageinfo.BasicImageInfo

import imaging.CaptureTags
import imaging.ImageAvailableListener
import imaging.ImageSource

import keyproto.KeyCollection
import keyproto.KeyEntry
import keyproto.KeyMaterial
import keyproto.KeyState
import keyproto.MaterialKind
import keyproto.PrefixType
import keyproto.SealedKeyCollection

import listeners.ForwardingImageListener

import managers.CountCollector
import managers.PrimitiveKeyManager

import memory.PercentSizeProvider
import memory.StrongMemoryStore
import memory.TwoLevelMemoryCache

import outlined.Outlined

import pipeline.EventTask
import pipeline.PipelineEvent
import pipeline.PipelineHost
import pipeline.TargetedEvent

import primitives.EntryKey
import primitives.KeysetInfos
import primitives.Prefixes
import primitives.PrimitiveEntry
import primitives.PrimitiveRegistry
import primitives.WrapperEntry

import reader.ImageReaderHandle

import remote.RemoteTask

import serializers.ValueSerializer

import settings.CachedSettings
import settings.SettingsParser

import storage.SealedKeysetSource

import store.DefaultStorage
import store.SerializingStore

import streams.StreamUtils

import taskapi.SuccessListener
import taskapi.TaskSource
import taskapi.TaskTracker

import tasks.TaggedValue

import threading.NamedThreadFactory

import transforms.VersionThreeTransform

import weakcache.WeakStore

import java.io.CharConversionException
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.StringWriter
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import org.json.JSONException
import org.json.JSONObject

/**
 * Multi-purpose holder: [kind] selects the role, [payload] carries the wrapped object.
 */
class TaggedHolder : RemoteTask<Any?, Any?>, ImageSource, ResultCallback<Any?>, AsyncTransform<Any?, Any?>,
    CompleterResolver<Any?>, SuccessListener<Any?> {
    /**
     * Fixed at construction. onSuccess tests it for 9 and toString for 17 and 28; every other
     * value gets the default handling.
     */
    @JvmField
    val kind: Int
    /**
     * The role object. Methods cast it to the type they expect, so a mismatch or a null fails at
     * the cast. It is a var because setPercentMemory replaces it after construction.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Stores the pair without checking it. fromSealedKeyset uses this with 28 and a parsed
     * KeyCollection.
     */
    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Fixes kind 3. The request becomes the payload that run later writes into the outgoing
     * parcel.
     */
    constructor(api: AuthApi, request: AuthRequest) {
        kind = 3
        payload = request
    }

    /**
     * Kind 0 builds a map from the bindings. Every element must be a ComponentBinding, or the cast
     * throws.
     */
    constructor(bindings: Set<*>) {
        kind = 0
        payload = HashMap<Any?, Any?>()
        // Each binding's key maps to its value. If two bindings share a key, the one iterated
        // later wins.
        for (element in bindings) {
            val binding = element as ComponentBinding
            val map = payload as HashMap<Any?, Any?>
            map[binding.key] = binding.value
        }
    }

    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        // Only 7, 17, 21 and 23 get their own payloads; any other kind gets an empty Region.
        when (kind) {
            7 -> payload = LinkedHashSet<Any?>()
            17 -> payload = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            // Kind 21 leaves payload null, so any method that casts it to a non-null type will
            // throw.
            21 -> {}
            23 -> payload = TaskTracker()
            else -> payload = Region()
        }
    }

    constructor(consents: EnumMap<ConsentType, ConsentSource>) {
        kind = 17
        // Copying into a fresh EnumMap means later changes to the caller's map do not reach this
        // holder, and setConsentFromCode edits only the copy.
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        payload = copy
        copy.putAll(consents)
    }

    constructor(serializer: ValueSerializer) {
        kind = 29
        payload = SerializingStore(DefaultStorage.instance, serializer)
    }

    constructor(roots: FileRoots) {
        kind = 1
        // getAssociatedDataRequirements reads the file named here, and the file need not exist
        // yet.
        payload = File(roots.filesDir as File, "com.crashlytics.settings.json")
    }

    constructor(manager: PrimitiveKeyManager, primitiveClass: Class<*>) {
        kind = 27
        // The manager is accepted only if primitiveClass is among its primitiveFactories keys, or
        // the class is Void. Otherwise construction fails before payload is set.
        if (!(manager.primitiveFactories as Map<*, *>).keys.contains(primitiveClass) && Void::class.java != primitiveClass) {
            throw IllegalArgumentException(
                "Given internalKeyMananger ${manager.toString()} does not support primitive class ${primitiveClass.name}"
            )
        }
        payload = manager
    }

    /**
     * Kind 20 holds a GrowableLongArray with the given values appended in their original order.
     */
    constructor(values: LongArray?) {
        kind = 20
        val list: GrowableLongArray
        if (values != null) {
            // Copying first keeps the stored values independent of later writes to the caller's
            // array.
            val copy = values.copyOf()
            list = GrowableLongArray(copy.size)
            val index = list.size
            if (index < 0) {
                Failures.throwIndexOutOfBounds("")
            }
            if (copy.size != 0) {
                val required = copy.size + index
                val content = list.content
                // Capacity grows to the larger of the space needed and one and a half times the
                // current length. For example, needing 10 with a length of 4 gives max(10, 6) =
                // 10, while needing 7 with a length of 6 gives 9.
                if (content.size < required) {
                    list.content = content.copyOf(Math.max(required, content.size * 3 / 2))
                }
                val target = list.content
                val end = list.size
                // Shift the existing values to make room, then copy the new ones in.
                if (index != end) {
                    target.copyInto(target, copy.size + index, index, end)
                }
                copy.copyInto(target, index, 0, copy.size)
                // size moves forward by the number of values inserted, and the next insertion
                // takes that as its index.
                list.size += copy.size
            }
        } else {
            // A null array gives an empty list built with 16.
            list = GrowableLongArray(16)
        }
        payload = list
    }

    constructor(threadFactory: NamedThreadFactory) {
        kind = 4
        // Core size 0 with a SynchronousQueue means tasks are never queued. Each task goes to an
        // idle thread or a new one, and a thread idle for 60 seconds is ended, so a pool that is
        // not used holds no threads.
        payload = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    constructor(tableCount: Int) {
        kind = 26
        // Sets one zero counter per table index. incrementCounters raises entries and collectInto
        // streams the arrays.
        payload = ValueFlows.create(IntArray(tableCount))
    }

    companion object {
        @JvmStatic
        fun wrapImage(image: CameraImage?): RewrappedImage? {
            // A null from the reader reaches the caller as null.
            if (image == null) {
                return null
            }
            val tags = CaptureTags.EMPTY
            // The new image keeps the source image and takes its size from the width and height.
            // It gets fresh info with empty tags, and only the source timestamp is carried over.
            return RewrappedImage(
                image,
                Size(image.getWidth(), image.height),
                CaptureImageInfo(BasicImageInfo(null, tags, image.getImageInfo().getTimestamp()))
            )
        }

        /**
         * Reads the sealed keyset and rejects it if the sealed data is empty. It then decrypts
         * through the decrypter, passing a zero-length array as the second argument, and parses
         * the result as a KeyCollection. An empty decrypted keyset and a parse failure both come
         * out as GeneralSecurityException, so callers handle one failure type for bad content.
         */
        @Throws(
            InvalidProtocolBufferException::class,
            CharConversionException::class,
            FileNotFoundException::class,
            GeneralSecurityException::class
        )
        @JvmStatic
        fun fromSealedKeyset(reference: SealedKeysetSource, decrypter: KeysetDecrypter): TaggedHolder {
            val baseType = SealedKeyCollection.parseFrom(reference.readSealed(), ExtensionRegistryLite.getEmptyRegistry())
            if (baseType.getSealedData().size() == 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val keysetHandle = try {
                val parsed = KeyCollection.parseFrom(
                    decrypter.decrypt(baseType.getSealedData().h(), ByteArray(0)),
                    ExtensionRegistryLite.getEmptyRegistry()
                )
                if (parsed.getKeyCount() <= 0) {
                    // A keyset that decrypts and parses but holds no keys is rejected the same way
                    // as an empty sealed one.
                    throw GeneralSecurityException("empty keyset")
                }
                parsed
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            // toString checks for kind 28 to describe the keyset.
            return TaggedHolder(28, keysetHandle)
        }
    }

    /**
     * Returns the cached settings as JSON, read from the file chosen by the FileRoots constructor.
     * It returns null when the file is missing or when reading or parsing fails; no Exception
     * escapes, because the catch takes them all.
     */
    fun getAssociatedDataRequirements(): JSONObject? {
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so these messages are written only when
        // the tag is enabled at that level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null

        return try {
            val settingsFile = payload as File
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                null
            } else {
                fileInputStream = FileInputStream(settingsFile)
                val string = StreamUtils.readToString(fileInputStream)
                JSONObject(string)
            }
        } catch (e: Exception) {
            // Any failure, including malformed JSON, is logged with its exception and reported as
            // null, the same result as a missing file.
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            null
        } finally {
            // Runs on every path, including the missing-file path where the stream is still null.
            StreamUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.")
        }
    }

    /**
     * Adds the listener to the client's list e, paired with a new d0_2 wrapper, and ignores a
     * listener that is already there. It then tries to register the wrapper directly by calling
     * registerOnMeasurementEventListener on h. If h is null or that call throws one of the caught
     * exceptions, the wrapper is passed to b inside a g0_2 instead.
     */
    fun addEventListener(onEventListener: EventCallback) {
        val measurementClient = payload as f0_2
        // The duplicate check and the add share one lock on e, so two threads cannot both add the
        // same listener. The wrapper is created inside the lock and returned out of the block.
        val listenerWrapper = synchronized(measurementClient.e) {
            for (i3 in measurementClient.e.indices) {
                if (onEventListener != (measurementClient.e[i3] as Pair<*, *>).first) {
                    continue
                } else {
                    // A repeat registration logs a warning and returns from the whole method,
                    // leaving the existing wrapper in place.
                    Log.w(measurementClient.a, "OnEventListener already registered.")
                    return
                }
            }
            val wrapper = d0_2(onEventListener)
            measurementClient.e.add(Pair(onEventListener, wrapper))
            wrapper
        }
        if (measurementClient.h != null) {
            try {
                measurementClient.h.registerOnMeasurementEventListener(listenerWrapper)
                return
            } catch (remoteException: RemoteException) {
                Log.w(measurementClient.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (badParcelableException: BadParcelableException) {
                Log.w(measurementClient.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (illegalArgumentException: IllegalArgumentException) {
                Log.w(measurementClient.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (illegalStateException: IllegalStateException) {
                Log.w(measurementClient.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (networkOnMainThreadException: NetworkOnMainThreadException) {
                Log.w(measurementClient.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (nullPointerException: NullPointerException) {
                Log.w(measurementClient.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (securityException: SecurityException) {
                Log.w(measurementClient.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (unsupportedOperationException: UnsupportedOperationException) {
                Log.w(measurementClient.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // Reached when h is null or the direct registration threw. The 2 passed along with the
        // client and wrapper is used as given.
        measurementClient.b(g0_2(measurementClient, listenerWrapper, 2))
    }

    // Picks the log channel for the level, then logs with as many arguments as were given.
    fun logEvent(priority: Int, tag: String, objArr: List<*>, isInternal: Boolean, isService: Boolean) {
        // The priority is turned into an ordinal and looked up in LevelMapping.levels, and the
        // level found picks a channel. Levels 1 to 4 are mapped explicitly, and any other value
        // goes to levelDefault.
        val channel = when (LevelMapping.levels[Outlined.ordinalOf(priority)]) {
            1 -> {
                (payload as ServiceComponent).getLogSink().levelOne
            }
            2 -> {
                // For levels 2 and 3, isInternal takes precedence. Otherwise a non-service call
                // uses the External channel and a service call uses the plain one. For example,
                // isInternal false and isService false at level 3 gives levelThreeExternal.
                if (isInternal) {
                    (payload as ServiceComponent).getLogSink().levelTwoInternal
                } else
                if (!isService) {
                    (payload as ServiceComponent).getLogSink().levelTwoExternal
                } else {
                    (payload as ServiceComponent).getLogSink().levelTwo
                }
            }
            3 -> {
                if (isInternal) {
                    (payload as ServiceComponent).getLogSink().levelThreeInternal
                } else
                if (!isService) {
                    (payload as ServiceComponent).getLogSink().levelThreeExternal
                } else {
                    (payload as ServiceComponent).getLogSink().levelThree
                }
            }
            4 -> {
                (payload as ServiceComponent).getLogSink().levelFour
            }
            else -> {
                (payload as ServiceComponent).getLogSink().levelDefault
            }
        }
        // Only one to three arguments are passed on. With none, or with more than three, just the
        // tag is logged; a four-item list, for example, logs the tag alone.
        val size = objArr.size
        if (size == 1) {
            // Single-argument logging takes the argument before the tag, unlike the other calls.
            channel.logWithArg(objArr[0], tag)
            return
        }
        if (size == 2) {
            channel.logWithArgs(tag, objArr[0], objArr[1])
            return
        }
        if (size != 3) {
            channel.log(tag)
            return
        }
        channel.logWithArgs(tag, objArr[0], objArr[1], objArr[2])
    }

    /**
     * Maps a numeric code to a ConsentSource and stores it for the type. -30 gives TCF, -20 and 0
     * give API, -10 gives MANIFEST and 30 gives INITIALIZATION; any other code, such as 5, gives
     * UNSET. The payload must be the consent EnumMap from a kind 17 constructor.
     */
    fun setConsentFromCode(type: ConsentType, code: Int) {
        val source = if (code != -30) {
            if (code != -20 && code != 0) {
                if (code == -10) {
                    ConsentSource.MANIFEST
                } else if (code == 30) {
                    ConsentSource.INITIALIZATION
                } else {
                    ConsentSource.UNSET
                }
            } else
                ConsentSource.API
        } else {
            ConsentSource.TCF
        }
        (payload as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    /**
     * Replaces any source already stored for the type. toString reads these back in ConsentType
     * order.
     */
    fun setConsentStatus(type: ConsentType, source: ConsentSource) {
        (payload as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    /**
     * Obtains the runtime for the Service payload with two null arguments, then runs
     * checkInitialized on its log sink before returning the sink.
     */
    fun initializeService(): LogSink {
        val logSink = ServiceRuntime.obtain(payload as Service, null, null).logSink
        ServiceRuntime.checkInitialized(logSink)
        return logSink
    }

    /**
     * Like the other ImageSource methods, this forwards straight to the ImageReaderHandle payload.
     */
    override fun getWidth(): Int {
        return (payload as ImageReaderHandle).getWidth()
    }

    /**
     * The mapper runs synchronously on the caller's thread. An exception from it is thrown from
     * apply itself, not carried in the returned future.
     */
    override fun apply(input: Any?): ObservableFuture<Any?>? {
        return FutureFactory.immediate((payload as ValueMapper<Any?, Any?>).apply(input))
    }

    fun submit(event: PipelineEvent) {
        val dispatcher = (payload as PipelineHost).dispatcher
        // Only TargetedEvent instances are passed as the target; other events are routed with a
        // null target. The task carries the event in both cases.
        val targeted = if (event is TargetedEvent) event else null
        val task = EventTask(0, event)
        (dispatcher.value as EventRouter).route(targeted, task)
    }

    override fun getSurface(): Surface {
        return (payload as ImageReaderHandle).getSurface()
    }

    override fun close() {
        (payload as ImageReaderHandle).close()
    }

    /**
     * The reader's image is rewrapped by wrapImage, so a null stays null.
     */
    override fun acquireLatestImage(): CameraImage? {
        return wrapImage((payload as ImageReaderHandle).acquireLatestImage())
    }

    /**
     * Kind 9 treats the result as a list and completes the ResultCompleter payload with a copy, so
     * later changes to the source list are not seen. Any other kind expects a null result and
     * completes the task held inside a TaggedValue payload.
     */
    override fun onSuccess(result: Any?) {
        if (kind == 9) {
            val items = result as List<*>
            val copy = ArrayList<Any?>(items)
            val completer = payload as ResultCompleter<Any?>
            completer.set(copy)
        } else {
            // The cast only checks that the result is null. A non-null value throws here, before
            // the task is completed.
            result as Void?
            ((payload as TaggedValue).value as TaskSource).task.complete()
        }
    }

    override fun getImageFormat(): Int {
        return (payload as ImageReaderHandle).getImageFormat()
    }

    /**
     * Stores the completer on the ListCombiningFuture payload and returns a label for it. The
     * state check rejects a second call, because the completer field must still be null.
     */
    override fun attachCompleter(completer: ResultCompleter<Any?>): Any {
        val future = payload as ListCombiningFuture<Any?>
        StateChecks.checkState("The result can only set once!", future.completer == null)
        future.completer = completer
        // String concatenation calls toString, which gives the default object form for kinds other
        // than 17 and 28.
        return "ListFuture[" + this + "]"
    }

    override fun getHeight(): Int {
        return (payload as ImageReaderHandle).getHeight()
    }

    override fun clearOnImageAvailableListener() {
        (payload as ImageReaderHandle).clearOnImageAvailableListener()
    }

    /**
     * The reader gets a ForwardingImageListener built from this holder and the caller's listener,
     * not the listener itself. The executor is passed on unchanged.
     */
    override fun setOnImageAvailableListener(listener: ImageAvailableListener?, executor: Executor?) {
        val forwarding = ForwardingImageListener(this, 0, listener)
        (payload as ImageReaderHandle).setOnImageAvailableListener(forwarding, executor)
    }

    override fun getMaxImages(): Int {
        return (payload as ImageReaderHandle).getMaxImages()
    }

    /**
     * Rewrapped the same way as in acquireLatestImage.
     */
    override fun acquireNextImage(): CameraImage? {
        return wrapImage((payload as ImageReaderHandle).acquireNextImage())
    }

    /**
     * Sends the stored AuthRequest to the service as a one-way transaction with code 1. The parcel
     * holds, in order, the proxy's interface token, a ResultCallbackStub bound to the caller's
     * TaskSource, and the request. The call returns no result; the TaskSource is reachable only
     * through the stub.
     */
    override fun run(client: Any?, completion: Any?) {
        val authClient = client as AuthClient
        val taskSource = completion as TaskSource
        val callback = ResultCallbackStub(taskSource, 0)
        val proxy = authClient.getService() as AuthServiceProxy
        val parcel = Parcel.obtain()
        // The write order must match the order the receiving side reads: token, then callback,
        // then request.
        parcel.writeInterfaceToken(proxy.descriptor)
        ParcelHelpers.writeStrongInterface(parcel, callback)
        ParcelHelpers.writeParcelableValue(parcel, payload as AuthRequest)
        proxy.transactOneWay(parcel, 1)
    }

    /**
     * Needs payload to be a PercentSizeProvider, normally set by setPercentMemory; otherwise it
     * fails with IllegalStateException. Both cache levels share one WeakStore, built with 1.
     */
    fun buildCache(): TwoLevelMemoryCache {
        val weakStore = WeakStore(1)
        val sizeProvider = payload as PercentSizeProvider?
        if (sizeProvider == null) {
            throw IllegalStateException("maxSizeBytesFactory == null")
        }
        val maxSize = (sizeProvider.invoke() as Number).toLong()
        // A positive size gets a size-bounded strong cache. A size of zero or less gets a
        // TaggedValue of kind 24 over the weak store instead; a provider returning 0, for example,
        // yields that variant.
        val strongStore: StrongMemoryStore = if (maxSize > 0L) SizedStrongCache(maxSize, weakStore) else TaggedValue(24, weakStore)
        return TwoLevelMemoryCache(strongStore, weakStore)
    }

    /**
     * Collects the counter flow into the collector. It is declared to return Nothing, so it can
     * only end by throwing, for example on cancellation.
     */
    suspend fun collectInto(collector: CountCollector): Nothing {
        (payload as MutableValueFlow<IntArray>).collect(collector)
    }

    /**
     * A TimeoutException fails the completer. Every other error completes it normally with an
     * empty list, so callers see no items rather than an error.
     */
    override fun onFailure(error: Throwable) {
        if (error is TimeoutException) {
            (payload as ResultCompleter<Any?>).setException(error)
        } else {
            (payload as ResultCompleter<Any?>).set(Collections.emptyList<Any?>())
        }
    }

    /**
     * Only checks the payload: it throws when payload is null or not a CheckedHolder, and does
     * nothing else.
     */
    fun checkHolder() {
        payload as CheckedHolder
    }

    /**
     * Encodes input as JSON using the encoders and the null-handling setting from the
     * JsonEncoderSetup payload, and returns the text.
     */
    fun toJsonString(input: Any?): String {
        val sw = StringWriter()
        try {
            val setup = payload as JsonEncoderSetup
            val context = JsonObjectWriter(
                sw,
                setup.objectEncoders,
                setup.valueEncoders,
                setup.fallbackEncoder,
                setup.ignoreNullValues
            )
            context.add(input)
            context.finish()
            context.writer.flush()
        } catch (e: IOException) {
            // Writing to a StringWriter does not fail; the partial output is returned as is.
        }
        return sw.toString()
    }

    // Validates the keyset, builds an entry for every enabled key and wraps them for the requested class.
    fun getPrimitive(clazz: Class<*>): Any? {
        // The wrapper's input class decides what createPrimitive builds. If no wrapper is
        // registered for clazz, the call fails before the keyset is read.
        val registered = PrimitiveRegistry.wrappers[clazz] as WrapperEntry?
        val primitiveConstructor: Class<*>? = if (registered == null) null else registered.getInputClass()
        if (primitiveConstructor == null) {
            throw GeneralSecurityException("No wrapper found for ".plus(clazz.name))
        }
        KeysetInfos.initMarker

        val keyset = payload as KeyCollection
        // primitiveEntries holds the primary key id, which is compared with each key id below.
        val primitiveEntries = keyset.getPrimaryKeyId()

        // isOk stays true only while every enabled key's material is ASYMMETRIC_PUBLIC.
        // rawFieldFlags counts the enabled keys.
        var isOk = true
        var rawFieldFlags = 0
        var hasPrimary = false
        val enabled = KeyState.ENABLED
        // This first pass only checks the keys. Keys that are not enabled are skipped and never
        // checked.
        for (key in keyset.getKeyList() as List<KeyEntry>) {
            if (key.getStatus() != enabled) continue
            if (!key.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", key.getKeyId()))
            }
            if (key.getPrefixType() == PrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", key.getKeyId()))
            }
            if (key.getStatus() == KeyState.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", key.getKeyId()))
            }
            // A second enabled key with the primary id is rejected.
            if (key.getKeyId() == primitiveEntries) {
                if (hasPrimary) throw GeneralSecurityException("keyset contains multiple primary keys")

                hasPrimary = true
            }
            if (key.getKeyData().getMaterialKind() != MaterialKind.ASYMMETRIC_PUBLIC) isOk = false

            rawFieldFlags++
        }
        if (rawFieldFlags == 0) throw GeneralSecurityException("keyset must contain at least one ENABLED key")

        // A missing primary is allowed only when every enabled key is ASYMMETRIC_PUBLIC. For
        // example, two enabled ASYMMETRIC_PUBLIC keys with no primary pass, while a single key of
        // any other kind without a primary fails.
        if (!hasPrimary && !isOk) throw GeneralSecurityException("keyset doesn't contain a valid primary key")

        val primitiveSet = EntryTable(primitiveConstructor)

        // The second pass builds one entry per enabled key and groups the entries in primitiveSet
        // by identifier.
        for (rawElementAt in keyset.getKeyList() as List<KeyEntry>) {
            if (rawElementAt.getStatus() != enabled)
                continue

            val primitive = PrimitiveRegistry.createPrimitive(
                rawElementAt.getKeyData().getTypeUrl(),
                rawElementAt.getKeyData().getValue(),
                primitiveConstructor
            )
            // Output prefix chosen by the ordinal of the key's prefix type.
            val wrappedPrimitive: ByteArray = if (rawElementAt.getStatus() != enabled) {
                throw GeneralSecurityException("only ENABLED key is allowed")
            } else when (rawElementAt.getPrefixType().ordinal) {
                // Ordinal 1 gives byte 1 followed by the key id as four big-endian bytes. Ordinals
                // 2 and 4 give the same layout with byte 0, and ordinal 3 gives the empty prefix.
                // For example, key id 258 at ordinal 2 gives 00 00 00 01 02.
                1 -> {
                    ByteBuffer.allocate(5).put(1.toByte()).putInt(rawElementAt.getKeyId()).array()
                }
                2 -> {
                    ByteBuffer.allocate(5).put(0.toByte()).putInt(rawElementAt.getKeyId()).array()
                }
                3 -> {
                    Prefixes.EMPTY
                }
                4 -> {
                    ByteBuffer.allocate(5).put(0.toByte()).putInt(rawElementAt.getKeyId()).array()
                }
                else -> {
                    throw GeneralSecurityException("unknown output prefix type")
                }
            }
            val entry = PrimitiveEntry(
                primitive,
                wrappedPrimitive,
                rawElementAt.getStatus(),
                rawElementAt.getPrefixType()
            )
            val localList = ArrayList<Any?>()
            localList.add(entry)

            val entryId = EntryKey(entry.getIdentifier())
            val entries = primitiveSet.entries as ConcurrentHashMap<Any?, Any?>
            // put returns the previous list, if there was one. In that case the list is rebuilt as
            // the old entries plus this one, so keys that share an identifier end up together in
            // insertion order.
            val previous = entries.put(entryId, Collections.unmodifiableList(localList)) as List<*>?
            if (previous != null) {
                val newList = ArrayList<Any?>()

                newList.addAll(previous)
                newList.add(entry)
                entries.put(entryId, Collections.unmodifiableList(newList))
            }
            // The primary must be enabled and must be found under its own identifier, which holds
            // because it was just inserted.
            if (rawElementAt.getKeyId() == keyset.getPrimaryKeyId()) {
                if (entry.status != enabled) throw IllegalArgumentException("the primary entry has to be ENABLED")

                val matching = primitiveSet.findEntries(entry.getIdentifier())
                val noneMatching = matching.isEmpty()
                if (noneMatching) throw IllegalArgumentException("the primary entry cannot be set to an entry which is not held by this primitive set")

                primitiveSet.primary = entry
            }
        }
        // The wrapper is looked up again, and its input class must equal the class the EntryTable
        // was built with.
        val wrapper = PrimitiveRegistry.wrappers[clazz] as WrapperEntry?
        val setClass = primitiveSet.valueClass as Class<*>
        if (wrapper == null) throw GeneralSecurityException("No wrapper found for ".plus(setClass.name))

        if (wrapper.getInputClass() != setClass) throw GeneralSecurityException("Wrong input primitive class, expected " + wrapper.getInputClass() + ", got " + setClass)

        // The result is whatever the wrapper builds from the filled EntryTable.
        val wrapped = wrapper.wrap(primitiveSet)
        return wrapped
    }

    /**
     * Adds one to the counter at each index in tableIds. Indexes outside the array are ignored,
     * and an empty set does nothing. For example, counters [2, 0, 5] with ids {0, 2} become [3, 0,
     * 6].
     */
    fun incrementCounters(tableIds: Set<Int>) {
        if (!tableIds.isEmpty()) {
            var state: MutableValueFlow<IntArray>
            var current: IntArray
            var updated: IntArray
            // Each attempt builds a new array from the current value instead of editing it. The
            // loop retries whenever compareAndSet returns false, so an update made by another
            // thread in between is not overwritten.
            do {
                state = payload as MutableValueFlow<IntArray>
                current = state.value
                val counters = current
                val length = counters.size
                updated = IntArray(length)
                for (i in 0 until length) {
                    updated[i] = if (tableIds.contains(i)) counters[i] + 1 else counters[i]
                }
            } while (!state.compareAndSet(current, updated))
        }
    }

    /**
     * Kind 17 renders the consent state, kind 28 a keyset description, and every other kind uses
     * the default Object form.
     */
    override fun toString(): String {
        when (kind) {
            17 -> {
                val sb = StringBuilder()
                // The string is a leading 1 followed by one code per ConsentType in declaration
                // order, using UNSET's code for any type never set.
                sb.append("1")
                for (type in ConsentType.values()) {
                    val unset = ConsentSource.UNSET
                    val source = (payload as EnumMap<ConsentType, ConsentSource>)[type] ?: unset
                    sb.append(source.code)
                }
                return sb.toString()
            }
            28 -> {
                return KeysetInfos.describe(payload as KeyCollection).toString()
            }
        }
        return super.toString()
    }

    /**
     * Runs a VenueFetchJob over the MasterSecretRepo payload for the key, passing true as its
     * flag, and returns its result.
     */
    suspend fun loadValue(key: String): Result<Any?> {
        return VenueFetchJob(payload as MasterSecretRepo, key, true).run()
    }

    /**
     * Replaces payload whatever the kind, after which buildCache can run. The range is inclusive,
     * so 0.0 and 1.0 are accepted, while 1.5, negative values and NaN throw.
     */
    fun setPercentMemory(percent: Double, context: Context) {
        if (0.0 <= percent && percent <= 1.0) {
            payload = PercentSizeProvider(percent, context)
        } else {
            throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
        }
    }

    /**
     * Creates a fresh key from the given key format through the PrimitiveKeyManager payload. It
     * packs the key into KeyMaterial with the manager's key type, the key's serialized bytes and
     * the manager's material kind.
     */
    @Throws(GeneralSecurityException::class)
    fun toProto(h: com.google.crypto.tink.shaded.protobuf.h_2): KeyMaterial {
        val wrapper = payload as PrimitiveKeyManager
        try {
            // The format is parsed and validated before createKey runs, so a malformed format
            // fails before any key exists.
            val primitive = wrapper.keyFactory()
            val ordinal = primitive.parseKeyFormat(h)
            primitive.validateKeyFormat(ordinal)
            val key = primitive.createKey(ordinal) as com.google.crypto.tink.shaded.protobuf.a_2

            val builder = KeyMaterial.newBuilder()
            val typeUrl = wrapper.getKeyType()
            builder.c()
            KeyMaterial.setTypeUrl(builder.b as KeyMaterial, typeUrl)

            val keyValue = try {
                val length = key.a()
                val byteArray = ByteArray(length)
                val output = com.google.crypto.tink.shaded.protobuf.j_2(byteArray, length)
                key.d(output)
                if (output.c - output.d != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                com.google.crypto.tink.shaded.protobuf.g_2(byteArray)
            } catch (e: IOException) {
                // An IOException during serialization is rethrown unchecked, while a proto parse
                // error, caught below, becomes a GeneralSecurityException.
                throw RuntimeException(key.b("ByteString"), e)
            }
            builder.c()
            KeyMaterial.setValue(builder.b as KeyMaterial, keyValue)
            val materialKind = wrapper.getMaterialKind()
            builder.c()
            KeyMaterial.setMaterialKind(builder.b as KeyMaterial, materialKind)
            return builder.a() as KeyMaterial
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Unexpected proto", e)
        }
    }

    /**
     * Forwards to AutofillManager only on API 27 and above, where notifyViewVisibilityChanged
     * exists; on older versions the call does nothing.
     */
    fun notifyVisibility(view: View, id: Int, isVisible: Boolean) {
        var sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= 27) {
            (payload as AutofillManager)
                .notifyViewVisibilityChanged(view, id, isVisible)
        }
    }

    /**
     * Picks a parser by settings_version and applies it with the TimeSource payload. getInt throws
     * JSONException when the field is missing or not a number.
     */
    @Throws(JSONException::class)
    fun parseSettings(promptObject: JSONObject): CachedSettings {
        val timeSource = (payload as TimeSource)
        val i1 = promptObject.getInt("settings_version")
        // Only version 3 has its own transform. Any other version, such as 2, logs an error and
        // falls back to DefaultTransform.
        val transform: SettingsParser = if (i1 != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + i1 + ". Using default settings values.",
                null
            )
            DefaultTransform(1)
        } else {
            VersionThreeTransform(1)
        }
        return transform.parse(timeSource, promptObject)
    }
}
