// Stand-in for kotlin.jvm.internal.FunctionReferenceImpl (short name kotlin.jvm.internal.j_2): the real class; the lowered code passes (arity, flags, owner, receiver, name, signature), handed on in the real order (Java: Kotlin sources may not declare classes in kotlin.*).
package kotlin.jvm.internal;

/**
 * Base of the project's bound function references (ReferenceDispatcher, ActionDispatcher2, ...):
 * subclasses read the bound receiver from the inherited field {@code receiver} and implement the
 * Function interface themselves.
 */
public class j_2 extends FunctionReferenceImpl {
    @SuppressWarnings("rawtypes")
    public j_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
