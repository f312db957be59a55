// Stand-in for an unidentified library object that reports its mode as a four-constant enum (invented name app.task.ModeProvider); plain interface.
package app.task

interface ModeProvider {
    fun mode(): Enum<*>
}
