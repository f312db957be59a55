// Stand-in for androidx.work.WorkRequest.Builder (short name U.l_2): holds the work spec; subclasses build the real request.
package U

import androidx.work.WorkRequest

abstract class l_2(
    /** The work spec being filled in (a C3.o_2, stand-in for androidx.work.impl.model.WorkSpec). */
    @JvmField val c: Any,
) {
    /** getThisObject(): the builder itself, for chaining. */
    abstract fun j(): l_2

    /** build(): the real androidx.work request made from the spec. */
    abstract fun a(): WorkRequest
}
