/*
 * Module-internal state for releasing delegates: the registry below, and a kotlin-reflect probe
 * that loads the class anew on every call rather than caching the answer.
 */
package com.alvito.maxstore.lib.mvi

import java.util.WeakHashMap

/**
 * ReleasableNotNull delegates per owner (weakly held) and property name, so an owner's values
 * can be released together when it is done.
 */
internal val releasableRefs: MutableMap<Any, MutableMap<String, ReleasableNotNull<*>>> = WeakHashMap()

/**
 * Whether kotlin-reflect is on the classpath (then delegates can be found through reflection and
 * need not be registered).
 */
internal fun isReflectionEnabled(): Boolean = try {
    Class.forName("kotlin.reflect.full.KClasses")
    true
} catch (e: ClassNotFoundException) {
    false
}
