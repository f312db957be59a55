// Stand-in for Firebase Crashlytics' MiddleOutStrategy (invented name trimming.FrameTrimmer): plain stand-in, Firebase cannot run here.
package trimming

/**
 * Cuts a stack trace down to its first and last frames, keeping [MAX_FRAMES] in all (the front
 * half gets the extra frame of an odd size). [kind] is the merged-class selector the code passes.
 */
class FrameTrimmer(@JvmField val kind: Int) {

    fun trim(frames: Array<StackTraceElement>): Array<StackTraceElement> {
        if (frames.size <= MAX_FRAMES) return frames
        val backHalf = MAX_FRAMES / 2
        val frontHalf = MAX_FRAMES - backHalf
        val trimmed = arrayOfNulls<StackTraceElement>(MAX_FRAMES)
        System.arraycopy(frames, 0, trimmed, 0, frontHalf)
        System.arraycopy(frames, frames.size - backHalf, trimmed, frontHalf, backHalf)
        @Suppress("UNCHECKED_CAST")
        return trimmed as Array<StackTraceElement>
    }

    companion object {
        /** The most frames a trace keeps, as the crash reporter's middle-out fallback uses. */
        const val MAX_FRAMES = 1024
    }
}
