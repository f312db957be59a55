// Stand-in for the Android Keystore's key certificates (KeyMint's self-signed certificate, or its key attestation chain with extension 1.3.6.1.4.1.11129.2.1.17): built with BouncyCastle's ASN.1 classes, signed with JDK crypto.
package androidkeystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.security.KeyPair
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date
import javax.security.auth.x500.X500Principal
import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1Encoding
import org.bouncycastle.asn1.ASN1Enumerated
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.DERSet
import org.bouncycastle.asn1.DERTaggedObject
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Certificate
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.Extensions
import org.bouncycastle.asn1.x509.ExtensionsGenerator
import org.bouncycastle.asn1.x509.KeyUsage
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.Time
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator

/**
 * Certificates for generated key pairs. Without an attestation challenge: one certificate, self-signed
 * by the key, with the spec's subject, serial and validity (as KeyMint makes). With one: [leaf, root],
 * the leaf signed by a stand-in attestation root key (EC P-256, made once per process) and carrying a
 * KeyDescription:
 *
 *     KeyDescription ::= SEQUENCE {
 *       attestationVersion INTEGER (300), attestationSecurityLevel ENUMERATED (1 TEE, 2 StrongBox),
 *       keyMintVersion INTEGER (300), keyMintSecurityLevel ENUMERATED, attestationChallenge OCTET STRING,
 *       uniqueId OCTET STRING (empty), softwareEnforced AuthorizationList, hardwareEnforced AuthorizationList }
 *
 * softwareEnforced holds creationDateTime [701]; hardwareEnforced holds purpose [1], algorithm [2],
 * keySize [3], digest [5], ecCurve [10], noAuthRequired [503] and origin [702] (GENERATED).
 */
internal object StandInCertificates {
    const val KEY_ATTESTATION_OID = "1.3.6.1.4.1.11129.2.1.17"
    private const val ATTESTATION_VERSION = 300 // KeyMint 3 (Android 14/15)
    private const val KEYMINT_VERSION = 300

    private val ROOT_SUBJECT = X500Principal("CN=Android Keystore Stand-in Attestation Root, O=Stand-in")

    /** The stand-in attestation root: its key pair and self-signed CA certificate. */
    private val root: Pair<KeyPair, X509Certificate> by lazy {
        val keyPair = Jdk.generateKeyPair("EC", java.security.spec.ECGenParameterSpec("secp256r1"), java.security.SecureRandom())
        val now = System.currentTimeMillis()
        val extensions = ExtensionsGenerator().apply {
            addExtension(Extension.basicConstraints, true, BasicConstraints(true))
            addExtension(Extension.keyUsage, true, KeyUsage(KeyUsage.keyCertSign or KeyUsage.cRLSign))
        }.generate()
        val cert = build(
            subject = ROOT_SUBJECT, issuer = ROOT_SUBJECT, serial = BigInteger.ONE,
            notBefore = Date(now - 24L * 3600 * 1000), notAfter = Date(now + 20L * 365 * 24 * 3600 * 1000),
            publicKey = keyPair.public, extensions = extensions, signer = keyPair.private,
        )
        keyPair to cert
    }

    /** The chain (leaf first) for a freshly generated [keyPair] of [spec]. */
    fun chainFor(keyPair: KeyPair, spec: KeyGenParameterSpec, traits: KeyTraits): List<X509Certificate> {
        val challenge = spec.attestationChallenge
        if (challenge == null) {
            val subject = spec.certificateSubject
            return listOf(
                build(
                    subject, subject, spec.certificateSerialNumber, spec.certificateNotBefore, spec.certificateNotAfter,
                    keyPair.public, extensions = null, signer = keyPair.private,
                ),
            )
        }
        val (rootKeys, rootCert) = root
        val extensions = ExtensionsGenerator().apply {
            addExtension(ASN1ObjectIdentifier(KEY_ATTESTATION_OID), false, keyDescription(challenge, traits))
            if (traits.purposes and KeyProperties.PURPOSE_SIGN != 0) {
                addExtension(Extension.keyUsage, true, KeyUsage(KeyUsage.digitalSignature))
            }
        }.generate()
        val leaf = build(
            spec.certificateSubject, rootCert.subjectX500Principal, spec.certificateSerialNumber,
            spec.certificateNotBefore, spec.certificateNotAfter, keyPair.public, extensions, rootKeys.private,
        )
        return listOf(leaf, rootCert)
    }

    private fun keyDescription(challenge: ByteArray, traits: KeyTraits): ASN1Encodable {
        val software = listOf<ASN1Encodable>(explicit(701, ASN1Integer(System.currentTimeMillis())))
        val hardware = buildList<ASN1Encodable> {
            val purposes = PURPOSES.filter { (bit, _) -> traits.purposes and bit != 0 }.map { ASN1Integer(it.second.toLong()) }
            if (purposes.isNotEmpty()) add(explicit(1, DERSet(purposes.toTypedArray<ASN1Encodable>())))
            add(explicit(2, ASN1Integer(if (traits.algorithm == "EC") 3L else 1L))) // KM_ALGORITHM_EC / _RSA
            add(explicit(3, ASN1Integer(traits.keySize.toLong())))
            val digests = traits.digests.mapNotNull { DIGESTS[it.uppercase()] }.distinct().sorted().map { ASN1Integer(it.toLong()) }
            if (digests.isNotEmpty()) add(explicit(5, DERSet(digests.toTypedArray<ASN1Encodable>())))
            if (traits.algorithm == "EC") {
                add(explicit(10, ASN1Integer(when (traits.keySize) { 224 -> 0L; 256 -> 1L; 384 -> 2L; else -> 3L })))
            }
            if (!traits.userAuthenticationRequired) add(explicit(503, DERNull.INSTANCE))
            add(explicit(702, ASN1Integer(0L))) // KM_ORIGIN_GENERATED
        }
        return DERSequence(
            arrayOf(
                ASN1Integer(ATTESTATION_VERSION.toLong()),
                ASN1Enumerated(traits.securityLevel),
                ASN1Integer(KEYMINT_VERSION.toLong()),
                ASN1Enumerated(traits.securityLevel),
                DEROctetString(challenge),
                DEROctetString(ByteArray(0)),
                DERSequence(software.toTypedArray()),
                DERSequence(hardware.toTypedArray()),
            ),
        )
    }

    private fun explicit(tag: Int, value: ASN1Encodable) = DERTaggedObject(true, tag, value)

    /** KeyProperties purpose bit -> KeyMint KeyPurpose. */
    private val PURPOSES = listOf(
        KeyProperties.PURPOSE_ENCRYPT to 0, KeyProperties.PURPOSE_DECRYPT to 1,
        KeyProperties.PURPOSE_SIGN to 2, KeyProperties.PURPOSE_VERIFY to 3,
        KeyProperties.PURPOSE_WRAP_KEY to 5, KeyProperties.PURPOSE_AGREE_KEY to 6, KeyProperties.PURPOSE_ATTEST_KEY to 7,
    )

    /** KeyProperties digest name -> KeyMint Digest. */
    private val DIGESTS = mapOf(
        "NONE" to 0, "MD5" to 1, "SHA-1" to 2, "SHA-224" to 3, "SHA-256" to 4, "SHA-384" to 5, "SHA-512" to 6,
    )

    /** An X.509 v3 certificate, signed with SHA-256 by [signer] (EC or RSA), parsed by the JDK. */
    private fun build(
        subject: X500Principal,
        issuer: X500Principal,
        serial: BigInteger,
        notBefore: Date,
        notAfter: Date,
        publicKey: PublicKey,
        extensions: Extensions?,
        signer: PrivateKey,
    ): X509Certificate {
        val ec = signer.algorithm == "EC"
        val signatureAlgorithm = if (ec) {
            AlgorithmIdentifier(ASN1ObjectIdentifier("1.2.840.10045.4.3.2")) // ecdsa-with-SHA256
        } else {
            AlgorithmIdentifier(ASN1ObjectIdentifier("1.2.840.113549.1.1.11"), DERNull.INSTANCE) // sha256WithRSAEncryption
        }
        val tbs = V3TBSCertificateGenerator().apply {
            setSerialNumber(ASN1Integer(serial))
            setSignature(signatureAlgorithm)
            setIssuer(X500Name.getInstance(issuer.encoded))
            setSubject(X500Name.getInstance(subject.encoded))
            setStartDate(Time(notBefore))
            setEndDate(Time(notAfter))
            setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(publicKey.encoded))
            if (extensions != null) setExtensions(extensions)
        }.generateTBSCertificate()
        val algorithm = if (ec) "SHA256withECDSA" else "SHA256withRSA"
        val signature = Jdk.pick("Signature", algorithm, if (ec) "SunEC" else "SunRsaSign") {
            Signature.getInstance(algorithm, it).run {
                initSign(signer)
                update(tbs.getEncoded(ASN1Encoding.DER))
                sign()
            }
        }
        val der = Certificate.getInstance(DERSequence(arrayOf(tbs, signatureAlgorithm, DERBitString(signature)))).getEncoded(ASN1Encoding.DER)
        return Jdk.pick("CertificateFactory", "X.509", "SUN") {
            CertificateFactory.getInstance("X.509", it).generateCertificate(ByteArrayInputStream(der)) as X509Certificate
        }
    }
}
