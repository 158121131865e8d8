// Stand-in for Anchors (not served here): a start-up task with an id, the ids it depends on and its runtime.
package com.effective.android.anchors.task

abstract class Task(val id: String) {
    val dependTaskIds: MutableSet<String> = LinkedHashSet()
    var anchorsRuntime: AnchorsRuntime = AnchorsRuntime()

    protected abstract fun run(name: String)
}
