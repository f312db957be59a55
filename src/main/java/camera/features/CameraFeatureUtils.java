/*
 * Static helpers with no shared state: string joining, small integer code tables, ASN.1 octet
 * extraction, one-entry maps, header builders, fixed sequences of path calls, session start-up,
 * and a close routine that lets failures propagate unchanged. Each method works only on its
 * arguments, returning a value or changing what it was given. No method relies on another having
 * run first.
 */
package camera.features;

import F.A0_2;

import app.dispatch.DispatchBuilder;
import app.di.factory.AppComponent;
import app.di.factory.LocaleProvider;
import app.runtime.RefreshErrorKind;
import app.runtime.RuntimeSession;
import app.ui.wallet.WalletHeader;
import app.ui2.CardHeader;

import fielddescriptor.FieldDescriptor;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

public abstract class CameraFeatureUtils {
    /**
     * Plain int arithmetic that wraps on overflow. For example, computeIndex(2, 10, 3, 1) is 2*10
     * + 3 + 1 = 24.
     */
    public static int computeIndex(int i, int i2, int i3, int i4) {
        return (i * i2) + i3 + i4;
    }

    public static String concatPair(String str, String str2) {
        return str + str2;
    }

    /**
     * Unlike concatTriple, a null first argument throws NullPointerException from the
     * StringBuilder constructor instead of becoming the text null.
     */
    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String concatTriple(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Codes 1 to 9 map to fixed names. Any other code returns the four-letter text "null", not a
     * null reference.
     */
    public static String describeCborType(int i) {
        switch (i) {
            case 1:
                return "INVALID";
            case 2:
                return "UNSIGNED_INTEGER";
            case 3:
                return "NEGATIVE_INTEGER";
            case 4:
                return "BYTE_STRING";
            case 5:
                return "UNICODE_STRING";
            case 6:
                return "ARRAY";
            case 7:
                return "MAP";
            case 8:
                return "TAG";
            case 9:
                return "SPECIAL";
            default:
                return "null";
        }
    }

    /**
     * Throws when i lies outside the sequence or the element there is not an octet string;
     * otherwise returns that element's content bytes.
     */
    public static byte[] extractOctets(ASN1Sequence aSN1Sequence, int i) {
        return ASN1OctetString.getInstance(aSN1Sequence.getObjectAt(i)).getOctets();
    }

    /**
     * Output order is str, i, str2, i2, so formatCodeAndIndex(4, 7, "a", "b") gives "a4b7". A null
     * str throws NullPointerException.
     */
    public static String formatCodeAndIndex(int i, int i2, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    /**
     * The caller's builder is changed by the add before build runs on it.
     */
    public static FieldDescriptor buildCameraResult(int i, DispatchBuilder builder) {
        builder.add(new CardHeader(i));
        return builder.build();
    }

    public static CardHeader buildCardHeader(HashMap hashMap, int i) {
        // The header is made from i alone. Copying the map still throws NullPointerException when
        // hashMap is null.
        Collections.unmodifiableMap(new HashMap(hashMap));
        return new CardHeader(i);
    }

    public static WalletHeader buildWalletHeader(HashMap hashMap, int i) {
        Collections.unmodifiableMap(new HashMap(hashMap));
        return new WalletHeader(i);
    }

    /**
     * Any non-null argument passes the first test and is closed through close(). A null argument
     * fails every instanceof test and ends in IllegalArgumentException.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        try {
            if (autoCloseable instanceof AutoCloseable) {
                autoCloseable.close();
                return;
            }
            if (autoCloseable instanceof ExecutorService) {
                ExecutorService executorService = (ExecutorService) autoCloseable;
                // The common pool is left running, and the method returns at once.
                if (executorService == ForkJoinPool.commonPool()) {
                    return;
                }
                boolean isTerminated = executorService.isTerminated();
                if (isTerminated) {
                    return;
                }
                executorService.shutdown();
                boolean interrupted = false;
                // Waits in one-day slices until the service terminates. The first interrupt
                // triggers shutdownNow; later interrupts only repeat the wait.
                while (!isTerminated) {
                    try {
                        isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // Catching InterruptedException cleared the thread's interrupt flag, so it is set
                // again before returning.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                    return;
                }
                return;
            }
            if (autoCloseable instanceof TypedArray) {
                ((TypedArray) autoCloseable).recycle();
            } else if (autoCloseable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) autoCloseable).release();
            } else {
                if (!(autoCloseable instanceof MediaDrm)) {
                    throw new IllegalArgumentException();
                }
                ((MediaDrm) autoCloseable).release();
            }
        } catch (Throwable throwable) {
            // Anything thrown above, checked or not, leaves as the same object without wrapping.
            throw rethrow(throwable);
        }
    }

    public static A0_2 newTwoPointPath(float f, float f2) {
        A0_2 path = new A0_2(2);
        path.n(f, f2);
        return path;
    }

    /**
     * Returns the builder rather than a String, so the caller can keep appending. Null arguments
     * are appended as the text null.
     */
    public static StringBuilder newBuilderPair(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * Each call builds a new mutable map holding one entry, from cls to the header.
     */
    public static HashMap mapToClassContext(Class cls, CardHeader cardHeader) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, cardHeader);
        return hashMap;
    }

    public static HashMap mapToPairContext(Class cls, WalletHeader walletHeader) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, walletHeader);
        return hashMap;
    }

    public static la.d_2 createFlowFromFrames(AppComponent appComponent, int i) {
        return la.b_2.a(new LocaleProvider(appComponent, i));
    }

    public static void applyPathWithWidth(A0_2 path, float f, float f2, float f3) {
        path.l(f, f2);
        path.u(f3);
        path.d();
    }

    public static void copyUnmodifiable(HashMap hashMap) {
        Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * The session is returned only after newSession, prepare and activate have run in that order.
     */
    public static RuntimeSession createRuntimeSession(RefreshErrorKind refreshErrorKind) {
        RuntimeSession runtimeSession = refreshErrorKind.newSession();
        runtimeSession.prepare();
        runtimeSession.activate();
        return runtimeSession;
    }

    public static void applyPathWithDelta(A0_2 path, float f, float f2, float f3, float f4) {
        path.n(f, f2);
        path.k(f3);
        path.u(f4);
    }

    /**
     * Appends to the caller's builder and returns its whole content. For example, with sb holding
     * "x", 12 and ':' give "x12:".
     */
    public static String appendCodeAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String joinTypeAndClass(String str, Class cls, String str2) {
        return new StringBuilder(str).append(cls).append(str2).toString();
    }

    /**
     * Any non-null value throws ClassCastException; only null passes.
     */
    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Maps 1 to 9 onto i - 2, so 1 gives -1 and 9 gives 7. Any other input reaches throw null,
     * which raises NullPointerException.
     */
    public static int toCodeOffset(int i) {
        switch (i) {
            case 1:
                return -1;
            case 2:
                return 0;
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            case 6:
                return 4;
            case 7:
                return 5;
            case 8:
                return 6;
            case 9:
                return 7;
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 4 give 19 + i (20 to 23), 5 and 6 give 0, and anything else raises
     * NullPointerException through throw null.
     */
    public static int toOutputCode(int i) {
        switch (i) {
            case 1:
                return 20;
            case 2:
                return 21;
            case 3:
                return 22;
            case 4:
                return 23;
            case 5:
            case 6:
                return 0;
            default:
                throw null;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...); nothing is ever
        // returned.
        throw (T) thrown;
    }
}
