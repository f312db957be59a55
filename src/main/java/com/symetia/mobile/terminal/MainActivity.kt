/*
 * Runs the app's NFC terminal screen. On create it styles the window edge to edge and refuses to
 * go on without an NFC adapter. It then takes NFC reader mode over from any earlier instance that
 * the shared NfcController still references, and installs a Compose tree whose scaffold follows
 * the navigation back stack. Each platform callback also drives this activity's own lifecycle
 * registry and fragment manager through the dispatch helpers, in a fixed order relative to the
 * super calls. Reader mode is requested on resume while NFC is on, dropped on pause, and released
 * on destroy only by the instance the controller still points to.
 */
package com.symetia.mobile.terminal

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.internal.measurement.G1_2
import credentials.CredentialsStore
import java.io.FileDescriptor
import java.io.PrintWriter
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Objects
import app.di.factory.FeatureFlags
import app.di.factory.DialogClickListener
import app.di.factory.MainActivityContent
import app.di.factory.MainActivityInjector
import main.NavControllerFactory
import app.di.factory.CredentialsFlowCollector
import app.di.factory.CheckedRowContent
import app.di.factory.ScaffoldContent
import app.di.factory.SessionCollector
import nfc.wallet.NfcController
import reader.PausedState
import terminal.sync.SessionRepository

/**
 * The c override returns componentManager().c(), so it shares the single lazily built component
 * manager.
 */
public final class MainActivity : b.j_2(), ka.b_2 {
    @JvmField
    var savedStateHandleHolder: E.j_2? = null

    /**
     * Volatile so that a thread which sees a non-null value in the unlocked check in
     * componentManager also sees a fully constructed object.
     */
    @Volatile
    @JvmField
    var activityComponentManager: ia.b_2? = null

    @JvmField
    var nfcAdapter: NfcAdapter? = null

    /**
     * Kept so that showNfcDisabledDialog can tell whether its earlier dialog is still on screen.
     */
    private var nfcDisabledDialog: AlertDialog? = null

    lateinit var sessionRepository: SessionRepository

    /**
     * This is lateinit, so it must be assigned before onCreate, onResume, onPause or onDestroy
     * reads it; otherwise the access throws UninitializedPropertyAccessException.
     */
    lateinit var nfcManager: NfcController

    lateinit var credentialsStore: CredentialsStore

    /**
     * Set on the first onStart only, which gates the one-time u(4) step there; dump prints it.
     */
    @JvmField
    var created = false

    @JvmField
    var resumed = false

    @JvmField
    val fragmentController: w.a_2

    @JvmField
    val lifecycleRegistry: F2.t_2

    /**
     * Starts true in init, is cleared in onStart and is set again in onStop.
     */
    @JvmField
    var stopped: Boolean

    @JvmField
    val componentManagerLock: Any

    @JvmField
    var injected: Boolean

    @JvmField
    val activityScope: Ya.d_2

    /**
     * Runs before any lifecycle callback. It builds the fragment host and controller around this
     * activity, registers a saved-state provider under the key android:support:lifecycle, adds
     * listeners including MainActivityInjector, and creates the lock and the coroutine scope.
     */
    init {
        val host = z2.v_2(this)
        fragmentController = w.a_2(host)
        lifecycleRegistry = F2.t_2(this)
        stopped = true
        (d.b as G1_2).w("android:support:lifecycle", H2.a_2(3, this))
        k(z2.u_2(this, 0))
        val listener = z2.u_2(this, 1)
        l.add(listener)
        l(b.f_2(this, 1))
        componentManagerLock = Any()
        injected = false
        l(MainActivityInjector(this))
        val job = Ta.C_2.e()
        val dispatcher: ab.e_2 = Ta.N_2.a
        activityScope = Ta.C_2.c(M4.w6_2.d(job, Ya.n_2.a))
    }

    override fun c(): Any {
        return componentManager().c()
    }

    /**
     * Writes the base dump, then this activity's created, resumed and stopped flags, then the
     * fragment manager's own dump. For example, args of ["--autofill"] on SDK 26 or later return
     * right after super.dump, so nothing from this class is printed.
     */
    override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) {
        super.dump(prefix, fd, writer, args)
        // Options the platform dumps by itself on newer releases.
        if (args != null && args.size != 0) {
            val option = args[0]
            when (option) {
                "--translation" -> if (Build.VERSION.SDK_INT >= 31) return
                "--dump-dumpable", "--list-dumpables" -> if (Build.VERSION.SDK_INT >= 33) return
                "--contentcapture" -> if (Build.VERSION.SDK_INT >= 29) return
                "--autofill" -> if (Build.VERSION.SDK_INT >= 26) return
            }
        }
        writer.print(prefix)
        writer.print("Local FragmentActivity ")
        // The identity hash in hex tells instances apart in the output regardless of any hashCode
        // override.
        writer.print(Integer.toHexString(System.identityHashCode(this)))
        writer.println(" State:")
        val indent = prefix + "  "
        writer.print(indent)
        writer.print("mCreated=")
        writer.print(created)
        writer.print(" mResumed=")
        writer.print(resumed)
        writer.print(" mStopped=")
        writer.print(stopped)
        // The loader section runs only once application is set.
        if (application != null) {
            val store = h()
            val factory = L2.b_2.c
            val extras = I2.a_2.b
            val provider = C3.i(store, factory, extras)
            val modelClass = kotlin.jvm.internal.y_2.a(L2.b_2::class.java)
            val qualifiedName = modelClass.f()
            if (qualifiedName == null) {
                throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            }
            val loaders = (provider.y(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as L2.b_2).b
            if (loaders.g() > 0) {
                writer.print(indent)
                writer.println("Loaders:")
                if (loaders.g() > 0) {
                    if (loaders.h(0) != null) {
                        throw ClassCastException()
                    }
                    writer.print(indent)
                    writer.print("  #")
                    writer.print(loaders.e(0))
                    writer.print(": ")
                    throw NullPointerException()
                }
            }
        }
        (fragmentController.a as z2.v_2).d.w(prefix, fd, writer, args)
    }

    /**
     * Combines the value held in s, which requireNonNull rejects when null, with the keys from the
     * FeatureFlags entry point and a G1_2 built from that entry point's parent and owner into one
     * ha.e_2.
     */
    override fun e(): F2.a0_2 {
        val value = s.value as F2.a0_2
        val entryPoint = N4.r4_2.a(this, ha.a_2::class.java) as FeatureFlags
        val viewModelKeys = entryPoint.a()
        val componentBuilder = G1_2(entryPoint.parent, 2, entryPoint.owner)
        return ha.e_2(viewModelKeys, Objects.requireNonNull(value), componentBuilder)
    }

    /** The screen's content as a composable: the scaffold below, given the current composer. */
    @androidx.compose.runtime.Composable
    fun ScreenContent(contentFlag: Boolean, secondContentFlag: Boolean) =
        AppScaffold(contentFlag, secondContentFlag, K0.s_2.of(androidx.compose.runtime.currentComposer), 0)

    /**
     * Builds the scaffold for the current route. It remembers a nav controller tied to the context
     * and two effects, SessionCollector and CredentialsFlowCollector, then passes H0.N0_2 and
     * ScaffoldContent as the scaffold's slot lambdas. When N returns false, only Q runs. In both
     * cases a CheckedRowContent holding the same flags is stored on the scope.
     */
    fun AppScaffold(contentFlag: Boolean, secondContentFlag: Boolean, composer: K0.s_2, changed: Int) {
        composer.W(516319478)
        // Each input adds one of two bit values to changed: 4 or 2 from g(contentFlag), 32 or 16
        // from g(secondContentFlag), and 256 or 128 from h(this). For example, changed 0 with all
        // three checks false gives 2|16|128 = 146; masked with 0x93 that is still 146, so the
        // second argument to N is false.
        val dirty = changed or (if (composer.g(contentFlag)) 4 else 2) or
                (if (composer.g(secondContentFlag)) 32 else 16) or (if (composer.h(this)) 256 else 128)
        if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
            val navigators = arrayOfNulls<M2.D_2>(0)
            val context = composer.j(LocalContext) as Context
            val inputs: Array<out Any?> = Arrays.copyOf(navigators, 0)
            val saveState = N2.p_2(0)
            val restoreState = N2.q_2(context, 0)
            val saver = C3.l_2(saveState, false, restoreState, 6)
            val contextChanged = composer.h(context)
            // This remembered-value pattern repeats below. The slot read by K is reused unless
            // composer.h reports true for its key or the slot equals the empty marker; in those
            // cases a new value is built and stored with f0.
            var factory = composer.K()
            val empty: K0.X_2 = K0.n_2.a
            if (contextChanged || factory === empty) {
                // A new context discards the old value, so a fresh NavControllerFactory is built
                // for it.
                factory = NavControllerFactory(context, 1)
                composer.f0(factory)
            }
            val navController = T0.j_2.c(inputs, saver, factory as Ha.a_2, composer, 0, 4) as M2.x_2
            val backStackFlow = navController.b.z
            // The current entry comes from the controller's back-stack flow. The route is null
            // when there is no entry or the entry has no destination.
            val entry = K0.b_2.j(Wa.c0_2(backStackFlow), null, null, composer, 48, 2).value as M2.d_2?
            val destination: M2.s_2?
            val route: String?
            if (entry != null) {
                destination = entry.b
            } else {
                destination = null
            }
            if (destination != null) {
                route = destination.b.e as String?
            } else {
                route = null
            }
            // The holder is created once with a null initial value. The same holder is given both
            // to SessionCollector and to H0.N0_2.
            var stateHolder = composer.K()
            if (stateHolder === empty) {
                stateHolder = K0.b_2.r(null)
                composer.f0(stateHolder)
            }
            val state = stateHolder as K0.c0_2
            val unit = ra.A_2.a
            val activityChanged = composer.h(this)
            var stateEffect = composer.K()
            if (activityChanged || stateEffect === empty) {
                stateEffect = SessionCollector(this, state, null)
                composer.f0(stateEffect)
            }
            // Both effects are launched through K0.b_2.e with the same key object. Each effect's
            // lambda is rebuilt only when the activity changes or, for the second effect, when the
            // nav controller changes.
            K0.b_2.e(stateEffect as Function2<*, *, *>, composer, unit)
            val navigationChanged = composer.h(this) or composer.h(navController)
            var navigationEffect = composer.K()
            if (navigationChanged || navigationEffect === empty) {
                navigationEffect = CredentialsFlowCollector(this, navController, null)
                composer.f0(navigationEffect)
            }
            K0.b_2.e(navigationEffect as Function2<*, *, *>, composer, unit)
            val isMainRoute = sa.l_2.w(sa.k_2.a(arrayOf("transactions_screen", "venue_screen",
                    "terminal_screen", "settings_screen")) as Iterable<*>, route)
            val containerColor = (composer.j(H0.c0_2.a) as H0.b0_2).n
            H0.Z2_2.a(null, null, S0.j_2.d(-1251741807, H0.N0_2(isMainRoute, route, navController, state), composer), null, null, 0,
                    containerColor, 0L, null,
                    S0.j_2.d(-93435513, ScaffoldContent(navController, contentFlag, secondContentFlag), composer), composer, 805306752, 443)
        } else {
            composer.Q()
        }
        // When composer.r yields a scope, it gets a CheckedRowContent holding the incoming changed
        // value, not the computed dirty value.
        val scope = composer.r()
        if (scope != null) {
            scope.d = CheckedRowContent(this, contentFlag, secondContentFlag, changed, 0)
        }
    }

    // Created lazily with double-checked locking.
    fun componentManager(): ia.b_2 {
        if (activityComponentManager == null) {
            val lock = componentManagerLock
            synchronized(lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ia.b_2(this)
                }
            }
        }
        // Non-null here, because either the unlocked check or the synchronized block has assigned
        // it and nothing in this class resets it.
        return activityComponentManager!!
    }

    /**
     * fragmentController.k() runs before the superclass sees the result. onStart, dispatchResume,
     * onStateNotSaved and onRequestPermissionsResult also take this step first.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fragmentController.k()
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * initComponent must come first: it runs super.onCreate and moves the lifecycle and fragment
     * manager before any window or NFC work. Without an adapter, a non-cancelable Exit dialog is
     * shown and the method returns before touching the controller or setting content.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        initComponent(savedInstanceState)
        val statusBarDetector: Ha.c_2 = T.f_2(20)
        val statusBarStyle = b.A_2(0, 0, statusBarDetector)
        val lightScrim = b.l_2.a
        val darkScrim = b.l_2.b
        val navigationBarDetector: Ha.c_2 = T.f_2(20)
        val navigationBarStyle = b.A_2(lightScrim, darkScrim, navigationBarDetector)
        val decorView = window.decorView
        val resources = decorView.resources
        val statusBarDark = statusBarDetector.invoke(resources) as Boolean
        val navigationResources = decorView.resources
        val navigationBarDark = navigationBarDetector.invoke(navigationResources) as Boolean
        // The SDK level picks the styling helper: 30 and up takes b.q_2, 29 takes b.p_2, 28 takes
        // b.o_2, 26 to 27 take b.n_2, and anything lower takes b.m_2. For example, SDK 29 fails
        // the first test and takes b.p_2.
        val sdk = Build.VERSION.SDK_INT
        val edgeToEdge: N4.p3_2
        if (sdk >= 30) {
            edgeToEdge = b.q_2()
        } else if (sdk >= 29) {
            edgeToEdge = b.p_2()
        } else if (sdk >= 28) {
            edgeToEdge = b.o_2()
        } else if (sdk >= 26) {
            edgeToEdge = b.n_2()
        } else {
            edgeToEdge = b.m_2()
        }
        edgeToEdge.b(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark)
        edgeToEdge.a(window)
        val defaultAdapter = NfcAdapter.getDefaultAdapter(this)
        nfcAdapter = defaultAdapter
        if (defaultAdapter == null) {
            AlertDialog.Builder(this).setTitle("NFC Not Supported")
                    .setMessage("This device does not support NFC. The app cannot function without NFC.")
                    .setPositiveButton("Exit", DialogClickListener(this, 2)).setCancelable(false).show()
            return
        }
        // A disabled adapter only shows the dialog; setup continues and the content is still
        // installed.
        if (!defaultAdapter.isEnabled) {
            showNfcDisabledDialog()
        }
        val manager = nfcManager
        val previousRef = manager.activityRef
        val previous = if (previousRef != null) previousRef.get() else null
        // Takes reader mode away from an earlier activity instance that the shared controller
        // still references, so it is not left enabled on that instance.
        if (previous != null && previous !== this) {
            // Any throwable is caught. When one occurs, only its simple class name goes to the
            // NFC_DEBUG log and onCreate carries on.
            val result: Any? = try {
                val adapter = manager.nfcAdapter
                if (adapter != null) {
                    adapter.disableReaderMode(previous)
                    ra.A_2.a
                } else {
                    null
                }
            } catch (e: Throwable) {
                M4.r5_2.a(e)
            }
            val error = ra.n_2.a(result)
            if (error != null) {
                Log.w("NFC_DEBUG",
                        "disableReaderMode(previous) failed: simpleClass=" + error.javaClass.simpleName)
            }
        }
        // Held weakly so the controller does not keep this activity alive. onDestroy compares
        // against this reference.
        manager.activityRef = WeakReference<Activity>(this)
        val content = MainActivityContent(this, 0)
        val composable = S0.d_2(content, true, 1852443809)
        val layoutParams = c.c_2.a
        // If the first child of the content frame is already a compose view, its content is
        // replaced; otherwise a new view is created.
        val childAt = (window.decorView.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        val existing: w1.p0_2?
        if (childAt is w1.p0_2) {
            existing = childAt
        } else {
            existing = null
        }
        if (existing != null) {
            existing.setParentCompositionContext(null)
            existing.setContent(composable)
        } else {
            val composeView = w1.p0_2(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(composable)
            val decor = window.decorView
            // The decor view receives this activity through F2.S_2.h and two view tags. Each is
            // set only when absent, so existing values are kept.
            if (F2.S_2.d(decor) == null) {
                F2.S_2.h(decor, this)
            }
            if (F2.S_2.e(decor) == null) {
                decor.setTag(2131296466, this)
            }
            if (w5.u0_2.a(decor) == null) {
                decor.setTag(2131296465, this)
            }
            setContentView(composeView, c.c_2.a)
        }
    }

    /**
     * The fragment manager's view factory gets the first chance to create the view. When it
     * returns null, the superclass handles the request.
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val view = (fragmentController.a as z2.v_2).d.f.onCreateView(parent, name, context, attrs) as z2.x_2?
        if (view == null) {
            return super.onCreateView(parent, name, context, attrs)
        }
        return view
    }

    /**
     * Only the instance the controller still references disables reader mode and drops the
     * reference. An older instance destroyed after a newer one has registered itself in onCreate
     * therefore leaves the newer one alone. releaseComponent then runs super.onDestroy, and the
     * coroutine scope is handled last.
     */
    public override fun onDestroy() {
        val manager = nfcManager
        val currentRef = manager.activityRef
        if ((if (currentRef != null) currentRef.get() else null) === this) {
            val result: Any? = try {
                val adapter = manager.nfcAdapter
                if (adapter != null) {
                    adapter.disableReaderMode(this)
                    ra.A_2.a
                } else {
                    null
                }
            } catch (e: Throwable) {
                M4.r5_2.a(e)
            }
            val error = ra.n_2.a(result)
            if (error != null) {
                Log.w("NFC_DEBUG",
                        "disableReaderMode on release failed: simpleClass=" + error.javaClass.simpleName)
            }
            // The weak reference is cleared as well as dropped, so any other holder of the same
            // object also sees null.
            val ref = manager.activityRef
            if (ref != null) {
                ref.clear()
            }
            manager.activityRef = null
        }
        releaseComponent()
        Ta.C_2.i(activityScope, null)
    }

    /**
     * When the superclass does not consume the item, only featureId 6 is passed to the fragment
     * manager; any other id returns false.
     */
    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        if (super.onMenuItemSelected(featureId, item)) {
            return true
        }
        if (featureId == 6) {
            return (fragmentController.a as z2.v_2).d.j()
        }
        return false
    }

    /**
     * Disables reader mode for whichever activity the controller references, cancels the reader
     * job and sets the controller state to PausedState. onResume requests reader mode again.
     */
    public override fun onPause() {
        dispatchPause()
        val manager = nfcManager
        val currentRef = manager.activityRef
        val activity = if (currentRef != null) currentRef.get() else null
        if (activity != null) {
            val adapter = manager.nfcAdapter
            if (adapter != null) {
                adapter.disableReaderMode(activity)
            }
        }
        manager.readerJob.cancel(null)
        val paused = PausedState
        val state = manager.state
        state.value = paused
    }

    /**
     * ON_RESUME is dispatched here, after super.onPostResume, rather than in onResume. The
     * manager's flags are cleared before u(7).
     */
    public override fun onPostResume() {
        super.onPostResume()
        lifecycleRegistry.d(F2.n_2.ON_RESUME)
        val fragmentManager = (fragmentController.a as z2.v_2).d
        fragmentManager.H = false
        fragmentManager.I = false
        fragmentManager.O.g = false
        fragmentManager.u(7)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        fragmentController.k()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    public override fun onResume() {
        dispatchResume()
        val adapter = nfcAdapter
        // With NFC off, reader mode is not enabled and the dialog shows again on every resume
        // where it is not already showing, until the user turns NFC on.
        if (adapter != null && !adapter.isEnabled) {
            showNfcDisabledDialog()
            return
        }
        // While NFC is on, reader mode is requested on every resume, which pairs with the disable
        // in onPause.
        nfcManager.enableReaderMode()
    }

    /**
     * k runs before super.onStart. The created flag lets u(4) run only on the first start; every
     * start then clears the flags, dispatches ON_START and calls u(5). For example, the first
     * onStart runs u(4) then u(5), while a later restart runs only u(5).
     */
    public override fun onStart() {
        val controller = fragmentController
        controller.k()
        super.onStart()
        this.stopped = false
        val wasCreated = this.created
        val host = controller.a as z2.v_2
        if (!wasCreated) {
            this.created = true
            val createdManager = host.d
            createdManager.H = false
            createdManager.I = false
            createdManager.O.g = false
            createdManager.u(4)
        }
        host.d.A(true)
        lifecycleRegistry.d(F2.n_2.ON_START)
        val fragmentManager = host.d
        fragmentManager.H = false
        fragmentManager.I = false
        fragmentManager.O.g = false
        fragmentManager.u(5)
    }

    override fun onStateNotSaved() {
        fragmentController.k()
    }

    public override fun onStop() {
        super.onStop()
        stopped = true
        do {
            val controller = fragmentController
            val host = controller.a as z2.v_2
            val destroyed = F2.o_2.DESTROYED
        } while (moveFragmentsToCreated(host.d))
        val fragmentManager = (fragmentController.a as z2.v_2).d
        fragmentManager.I = true
        fragmentManager.O.g = true
        fragmentManager.u(4)
        lifecycleRegistry.d(F2.n_2.ON_STOP)
    }

    /**
     * Calls dispatchCreate, then stores the retained holder from the component manager. If the
     * holder has no extras yet, it takes the value of f(), and it throws IllegalStateException
     * when the holder's a flag is false.
     */
    fun initComponent(savedInstanceState: Bundle?) {
        dispatchCreate(savedInstanceState)
        val retainedManager = componentManager().d as ia.b_2
        val holder = (ia.b_2.b(retainedManager.c, retainedManager.d as b.j_2).a() as ia.d_2).c
        savedStateHandleHolder = holder
        if (holder.b == null) {
            val extras = f()
            if (!holder.a) {
                throw IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity")
            }
            holder.b = extras
            return
        }
    }

    /**
     * super.onCreate runs before ON_CREATE is dispatched, so the registry and the fragment manager
     * move only after the platform side is created.
     */
    fun dispatchCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.d(F2.n_2.ON_CREATE)
        val fragmentManager = (fragmentController.a as z2.v_2).d
        fragmentManager.H = false
        fragmentManager.I = false
        fragmentManager.O.g = false
        fragmentManager.u(1)
    }

    /**
     * Clears the holder's extras after the destroy dispatch, so they are not kept past this
     * instance.
     */
    fun releaseComponent() {
        dispatchDestroy()
        val holder = savedStateHandleHolder
        if (holder != null) {
            holder.b = null
        }
    }

    /**
     * The fragment manager's l runs before ON_DESTROY is dispatched.
     */
    fun dispatchDestroy() {
        super.onDestroy()
        (fragmentController.a as z2.v_2).d.l()
        lifecycleRegistry.d(F2.n_2.ON_DESTROY)
    }

    /**
     * The order is the platform first, then resumed set to false, then u(5), then ON_PAUSE.
     */
    fun dispatchPause() {
        super.onPause()
        resumed = false
        (fragmentController.a as z2.v_2).d.u(5)
        lifecycleRegistry.d(F2.n_2.ON_PAUSE)
    }

    /**
     * Does not dispatch ON_RESUME; onPostResume does that later.
     */
    fun dispatchResume() {
        val controller = fragmentController
        controller.k()
        super.onResume()
        resumed = true
        (controller.a as z2.v_2).d.A(true)
    }

    /**
     * The dialog is non-cancelable, so it closes only through Settings or Cancel. The early return
     * while one is showing stops repeated resumes from stacking dialogs.
     */
    fun showNfcDisabledDialog() {
        if (nfcDisabledDialog?.isShowing == true) {
            return
        }
        nfcDisabledDialog = AlertDialog.Builder(this).setTitle("NFC Disabled")
                .setMessage("NFC is disabled. Please enable it in settings to use this app.")
                .setPositiveButton("Settings", DialogClickListener(this, 0)).setNegativeButton("Cancel", DialogClickListener(this, 1))
                .setCancelable(false).show()
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        val view = (fragmentController.a as z2.v_2).d.f.onCreateView(null, name, context, attrs) as z2.x_2?
        if (view == null) {
            return super.onCreateView(name, context, attrs)
        }
        return view
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        // Moves every started fragment, nested ones included, back to CREATED.
        @JvmStatic
        fun moveFragmentsToCreated(fragmentManager: z2.I_2): Boolean {
            val createdState = F2.o_2.CREATED
            // Walks every fragment in the manager's list and skips null entries.
            val iterator = fragmentManager.c.v().iterator()
            var moved = false
            while (iterator.hasNext()) {
                val fragment = iterator.next() as z2.t_2?
                if (fragment == null) {
                    continue
                }
                val host = fragment.x
                // Recursion into fragment.g() runs before the fragment's own state check, and its
                // result is ORed into moved.
                if ((if (host == null) null else host.e) != null) {
                    moved = moved or moveFragmentsToCreated(fragment.g())
                }
                // Example: a started parent with one started child. The first pass moves the child
                // during recursion and the parent here, then returns true, so onStop loops. The
                // second pass finds nothing at STARTED or above, returns false and ends the loop.
                if (fragment.h0.c.compareTo(F2.o_2.STARTED) >= 0) {
                    fragment.h0.g(createdState)
                    moved = true
                }
            }
            return moved
        }
    }
}
