// Stand-in for kotlin.jvm.internal.Reflection (short name kotlin.jvm.internal.y_2): a(javaClass) = getOrCreateKotlinClass(javaClass), handed on to the real one; the class reference comes back with f() = its qualifiedName (Java: Kotlin sources may not declare classes in kotlin.*).
package kotlin.jvm.internal;

import java.util.Collection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KClass;

public final class y_2 {
    private y_2() {
    }

    /** The class reference for a Java class. */
    public static Ref a(Class<?> javaClass) {
        return new Ref(javaClass);
    }

    /** kotlin.jvm.internal.ClassReference as lowered code reads it: f() = getQualifiedName(). */
    public static final class Ref implements ClassBasedDeclarationContainer {
        private final Class<?> jClass;
        private final KClass<?> real;

        Ref(Class<?> jClass) {
            this.jClass = jClass;
            this.real = Reflection.getOrCreateKotlinClass(jClass);
        }

        /** The real KClass. */
        public KClass<?> getReal() {
            return real;
        }

        /** qualifiedName: null for local and anonymous classes. */
        public String f() {
            return real.getQualifiedName();
        }

        @Override
        public Class<?> getJClass() {
            return jClass;
        }

        @Override
        public Collection<KCallable<?>> getMembers() {
            return real.getMembers();
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Ref && ((Ref) other).jClass == jClass;
        }

        @Override
        public int hashCode() {
            return jClass.hashCode();
        }
    }
}
