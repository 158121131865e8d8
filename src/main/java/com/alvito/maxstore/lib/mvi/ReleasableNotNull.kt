package com.alvito.maxstore.lib.mvi

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * lateinit var replacement which can check if it's referenced property is initialized and has a method to destroy
 * its value.
 *
 */
class ReleasableNotNull<T : Any> : ReadWriteProperty<Any, T> {
	private var value: T? = null

	/**
	 * Throws before the first assignment and after release().
	 */
	override fun getValue(thisRef: Any, property: KProperty<*>): T =
		value ?: error("Not Initialized or released already.")

	override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
		// Register this delegate on first assignment so it can be released later.
		if (!isReflectionEnabled() && this.value == null) {
			releasableRefs
				.getOrPut(thisRef) { HashMap() }
				.put(property.name, this)
		}
		this.value = value
	}

	val isInitialized get() = value != null
	fun release() {
		value = null
	}
}
