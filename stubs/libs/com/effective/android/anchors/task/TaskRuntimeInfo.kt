// Stand-in for Anchors (not served here): what the runtime records about one task (state times keyed
// 1 start, 2 running, 3 finish; thread; whether it is an anchor; the tasks it depends on).
package com.effective.android.anchors.task

import android.util.SparseArray

class TaskRuntimeInfo(val task: Task) {
    val stateTime = SparseArray<Long>()
    var isAnchor = false
    var threadName: String = ""
    val taskId: String get() = task.id
    /**
     * Always false here; in the library it tells whether the task is a Project.
     */
    val isProject: Boolean get() = false
    val dependencies: Set<String> get() = task.dependTaskIds

    fun setStateTime(state: Int, time: Long) = stateTime.put(state, time)
}
