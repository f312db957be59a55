/*
 * Describes a named field by its name and a map of annotations keyed by class. Equality and
 * hashing use both the name and the map.
 */
package fielddescriptor;

import app.dispatch.DispatchValue;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Wraps the text in a DispatchValue built with 2.
     */
    public static DispatchValue forText(String text) {
        return new DispatchValue(2, text);
    }

    public static FieldDescriptor ofName(String name) {
        // Uses the shared empty immutable map, so getAnnotation on the result returns null for any
        // class.
        return new FieldDescriptor(name, Collections.EMPTY_MAP);
    }

    public final Annotation getAnnotation(Class cls) {
        // Looks the class up as a map key; a class that is not present yields null.
        return (Annotation) this.properties.get(cls);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) other;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        // Example: the name "a" (hash 97) with an empty map (hash 0) gives 97 * 31 + 0 = 3007.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Only the map values are printed, not their class keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
