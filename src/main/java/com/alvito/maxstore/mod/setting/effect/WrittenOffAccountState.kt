/*
 * Empty state holder for the write-off screen; it carries no fields.
 */
package com.alvito.maxstore.mod.setting.effect

class WrittenOffAccountState
