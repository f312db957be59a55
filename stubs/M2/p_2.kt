// Stand-in for androidx.navigation.NavDeepLink (short name M2.p_2): the real class itself (an alias); M2.p_2(uri) is its public NavDeepLink(uri) constructor.
package M2

typealias p_2 = androidx.navigation.NavDeepLink
