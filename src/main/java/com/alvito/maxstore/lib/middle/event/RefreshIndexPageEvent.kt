/*
 * Stateless marker event with no fields, so its type alone is the signal.
 */
package com.alvito.maxstore.lib.middle.event

class RefreshIndexPageEvent
