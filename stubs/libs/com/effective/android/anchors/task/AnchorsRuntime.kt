// Stand-in for Anchors (not served here): holds the runtime info of each task by id.
package com.effective.android.anchors.task

class AnchorsRuntime {
    private val infos = HashMap<String, TaskRuntimeInfo>()

    fun getTaskRuntimeInfo(taskId: String): TaskRuntimeInfo? = infos[taskId]

    fun putTaskRuntimeInfo(info: TaskRuntimeInfo) {
        infos[info.taskId] = info
    }
}
