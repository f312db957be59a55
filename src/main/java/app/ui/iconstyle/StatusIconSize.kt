package app.ui.iconstyle

/** The sizes a status icon is drawn in: the app icon's sizes. */
typealias StatusIconSize = dimens.AppIconSize
