package no.peldero.ticketco.utils

/**
 * Name of the function that calls this one, used as a progress tag. Lambdas inside a function give
 * that function's name too ("load$lambda-0" and a class "Owner$load$1" both give "load"), so a
 * doOnSubscribe/doFinally pair in one function shows and hides the same tag.
 */
fun getMethodName(): String {
    // Frame 0 is this function and frame 1 its caller. Without a frame 1 the tag is empty.
    val frame = Throwable().stackTrace.getOrNull(1) ?: return ""
    val method = frame.methodName
    if (method in LAMBDA_METHODS) {
        // A lambda compiled to a class: "pkg.Owner$load$1" -> "load".
        val parts = frame.className.substringAfterLast('.').split('$')
        // Digit-only parts are class numbers; when only those remain, the method name below is
        // used.
        parts.drop(1).firstOrNull { it.isNotEmpty() && !it.all(Char::isDigit) }?.let { return it }
    }
    // Cuts synthetic suffixes: "load$lambda-0" gives "load".
    return method.substringBefore('$')
}

private val LAMBDA_METHODS = setOf("invoke", "accept", "run", "apply", "call", "test")
