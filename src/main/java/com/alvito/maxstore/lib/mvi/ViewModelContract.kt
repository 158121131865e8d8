package com.alvito.maxstore.lib.mvi

/**
 * Contract for a view model that processes events sent from the view binding.
 */
interface ViewModelContract<in T> {
	/**
	 * Function that is called as soon as an event is sent from a view binding.
	 *
	 * @param ev the view event to process.
	 */
	fun process(ev: T)
}
