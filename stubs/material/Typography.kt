// Stand-in for androidx.compose.material3.Typography (invented name material.Typography): the real class itself.
package material

typealias Typography = androidx.compose.material3.Typography
