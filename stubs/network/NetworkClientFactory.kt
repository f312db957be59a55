// Stand-in for coil-network-okhttp's network-client lambda (invented name network.NetworkClientFactory): an OkHttp client as Coil's NetworkClient.
package network

import coil3.network.NetworkClient
import coil3.network.okhttp.asNetworkClient
import okhttp3.OkHttpClient

/** `NetworkClientFactory(17)()`: the client the image loader's network fetcher downloads with. */
class NetworkClientFactory(@Suppress("unused") private val kind: Int) : () -> NetworkClient {
    override fun invoke(): NetworkClient = OkHttpClient().asNetworkClient()
}
