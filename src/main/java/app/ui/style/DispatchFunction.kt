/*
 * Packs many small, unrelated lambdas into one function object, and the integer passed to the
 * constructor picks the branch that invoke runs. Each branch casts its single argument to the type
 * it expects, so an argument of the wrong kind throws ClassCastException instead of returning
 * null. Several branches are Ktor client plugin setup blocks: they read their dependencies from
 * pluginConfig, stop with IllegalStateException through error() when one is null, and register
 * hooks. The other branches set Compose semantics, navigation, animation or JSON options on a
 * receiver, or map a value. Branch 24 builds a DispatchFunction(23) and passes it to popUpTo, so
 * those two branches work together.
 */
package app.ui.style

import app.http.retry.AuthHeaderInterceptor
import app.http.retry.ConnectivityCheckInterceptor
import app.http.retry.ConnectivityCheckLambda
import app.http.retry.HostAllowlistInterceptor
import app.http.retry.NetworkStateHolder
import app.http.retry.RefreshState
import app.http.retry.RequestHeadersAdder
import app.http.retry.SensitiveDataRules
import app.http.retry.SessionHolder
import app.http.retry.AuthRetryHandler
import app.http.retry.ConfigHolder
import app.http.retry.TokenRefreshState
import app.nfc.ui.ButtonLayout
import app.nfc.ui.ScreenRootScope
import app.auth.TokenStore as SessionTokenService
import app.auth.TokenRefreshGuard as TokenRefreshCoordinator
import app.network.NetworkMonitor as NetworkState
import app.config.ApiEnvironment as NetworkConfigProvider
import terminal.sync.TerminalStateHolder as SessionRepository
import kotlinx.serialization.json.JsonBuilder as JsonConfig
import node.AnchorScope
import node.NodeUpdates
import androidx.compose.ui.node.TraversableNode
import semantics.SemanticsKeys
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import semantics.SemanticsSetters
import motion.AnimationSpecs
import motion.KeyframesConfig
import easing.Easings
import transitions.ContentScope
import transitions.Transitions
import androidx.navigation.NavOptionsBuilder as NavigateOptions
import androidx.navigation.PopUpToBuilder as PopUpOptions
import textstyle.TextModeKey
import textstyle.TextModeSetting
import textstyle.TextOption
import androidx.compose.animation.togetherWith
import androidx.compose.material3.internal.ParentSemanticsNode
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.http.decodeURLQueryComponent
import android.content.Context
import android.content.ContextWrapper

// Runs one of several small functions, chosen by [value].
public class DispatchFunction public constructor(public val `value`: Int) :
    (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    // Every branch of the when, including else, assigns result, so it is always set before the
    // return.
    var result: Any?
    when (`value`) {
      0 -> {
        // Expects a list with a Boolean at index 0 and a RegistrationState at index 1; a shorter
        // list throws IndexOutOfBoundsException.
        val `it`: List<Any?> = p1 as List<Any?>
        val isLight: Boolean = `it`.get(index = 0) as Boolean
        val baseColors: RegistrationState = `it`.get(index = 1) as RegistrationState
        result = QrGenerator(isLight)
      }
      1 -> {
        val dp: Int = p1 as Int
        result = TextOption(dp)
      }
      2 -> {
        // Expects [TextModeKey, Boolean]; TextModeSetting receives the key's inner value, not the
        // key object.
        val `it`: List<Any> = p1 as List<Any>
        val value: TextModeKey = `it`.get(index = 0) as TextModeKey
        val active: Boolean = `it`.get(index = 1) as Boolean
        result = TextModeSetting(value.value, active)
      }
      3 -> {
        val builder: ClientPluginBuilder<TokenRefreshState> = p1 as ClientPluginBuilder<TokenRefreshState>
        val token: SessionTokenService? = builder.pluginConfig.token
        // If the plugin config has no token or no session, installing the plugin fails here with
        // IllegalStateException, before any request is sent.
        val tokenService: SessionTokenService = token ?: kotlin.error(message = "SessionTokenService must be provided for AuthInterceptor")
        val coordinator: TokenRefreshCoordinator? = builder.pluginConfig.session
        val refreshCoordinator: TokenRefreshCoordinator = coordinator ?: kotlin.error(message = "TokenRefreshCoordinator must be provided for AuthInterceptor when enableProactiveRefresh is true. See NUL-124 / ADR-010.")
        // These six fixed path strings go to AuthHeaderInterceptor as its third argument, together
        // with the two required dependencies.
        val publicPaths: Set<String> = setOf("/auth/login", "/auth/register", "/auth/forgot-password",
            "/auth/refresh", "/health", "/version")
        // intercept is registered as the onRequest hook, so it runs for each request this client
        // builds.
        builder.onRequest(block = AuthHeaderInterceptor(tokenService, refreshCoordinator, publicPaths)::intercept)
        result = Unit
      }
      4 -> {
        val builder: ClientPluginBuilder<NetworkStateHolder> = p1 as ClientPluginBuilder<NetworkStateHolder>
        val networkState: NetworkState? = builder.pluginConfig.networkState
        val networkMonitor: NetworkState = networkState ?: kotlin.error(message = "NetworkMonitor must be provided for ConnectivityInterceptor")
        // The onRequest lambda and the Send interceptor below use the same NetworkMonitor
        // instance.
        builder.onRequest(block = ConnectivityCheckLambda(networkMonitor, null) as suspend OnRequestContext.(HttpRequestBuilder, Any) -> Unit)
        // The Send hook wraps the actual sending of the request, which comes after the onRequest
        // hooks have run.
        builder.on(Send, ConnectivityCheckInterceptor(networkMonitor)::intercept)
        result = Unit
      }
      5 -> {
        val builder: ClientPluginBuilder<SessionHolder> = p1 as ClientPluginBuilder<SessionHolder>
        val session: NetworkConfigProvider? = builder.pluginConfig.session
        val configProvider: NetworkConfigProvider = session ?: kotlin.error(message = "NetworkConfigProvider must be provided for HeadersInterceptor")
        // RequestHeadersAdder takes a provider and an Int mode; this branch passes the
        // NetworkConfigProvider with 0, while branch 8 passes the SessionRepository with 1.
        builder.onRequest(block = RequestHeadersAdder(configProvider, 0)::add)
        result = Unit
      }
      6 -> {
        // The star projection means this branch reads no plugin config, so it has no error()
        // checks and cannot fail on a missing dependency.
        val builder: ClientPluginBuilder<*> = p1 as ClientPluginBuilder<*>
        builder.onRequest(block = ConnectivityCheckLambda(4, null) as suspend OnRequestContext.(HttpRequestBuilder, Any) -> Unit)
        // Host checking happens in the Send hook, through a new HostAllowlistInterceptor each time
        // this block runs.
        builder.on(Send, HostAllowlistInterceptor()::intercept)
        result = Unit
      }
      7 -> {
        // Takes one "name=value" string and returns it with the value masked when the name is
        // sensitive.
        val header: String = p1 as String
        // Only the first '=' splits the string, so "a=b=c" has the name "a". A string with no '='
        // is returned unchanged by the outer else.
        val equalsIndex: Int = header.indexOf('=')
        if (equalsIndex >= 0) {
          val name: String = header.substring(0, equalsIndex)
          // The name is URL-query-decoded before the lookup, so percent-encoded names can still
          // match; if decoding throws, the raw name is used and the call does not fail.
          val decodedName: String = try {
            name.decodeURLQueryComponent()
          } catch (e: Exception) {
            name
          }
          // Only the lowercased decoded name is looked up, so an entry in the set that contains
          // uppercase letters can never match.
          if (decodedName.lowercase() in SensitiveDataRules.sensitiveHeaderNames) {
            // The output keeps the original, undecoded name: for "a%20b=xyz", with "a b" in the
            // set, the result is "a%20b=[REDACTED]".
            result = "$name=[REDACTED]"
          } else {
            result = header
          }
        } else {
          result = header
        }
      }
      8 -> {
        // Follows the same pattern as branch 5, but the required dependency is the config's
        // SessionRepository and RequestHeadersAdder gets mode 1.
        val builder: ClientPluginBuilder<ConfigHolder> = p1 as ClientPluginBuilder<ConfigHolder>
        val config: SessionRepository? = builder.pluginConfig.config
        val repository: SessionRepository = config ?: kotlin.error(message = "SessionRepository must be provided for TenantHeadersInterceptor")
        builder.onRequest(block = RequestHeadersAdder(repository, 1)::add)
        result = Unit
      }
      9 -> {
        val builder: ClientPluginBuilder<RefreshState> = p1 as ClientPluginBuilder<RefreshState>
        val token: SessionTokenService? = builder.pluginConfig.token
        val tokenService: SessionTokenService = token ?: kotlin.error(message = "SessionTokenService must be provided for TokenRefreshInterceptor")
        val session: TokenRefreshCoordinator? = builder.pluginConfig.session
        val sessionManager: TokenRefreshCoordinator = session ?: kotlin.error(message = "TokenRefreshCoordinator must be provided for TokenRefreshInterceptor. See NUL-124 / ADR-010.")
        val networkState: NetworkState? = builder.pluginConfig.networkState
        val networkMonitor: NetworkState = networkState ?: kotlin.error(message = "NetworkMonitor must be provided for TokenRefreshInterceptor")
        // AuthRetryHandler sits on the Send step, not on request building; the token service,
        // refresh coordinator and network monitor must all be configured, or installation fails
        // above.
        builder.on(Send, AuthRetryHandler(tokenService, sessionManager, networkMonitor)::invoke)
        result = Unit
      }
      10 -> {
        val jsonConfig: JsonConfig = p1 as JsonConfig
        // With explicitNulls false, kotlinx.serialization leaves null-valued properties out of
        // encoded JSON and decodes missing nullable fields as null.
        jsonConfig.explicitNulls = false
        result = Unit
      }
      11 -> {
        val anchors: AnchorScope = p1 as AnchorScope
        // The OPEN anchor takes the upper 32 bits of the node's packed size value, converted to
        // Int; CLOSED is fixed at 0f.
        anchors.anchorAt(ButtonLayout.OPEN, (anchors.node().size() shr 32).toInt())
        val endAnchor: Float = 0f
        anchors.anchorAt(ButtonLayout.CLOSED, endAnchor)
        result = Unit
      }
      12 -> {
        val receiver: SemanticsReceiver = p1 as SemanticsReceiver
        // Branches 12 and 13 differ only in the variant passed, 0 or 1; branches 25 and 26 do the
        // same with setCategory.
        SemanticsSetters.setVariant(receiver, 0)
        result = Unit
      }
      13 -> {
        val receiver: SemanticsReceiver = p1 as SemanticsReceiver
        SemanticsSetters.setVariant(receiver, 1)
        result = Unit
      }
      14 -> {
        // Branches 14 and 16 do the same thing.
        SemanticsSetters.markElement(p1 as SemanticsReceiver)
        result = Unit
      }
      15 -> {
        val screenScope: ScreenRootScope = p1 as ScreenRootScope
        // Ignores the scope and always returns true.
        result = true
      }
      16 -> {
        SemanticsSetters.markElement(p1 as SemanticsReceiver)
        result = Unit
      }
      17 -> {
        val receiver: SemanticsReceiver = p1 as SemanticsReceiver
        receiver.set(SemanticsKeys.markerKey, Unit)
        result = Unit
      }
      18 -> {
        val receiver: SemanticsReceiver = p1 as SemanticsReceiver
        result = Unit
      }
      19 -> {
        val keyframes: KeyframesConfig = p1 as KeyframesConfig
        // The 6000 ms timeline reaches 90 by 300 ms and holds until 1500, reaches 180 by 1800 and
        // holds until 3000, reaches 270 by 3300 and holds until 4500, then reaches 360 by 4800 and
        // holds until 6000. Each step is a 300 ms move followed by a 1200 ms pause.
        keyframes.durationMillis = 6000
        // Only this first keyframe gets Easings.standard; the others keep the config's default
        // easing.
        keyframes.at(90.0f, 300).easing = Easings.standard
        keyframes.at(90.0f, 1500)
        keyframes.at(180.0f, 1800)
        keyframes.at(180.0f, 3000)
        keyframes.at(270.0f, 3300)
        keyframes.at(270.0f, 4500)
        keyframes.at(360.0f, 4800)
        keyframes.at(360.0f, 6000)
        result = Unit
      }
      20 -> {
        val receiver: SemanticsReceiver = p1 as SemanticsReceiver
        SemanticsKeys.toggleKey.assign(receiver, true)
        result = Unit
      }
      21 -> {
        val receiver: SemanticsReceiver = p1 as SemanticsReceiver
        result = Unit
      }
      22 -> {
        val node: TraversableNode = p1 as TraversableNode
        val parentNode: ParentSemanticsNode = node as ParentSemanticsNode
        // Deactivates the parent node, then invalidates it so the change is picked up.
        parentNode.active = false
        NodeUpdates.invalidate(parentNode)
        // Under the androidx.compose.ui.node traversal callback convention, returning false stops
        // the traversal at this node.
        result = false
      }
      23 -> {
        val popUpOptions: PopUpOptions = p1 as PopUpOptions
        popUpOptions.inclusive = true
        result = Unit
      }
      24 -> {
        val options: NavigateOptions = p1 as NavigateOptions
        // popUpTo clears the back stack down to "transactions_screen", and branch 23 makes that
        // pop inclusive, so the route itself is removed as well.
        options.popUpTo("transactions_screen", DispatchFunction(23) as PopUpOptions.() -> Unit)
        // launchSingleTop prevents a second copy of the destination at the top of the stack;
        // restoreState brings back any state that was saved for it.
        options.launchSingleTop = true
        options.restoreState = true
        result = Unit
      }
      25 -> {
        val receiver: SemanticsReceiver = p1 as SemanticsReceiver
        SemanticsSetters.setCategory(receiver, 0)
        result = Unit
      }
      26 -> {
        val receiver: SemanticsReceiver = p1 as SemanticsReceiver
        SemanticsSetters.setCategory(receiver, 1)
        result = Unit
      }
      27 -> {
        val scope: ContentScope = p1 as ContentScope
        // Enter and exit both use a 300 ms tween, and togetherWith combines them so they run at
        // the same time; the scope is not read.
        result = Transitions.enter(AnimationSpecs.tweenSpec(300)) togetherWith
            Transitions.exit(AnimationSpecs.tweenSpec(300))
      }
      28 -> {
        val context: Context = p1 as Context
        // Unwraps one level: a ContextWrapper yields its base context and any other Context yields
        // null, so a caller can walk a chain of wrappers until it reaches null.
        result = if (context is ContextWrapper) context.getBaseContext() else null
      }
      else -> {
        // Any selector not matched above, including negative ones, behaves exactly like 28.
        val context: Context = p1 as Context
        result = if (context is ContextWrapper) context.getBaseContext() else null
      }
    }
    return result
  }
}
