// Stand-in for okhttp3.CertificatePinner (short name zb.h_2): wraps the real pinner; b = its certificate chain cleaner (null when none), whose a(hostname, chain) = clean(chain, hostname).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package zb

import java.security.cert.Certificate
import okhttp3.CertificatePinner
import okhttp3.internal.tls.CertificateChainCleaner

class h_2(@JvmField val real: CertificatePinner) {
    /** certificateChainCleaner. */
    val b: Cleaner? get() = real.certificateChainCleaner?.let { Cleaner(it) }

    class Cleaner(@JvmField val real: CertificateChainCleaner) {
        /** clean(chain, hostname): the chain reordered and trimmed to the trusted root. */
        @Suppress("UNCHECKED_CAST")
        fun a(hostname: String, chain: List<*>): List<Certificate> = real.clean(chain as List<Certificate>, hostname)
    }
}
