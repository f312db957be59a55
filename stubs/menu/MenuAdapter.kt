// Stand-in for androidx.appcompat.view.menu.MenuWrapperICS (invented name menu.MenuAdapter): the real class.
package menu

/** Presents a support menu as a framework android.view.Menu. */
typealias MenuAdapter = androidx.appcompat.view.menu.MenuWrapperICS
