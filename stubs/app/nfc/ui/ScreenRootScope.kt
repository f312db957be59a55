// Stand-in for material3's DrawerValue (the value a drawer state's confirmStateChange gets): the real type.
package app.nfc.ui

typealias ScreenRootScope = androidx.compose.material3.DrawerValue
