// Stand-in for material3's text-field label progress lambda (short name I0.u0_2): the real () -> Float function type (0 = label in the field, 1 = label above it).
package I0

typealias u0_2 = () -> Float
