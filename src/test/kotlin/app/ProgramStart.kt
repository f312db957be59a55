package app

import android.Manifest
import android.app.Application
import android.app.Instrumentation
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.biometrics.BiometricManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import app.di.factory.AppComponent
import app.secret.MasterSecretRepo
import attestation.challenge.LoadedRecord
import androidkeystore.AndroidKeyStoreStandIn
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.NavController
import com.symetia.mobile.terminal.MainActivity
import com.symetia.mobile.terminal.WalletApp
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import credentials.CredentialsStore
import devicecamera.DeviceCamera
import devicenfc.TappedDevice
import devicenfc.Wristband
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import app.transactions.TransactionDao
import transactions.SyncStatus
import transactions.TransactionType
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import qrpayment.ApiCredentials
import venueserver.VenueServer

/**
 * Starts the program as a device would: Robolectric has created the manifest's Application
 * (WalletApp); this launches MainActivity, lets the UI settle, and reads what the screen shows
 * from Compose's semantics tree. The device's keystore and camera and the venue's server are
 * stand-ins: the keystore provider is installed, the camera is given to CameraX, and the server
 * runs on a free localhost port, with the app's base URL pointed at it.
 */
object ProgramStart {

    /** The venue's server for the app being started (a fresh one for each install, see [beforeAppStart]). */
    lateinit var server: VenueServer
        private set

    /**
     * What the device provides before the app runs: call it before Robolectric creates the
     * Application (a test class's @BeforeClass).
     */
    fun prepare() {
        AndroidKeyStoreStandIn.install()
    }

    /**
     * Runs before each WalletApp's onCreate ([BeforeAppStart]), since WalletApp builds its
     * graph there: a fresh install, so the venue's server is a fresh one (it would hold the key of
     * the last install as the terminal's), and the device's WorkManager.
     */
    fun beforeAppStart(app: Application) {
        if (::launched.isInitialized) end(launched.get().application as WalletApp)
        AndroidKeyStoreStandIn.install()
        if (::server.isInitialized) server.stop()
        server = VenueServer.start().useAsAppBaseUrl()
        DeviceWorkManager.install(app)
    }

    /** The activity that [launch] started last. */
    private lateinit var launched: ActivityController<MainActivity>

    fun launch(nfcOn: Boolean = true): ActivityController<MainActivity> {
        rearmComposeDispatcher()
        // The terminal has an NFC reader, switched on unless [nfcOn] is false.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        NfcAdapter.getDefaultAdapter(app)?.let { shadowOf(it).setEnabled(nfcOn) }
        // Its network reaches the internet (the venue server on this machine).
        network(true)
        // It has a back camera, with nothing in front of it yet.
        DeviceCamera.install()
        // Frames come when the clock moves on, as on a device, so a running animation (a progress
        // indicator) doesn't keep the looper busy forever.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        launched = controller
        settle()
        return controller
    }

    /** Creates the content providers that the manifest declares (a device does so at a process's start). */
    fun createProviders(app: Application) =
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }

    /**
     * The program is closed and its process dies; the device starts it again on the same files
     * (database, preferences, keystore) and launches MainActivity: a new WalletApp, and with it a
     * new graph, in place of the old one, whose scopes end with it.
     */
    fun restart(): MainActivity {
        launched.pause().stop().destroy()
        val old = RuntimeEnvironment.getApplication() as WalletApp
        end(old)
        val app = WalletApp()
        ReflectionHelpers.callInstanceMethod<Any>(app, "attach", ReflectionHelpers.ClassParameter.from(Context::class.java, old.baseContext))
        ReflectionHelpers.setField(ReflectionHelpers.getField(old.baseContext, "mPackageInfo"), "mApplication", app)
        ReflectionHelpers.setField(ReflectionHelpers.getField(old.baseContext, "mMainThread"), "mInitialApplication", app)
        RuntimeEnvironment.setApplicationSupplier { app }
        createProviders(app)
        app.onCreate()
        // androidx's process lifecycle is one per JVM and follows the first program's activities only
        // (its initializer runs once): the new program's process starts here, as on a device.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).run {
            if (!currentState.isAtLeast(Lifecycle.State.STARTED)) handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
        return launch().get()
    }

    /**
     * The activity is recreated, as when the terminal is turned: the new MainActivity. Robolectric's
     * recreate asks for the new window's focus before the paused choreographer has attached it, so
     * its last steps are done here.
     */
    fun recreate(): MainActivity {
        try {
            launched.recreate()
        } catch (e: NullPointerException) {
            if (!ReflectionHelpers.getField<Boolean>(launched.get(), "mWindowAdded")) launched.visible()
            settle()
            launched.windowFocusChanged(true).topActivityResumed(true)
        }
        settle()
        return launched.get()
    }

    /** Ends [program] as its process's death would: its scopes, and what still runs in them. */
    private fun end(program: WalletApp) {
        ((program.component.c() as AppComponent).provider19.get() as CoroutineScope).cancel()
        program.applicationScope.cancel()
    }

    /**
     * The terminal goes to the background (its screen turns off) and comes back: the process
     * lifecycle stops and starts again, and WalletApp's start loads the venue data again; this waits
     * until that load is done and its data has reached the screens.
     */
    fun backgroundAndBack(activity: MainActivity) {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).apply {
            handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
        waitFor(activity, "the venue load") { (activity.application as WalletApp).dispatcherHolder?.isCompleted == true }
        // The venue data it saved is read again and reaches the screens.
        repeat(5) { Thread.sleep(50); settle() }
    }

    /** The device's network reaches the internet, or no longer does. */
    fun network(online: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
    }

    /**
     * Compose's main dispatcher lives as long as the JVM, while Robolectric empties the main looper
     * between the tests of a class: a dispatch that it had posted in the last test is gone, and it
     * would wait for it forever. It is told that nothing is posted, so it posts again.
     */
    private fun rearmComposeDispatcher() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(main, false)
        }
    }

    /**
     * Runs the main looper (and its delayed messages) until the UI is idle; background work whose
     * constraints the device meets runs meanwhile.
     */
    fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            DeviceWorkManager.runWorkDue(RuntimeEnvironment.getApplication())
        }
    }

    fun composeRoot(activity: MainActivity): ViewRootForTest =
        findRoot(activity.window.decorView) ?: error("no Compose root in the view tree")

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /** The semantics nodes of the windows over the activity's (menus, dialogs), the top one's first, then the activity's. */
    fun nodes(activity: MainActivity): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val popups = windowViews().filter { it !== activity.window.decorView }.mapNotNull { findRoot(it) }
        return (popups.reversed() + composeRoot(activity)).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The root views of the app's windows, as the window manager holds them. */
    private fun windowViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global)
        return (views as List<*>).filterIsInstance<View>()
    }

    /**
     * The program's own nav controller. The nav host hands it to the back handler that it registers
     * on the activity's back dispatcher, which is where the test finds it.
     */
    fun navController(activity: MainActivity): NavController {
        val field = OnBackPressedDispatcher::class.java.getDeclaredField("onBackPressedCallbacks")
        field.isAccessible = true
        // Breadth-first through the back handler's fields, each object once.
        val seen = java.util.IdentityHashMap<Any, Unit>()
        var level = (field.get(activity.onBackPressedDispatcher) as Collection<*>)
            .filter { it!!.javaClass.name.startsWith("androidx.activity.compose") }
        repeat(8) {
            level.firstOrNull { it is NavController }?.let { return it as NavController }
            level = level.filterNotNull().filter { seen.put(it, Unit) == null && !it.javaClass.name.startsWith("java") }
                .flatMap { o ->
                    generateSequence<Class<*>>(o.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                        .filter { !it.type.isPrimitive && !java.lang.reflect.Modifier.isStatic(it.modifiers) }
                        .map { it.apply { isAccessible = true }.get(o) }.toList()
                }
        }
        error("no nav controller behind the back handler")
    }

    /**
     * Runs the semantics action (typing, a click) of the node tagged, labelled or described [tag] as a
     * user would, once the screen shows it, then lets the UI settle.
     */
    fun <T : Function<Boolean>> act(activity: MainActivity, tag: String, action: SemanticsPropertyKey<AccessibilityAction<T>>, run: (T) -> Unit) {
        fun find() = nodes(activity)
            .filter {
                it.config.getOrNull(SemanticsProperties.TestTag) == tag ||
                    it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == tag } ||
                    tag in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            }
            .firstNotNullOfOrNull { node -> generateSequence(node) { it.parent }.firstOrNull { action in it.config } }
        var target = find()
        if (target == null) waitFor(activity, "something to act on labelled \"$tag\"") { find().also { target = it } != null }
        run(target!!.config[action].action!!)
        settle()
    }

    /** The laid-out text of the node that shows [text], once the screen has laid it out. */
    fun textLayout(activity: MainActivity, text: String): TextLayoutResult {
        val layout = mutableListOf<TextLayoutResult>()
        waitFor(activity, "\"$text\" laid out") {
            act(activity, text, SemanticsActions.GetTextLayoutResult) { it(layout) }
            layout.isNotEmpty()
        }
        return layout.first()
    }

    /** Taps [label]: a tab of the bottom bar, an item or a button that shows that text. */
    fun tap(activity: MainActivity, label: String) = act(activity, label, SemanticsActions.OnClick) { it() }

    /** The program's DI graph, as WalletApp built it. */
    fun graph(): AppComponent = (RuntimeEnvironment.getApplication() as WalletApp).component.c() as AppComponent

    /** The credentials the venue server has for this terminal (its active terminal). */
    fun terminalCredentials(): ApiCredentials =
        server.state.terminals.values.first { it.active }.let { ApiCredentials(it.apiKey, it.id) }

    /** What the venue's setup QR code for this terminal holds: its API key and terminal id, as JSON. */
    fun setupCode(): String = terminalCredentials().let { credentials ->
        buildJsonObject {
            put("api_key", credentials.apiKey)
            put("terminal_id", credentials.terminalId)
        }.toString()
    }

    /** The credentials the program has stored, if any. */
    fun storedCredentials(): ApiCredentials? = runBlocking { (graph().provider45.get() as CredentialsStore).loadApiCredentials() }

    /** The terminal has been set up: the credentials of its setup QR code are stored. */
    fun setUpTerminal() = runBlocking {
        (graph().provider45.get() as CredentialsStore).saveCredentials(terminalCredentials())
    }

    /** The operator answers the program's request for the camera: allows it or denies it. */
    fun answerCameraRequest(activity: MainActivity, allow: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission ?: throw AssertionError("the program asked for no permission")
        if (allow) shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        else shadowOf(activity.application).denyPermissions(Manifest.permission.CAMERA)
        val answer = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { answer })
        settle()
    }

    /** Holds a code of [text] (a QR code, or another [format]; ZXing's encoder, black on white) in front of the camera. */
    fun showToCamera(text: String, format: BarcodeFormat = BarcodeFormat.QR_CODE) {
        val matrix = MultiFormatWriter().encode(text, format, 400, if (format == BarcodeFormat.QR_CODE) 400 else 200)
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE }
        DeviceCamera.scene = Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    /**
     * The terminal's fingerprint sensor (the device's) with a finger enrolled: Robolectric's
     * biometric shadows answer for it (ShadowBiometricPrompt is the sensor at the prompt).
     */
    fun enrolFingerprint() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        val sensor = Shadow.extract<ShadowBiometricManager>(manager)
        sensor.setCanAuthenticate(true)
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    }

    /** The operator logs out: the Settings tab, its Log out button and the dialog's Sign out. */
    fun logOut(activity: MainActivity) {
        act(activity, "Settings", SemanticsActions.OnClick) { it() }
        act(activity, "Log out", SemanticsActions.OnClick) { it() }
        act(activity, "Sign out", SemanticsActions.OnClick) { it() }
    }

    /** On the login screen, the venue's cashier signs in with [password]. */
    fun signIn(activity: MainActivity, password: String) {
        act(activity, "email_field", SemanticsActions.SetText) { it(AnnotatedString("cashier@harbour.example")) }
        act(activity, "password_field", SemanticsActions.SetText) { it(AnnotatedString(password)) }
        act(activity, "Sign in", SemanticsActions.OnClick) { it() }
    }

    /**
     * Launches a terminal that has been set up: the program opens the sign-in screen by itself.
     * Returns the activity with its nav controller.
     */
    fun launchSetUp(): Pair<MainActivity, NavController> {
        setUpTerminal()
        val activity = launch().get()
        val navController = navController(activity)
        waitFor(activity, "login_screen") { navController.currentDestination?.route == "login_screen" }
        return activity to navController
    }

    /**
     * Launches a set-up terminal on which the cashier signs in, and waits until the program has
     * gone on to [route]. Returns the activity with its nav controller.
     */
    fun launchSignedIn(route: String): Pair<MainActivity, NavController> {
        val (activity, navController) = launchSetUp()
        signIn(activity, "Cashier#2024")
        waitFor(activity, route) { navController.currentDestination?.route == route }
        return activity to navController
    }

    /**
     * Lays the screen out again and settles until [done] holds (about 20 s at most, so that a loaded
     * machine still gets there): requests to the venue server run on other threads.
     */
    fun waitFor(activity: MainActivity, what: String, done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            (composeRoot(activity) as View).requestLayout()
            Thread.sleep(50)
            settle()
        }
        throw AssertionError("timed out waiting for $what; screen: ${texts(activity)}")
    }

    /**
     * Waits until the program has read the venue's master secret (its repository, as the program's
     * graph holds it): the charge goes on to the NFC payment screen only then.
     */
    fun waitForVenueKey(activity: MainActivity) = waitFor(activity, "the venue key") {
        (graph().provider66.get() as MasterSecretRepo).readOnlyState.value is LoadedRecord
    }

    /** Taps the transactions list's "Sync now", or the failed sync's dialog's "Retry sync", if the screen offers one. */
    fun syncNowOrRetry(activity: MainActivity) =
        listOf("Sync now", "Retry sync").firstOrNull { it in texts(activity) }?.let { tap(activity, it) }

    /** Opens the wallet action labelled [action] on the navigation bar's terminal tab. */
    fun openWalletAction(activity: MainActivity, action: String) {
        if (navController(activity).currentDestination?.route != "terminal_screen") tap(activity, "Terminal")
        tap(activity, action)
    }

    /**
     * Registers [band] for a customer ([afterTap] runs after the first tap); returns what the program
     * shows for the registration done, left with Done. The tap waits for the venue key, which the wristband's write needs.
     */
    fun register(activity: MainActivity, band: Wristband, name: String, email: String, afterTap: () -> Unit = {}): List<String> {
        startRegistration(activity, name, email)
        waitForVenueKey(activity)
        TagShadows.tap(activity, band)
        afterTap()
        waitFor(activity, "the registration") { email in texts(activity) && name in texts(activity) && "Tap wristband" !in texts(activity) }
        return texts(activity).also { tap(activity, "Done") }
    }

    /** Holds the venue server busy (the lock of its state) from another thread until [release]; returns once it does. */
    fun serverBusyUntil(release: CountDownLatch): Thread {
        val held = CountDownLatch(1)
        return thread { synchronized(server.state) { held.countDown(); release.await() } }.also { held.await() }
    }

    /**
     * Leaves the screen with Back while it is still busy, and waits until the program has let it go
     * (its view model is cleared once its entry is destroyed).
     */
    fun leave(activity: MainActivity) {
        val screen = navController(activity).currentBackStackEntry!!
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor(activity, "${screen.destination.route} to close") { screen.lifecycle.currentState == Lifecycle.State.DESTROYED }
    }

    /** Fills the registration form for [name] and [email] and goes on to its wristband prompt. */
    fun startRegistration(activity: MainActivity, name: String, email: String) {
        openWalletAction(activity, "Link a new wristband to a customer")
        act(activity, "Name", SemanticsActions.SetText) { it(AnnotatedString(name)) }
        act(activity, "Email", SemanticsActions.SetText) { it(AnnotatedString(email)) }
        act(activity, "Next", SemanticsActions.OnClick) { it() }
        waitFor(activity, "the wristband prompt") { "Tap wristband" in texts(activity) }
    }

    /**
     * Tops [band] up with [amount] pesos and leaves the top-up with Done, once the program has stored
     * the top-up's transaction (it does so in the background of the screen).
     */
    fun topUp(activity: MainActivity, band: Wristband, amount: Int, beforeTap: () -> Unit = {}) {
        val before = storedTransactions().count { it.type == TransactionType.TOPUP }
        startTopUp(activity, band, amount, beforeTap)
        waitFor(activity, "the top-up") { "Top-up ready" in texts(activity) }
        waitFor(activity, "the top-up's transaction") { storedTransactions().count { it.type == TransactionType.TOPUP } > before }
        act(activity, "Done", SemanticsActions.OnClick) { it() }
    }

    /** The transactions stored on the terminal. */
    fun storedTransactions() = runBlocking {
        val dao = graph().provider2.get() as TransactionDao
        // A transaction whose sync ends between two of these reads is read twice.
        SyncStatus.values().flatMap { dao.getBySyncStatus(it) }.distinctBy { it.id }
    }

    /** Starts a top-up of [amount] pesos and holds [device] to the reader. */
    fun startTopUp(activity: MainActivity, device: TappedDevice, amount: Int, beforeTap: () -> Unit = {}) {
        openWalletAction(activity, "Add tokens to a wristband or phone")
        waitFor(activity, "the amount field") { "Top-up amount" in texts(activity) }
        act(activity, "Top-up amount", SemanticsActions.SetText) { it(AnnotatedString("$amount")) }
        act(activity, "Top up", SemanticsActions.OnClick) { it() }
        waitFor(activity, "the wristband prompt") { "Tap wristband" in texts(activity) }
        beforeTap()
        TagShadows.tap(activity, device)
    }

    /** Sells Water (300 pesos) and a hot dog (450) on the charge screen and asks for the wristband. */
    fun sellWaterAndHotDog(activity: MainActivity) {
        val nav = navController(activity)
        // The navigation bar's charge button opens the charge screen (Done on a receipt returns to it).
        if (nav.currentDestination?.route != "charge_screen") tap(activity, "Charge")
        waitFor(activity, "the catalog") { "Hot dog x450" in texts(activity) }
        tap(activity, "Water x300")
        waitFor(activity, "the catalog") { "Hot dog x450" in texts(activity) }
        tap(activity, "Hot dog x450")
        waitFor(activity, "the cart") { "2 items · 750 Pesos" in texts(activity) }
        waitForVenueKey(activity)
        tap(activity, "Charge")
        waitFor(activity, "the order summary") { "1 × Hot dog" in texts(activity) }
        act(activity, "Confirm", SemanticsActions.OnClick) { it() }
        waitFor(activity, "the wristband prompt") { "Tap wristband" in texts(activity) }
    }

    /** The texts on the screen, in semantics-tree order. */
    fun texts(activity: MainActivity): List<String> =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
}

/**
 * Robolectric calls Instrumentation.callApplicationOnCreate to run the Application's onCreate
 * (robolectric.properties names this shadow): [ProgramStart.beforeAppStart] runs first, then the
 * manifest's content providers are created, as a device creates them before the Application's
 * onCreate (Robolectric creates them only when first asked for).
 */
@Implements(Instrumentation::class)
class BeforeAppStart : ShadowInstrumentation() {
    @Implementation
    protected fun callApplicationOnCreate(app: Application) {
        ProgramStart.beforeAppStart(app)
        ProgramStart.createProviders(app)
        app.onCreate()
    }
}
