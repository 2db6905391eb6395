package no.peldero.ticketco.elastic

object StackHelper {

    /**
     * Tag of the stack frame [depth] calls above this one (0 is getTag itself, 1 its caller), as
     * "Class.method:line" with the class's simple name and without anonymous-class suffixes; empty
     * when the stack is not that deep.
     */
    fun getTag(depth: Int): String {
        val stack = Throwable().stackTrace
        val frame = stack.getOrNull(depth) ?: return ""
        // "Outer$Inner$1" and "Outer$1" both become "Outer". A method such as "run$lambda$0"
        // becomes "run".
        val className = frame.className.substringAfterLast('.').substringBefore('$')
        val method = frame.methodName.substringBefore('$')
        // The line number is negative when the frame carries none.
        return "$className.$method:${frame.lineNumber}"
    }
}
