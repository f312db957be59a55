// Stand-in for the unidentified saveable state that DispatchFunction case 0 restores from its saved [isLight, colors] list; only the light flag is kept.
package app.ui.style

class QrGenerator(val isLight: Boolean)
