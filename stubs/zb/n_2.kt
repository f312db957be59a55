// Stand-in for okhttp3.Handshake (short name zb.n_2): wraps the real (final) handshake; a() = peerCertificates.
package zb

import java.security.cert.Certificate
import okhttp3.Handshake

class n_2(@JvmField val real: Handshake) {
    /** peerCertificates: the remote peer's certificate chain (possibly empty). */
    fun a(): List<Certificate> = real.peerCertificates
}
