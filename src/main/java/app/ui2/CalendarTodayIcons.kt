/*
 * Supplies a filled calendar vector icon that is built once and kept in a static field, plus a
 * lookup that returns a stored helper for a database. calendarToday returns the cached vector when
 * the field is set; otherwise it traces the shape and stores the result. cachedHelper keeps or
 * replaces the holder's value depending on the database it was made for.
 */
package app.ui2

import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object CalendarTodayIcons {
    // Built on first use, then reused.
    @JvmField
    var calendarTodayCache: ImageVector? = null
    fun calendarToday(): ImageVector {
        calendarTodayCache?.let { return it }
        val result = ImageVector.Builder(
            name = "Filled.CalendarToday", defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).apply {
            // The outer subpath runs around the body, with tabs rising to y 1 at x 5 to 7 and x 17
            // to 19. The inner rectangle, x 4 to 20 and y 8 to 21, is traced the opposite way, so
            // the default non-zero fill leaves it unpainted.
            path(fill = SolidColor(Color.Black)) {
                moveTo(20f, 3f)
                horizontalLineToRelative(-1f)
                lineTo(19f, 1f)
                horizontalLineToRelative(-2f)
                verticalLineToRelative(2f)
                lineTo(7f, 3f)
                lineTo(7f, 1f)
                lineTo(5f, 1f)
                verticalLineToRelative(2f)
                lineTo(4f, 3f)
                curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                verticalLineToRelative(16f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                lineTo(22f, 5f)
                curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                close()
                moveTo(20f, 21f)
                lineTo(4f, 21f)
                lineTo(4f, 8f)
                horizontalLineToRelative(16f)
                verticalLineToRelative(13f)
                close()
            }
        }.build()
        calendarTodayCache = result
        return result
    }
    // Reuses the wrapper held by refHolder while it still wraps the same database.
    fun cachedHelper(refHolder: l.V_2<n3.b_2?>, database: SQLiteDatabase): n3.b_2 {
        val cached = refHolder.b
        // The stored value is kept only when its a equals database. A null slot or a different
        // database builds a new n3.b_2, which is written back to refHolder.b and replaces the old
        // value.
        return if (cached != null && cached.a == database) cached else n3.b_2(database).also { refHolder.b = it }
    }
}
