/*
 * Splash page state type with no fields, so each instance carries no data.
 */
package com.alvito.maxstore.effect

class SplashPageState
