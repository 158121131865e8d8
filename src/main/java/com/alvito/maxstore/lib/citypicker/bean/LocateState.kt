/*
 * Names three locate status codes; the source-retained State IntDef lets lint restrict annotated
 * Ints to them.
 */
package com.alvito.maxstore.lib.citypicker.bean

import androidx.annotation.IntDef

object LocateState {
    const val LOCATING = 123
    const val SUCCESS = 132
    const val FAILURE = 321

    @IntDef(LOCATING, SUCCESS, FAILURE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class State
}
