/*
 * Marker class with no payload, so its type alone is the signal.
 */
package com.alvito.maxstore.mod.ucenter.event

class StartLoginPageEvent
