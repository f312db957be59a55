// Stand-in for androidx.navigation.Navigator (short name M2.D_2): the real class itself (an alias), e.g. for the navigators passed to rememberNavController.
package M2

typealias D_2 = androidx.navigation.Navigator<out androidx.navigation.NavDestination>
