// Stand-in for androidx.core.internal.view.SupportMenu (invented name menu.MenuModel): the real interface.
package menu

/** AppCompat's menu, wrapped by [MenuAdapter] for framework callbacks. */
typealias MenuModel = androidx.core.internal.view.SupportMenu
