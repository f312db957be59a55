package app

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di.factory.AppComponent
import androidkeystore.AndroidKeyStoreStandIn
import androidx.navigation.NavController
import com.symetia.mobile.terminal.MainActivity
import com.symetia.mobile.terminal.WalletApp
import credentials.CredentialsStore
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import qrpayment.ApiCredentials
import venueserver.VenueServer

/**
 * Starts the program as a device would: Robolectric has created the manifest's Application
 * (WalletApp); this launches MainActivity, lets the UI settle, and reads what the screen shows
 * from Compose's semantics tree. The device's keystore and the venue's server are stand-ins: the
 * keystore provider is installed, and the server runs on a free localhost port, with the app's
 * base URL pointed at it.
 */
object ProgramStart {

    val server: VenueServer by lazy { VenueServer.start().useAsAppBaseUrl() }

    /**
     * What the device and the venue provide before the app runs: call it before Robolectric creates
     * the Application (a test class's @BeforeClass), since WalletApp builds its graph in onCreate.
     */
    fun prepare() {
        AndroidKeyStoreStandIn.install()
        server
    }

    fun launch(): ActivityController<MainActivity> {
        // The terminal has an NFC reader, switched on.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        NfcAdapter.getDefaultAdapter(app)?.let { shadowOf(it).setEnabled(true) }
        // Its network reaches the internet (the venue server on this machine).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
        // Frames come when the clock moves on, as on a device, so a running animation (a progress
        // indicator) doesn't keep the looper busy forever.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        launched = controller
        settle()
        return controller
    }

    /** The activity of the last launch, for [tearDown]. */
    private var launched: ActivityController<MainActivity>? = null

    /**
     * Ends the last launch (a test's @After): destroys the activity and runs the frame its
     * compositions asked for. Compose keeps the main thread's Choreographer from test to test, so a
     * frame left pending at the end of one test would never come in the next.
     */
    fun tearDown() {
        launched?.pause()?.stop()?.destroy()
        launched = null
        settle()
    }

    /** Runs the main looper (and its delayed messages) until the UI is idle. */
    fun settle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    fun composeRoot(activity: MainActivity): ViewRootForTest =
        findRoot(activity.window.decorView) ?: error("no Compose root in the view tree")

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /** The semantics nodes of the activity's window, then of the windows over it (sheets, dialogs). */
    fun nodes(activity: MainActivity): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val global = WindowManagerGlobal.getInstance()
        val over = global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it !== activity.window.decorView }
        return (listOf(composeRoot(activity)) + over.mapNotNull(::findRoot)).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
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

    /** Runs the node's semantics action (typing, a click) as a user would, then lets the UI settle. */
    fun <T : Function<Boolean>> act(activity: MainActivity, tag: String, action: SemanticsPropertyKey<AccessibilityAction<T>>, run: (T) -> Unit) {
        val target = nodes(activity)
            .filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag || it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == tag } }
            .firstNotNullOf { node -> generateSequence(node) { it.parent }.firstOrNull { action in it.config } }
        run(target.config[action].action!!)
        settle()
    }

    /** The program's DI graph, as WalletApp built it. */
    fun graph(): AppComponent = (RuntimeEnvironment.getApplication() as WalletApp).component.c() as AppComponent

    /** The terminal has been set up: the credentials of its setup QR code are stored. */
    fun setUpTerminal() = runBlocking {
        (graph().provider45.get() as CredentialsStore)
            .saveCredentials(ApiCredentials("rnp8GlRc-mEnF-yraiKJ34rcJmDECs50", "b362e02e-095e-417d-8b25-d94c7ad69459"))
    }

    /** On the login screen, the venue's cashier signs in with [password]. */
    fun signIn(activity: MainActivity, password: String) {
        act(activity, "email_field", SemanticsActions.SetText) { it(AnnotatedString("cashier@harbour.example")) }
        act(activity, "password_field", SemanticsActions.SetText) { it(AnnotatedString(password)) }
        act(activity, "Sign in", SemanticsActions.OnClick) { it() }
    }

    /**
     * Launches a set-up terminal on which the cashier signs in, and waits until the program has
     * gone on to [route]. Returns the activity with its nav controller.
     */
    fun launchSignedIn(route: String): Pair<MainActivity, NavController> {
        val activity = launch().get()
        setUpTerminal()
        val navController = navController(activity)
        navController.navigate("login_screen")
        settle()
        signIn(activity, "Cashier#2024")
        waitFor(activity, route) { navController.currentDestination?.route == route }
        return activity to navController
    }

    /**
     * Lays the screen out again and settles until [done] holds (about 10 s at most): requests to the
     * venue server run on other threads.
     */
    fun waitFor(activity: MainActivity, what: String, done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            (composeRoot(activity) as View).requestLayout()
            Thread.sleep(50)
            settle()
        }
        throw AssertionError("timed out waiting for $what; screen: ${texts(activity)}")
    }

    /** The texts on the screen, in semantics-tree order. */
    fun texts(activity: MainActivity): List<String> =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
}
