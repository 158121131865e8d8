/*
 * Logs each stage of a task's lifecycle through the task listener callbacks, and on finish prints
 * a boxed report of that task's runtime info. The report is built by logTaskRuntimeInfoString(),
 * which reads the recorded state times and derives wait and run durations from them. It uses
 * addTaskInfoLineString() for each "| key : value" row and buildTaskInfoEdge() for the header and
 * footer rules. Anchor tasks get the same report logged a second time under a separate tag.
 */
package com.effective.android.anchors.log

import com.effective.android.anchors.task.Task
import com.effective.android.anchors.task.TaskRuntimeInfo
import com.effective.android.anchors.task.listener.TaskListener

class LogTaskListener : TaskListener {
    override fun onStart(task: Task) {
        Logger.d("${task.id} -- onStart -- ")
    }

    override fun onRunning(task: Task) {
        Logger.d("${task.id} -- onRunning -- ")
    }

    override fun onFinish(task: Task) {
        // Only onFinish prints the detail report; the other callbacks log one line each.
        Logger.d("${task.id} -- onFinish -- ")
        logTaskRuntimeInfoString(task)
    }

    override fun onRelease(task: Task) {
        Logger.d("${task.id} -- onRelease -- ")
    }

    companion object {

        private fun logTaskRuntimeInfoString(task: Task) {
            val runtimeInfo = task.anchorsRuntime.getTaskRuntimeInfo(task.id)
            // If the runtime has no info for this task id, nothing beyond the finish line is
            // logged.
            if (runtimeInfo != null) {
                val stateTime = runtimeInfo.stateTime
                // 状态键：1 开始，2 运行，3 结束
                val ts = stateTime[1]
                // Durations are differences of these stamps: with start 100, running 130 and end
                // 180, waiting is 30 ms and running is 50 ms.
                val tr = stateTime[2]
                val te = stateTime[3]
                val builder = StringBuilder()
                builder.append("\nTASK_DETAIL\n")
                buildTaskInfoEdge(builder, runtimeInfo)
                addTaskInfoLineString(builder, "依赖任务", getDependenceInfo(runtimeInfo), false)
                addTaskInfoLineString(
                    builder,
                    "是否是锚点任务",
                    java.lang.String.valueOf(runtimeInfo.isAnchor),
                    false
                )
                addTaskInfoLineString(
                    builder,
                    "线程信息",
                    runtimeInfo.threadName,
                    false
                )
                addTaskInfoLineString(
                    builder,
                    "开始时刻",
                    java.lang.String.valueOf(ts),
                    true
                )
                addTaskInfoLineString(
                    builder,
                    "等待运行耗时",
                    java.lang.String.valueOf(tr - ts),
                    true
                )
                addTaskInfoLineString(
                    builder,
                    "运行任务耗时",
                    java.lang.String.valueOf(te - tr),
                    true
                )
                addTaskInfoLineString(
                    builder,
                    "结束时刻",
                    java.lang.String.valueOf(te),
                    false
                )
                // A null runtime info draws only the two separator runs, closing the box opened by
                // the header that carried the task id.
                buildTaskInfoEdge(builder, null)
                builder.append("\n")
                Logger.d("TASK_DETAIL", builder.toString())
                if (runtimeInfo.isAnchor) {
                    Logger.d("ANCHOR_DETAIL", builder.toString())
                }
            }
        }

        private fun addTaskInfoLineString(
            stringBuilder: StringBuilder?,
            key: String,
            time: String,
            addUnit: Boolean
        ) {
            if (stringBuilder == null) {
                return
            }
            stringBuilder.append("\n")
            // Each row starts on a new line as "| key : value ", with "ms" appended right after
            // the trailing space when addUnit is set.
            val lineInfo = String.format("| %s : %s ", key, time)
            stringBuilder.append(lineInfo)
            if (addUnit) {
                stringBuilder.append("ms")
            }
        }

        private fun buildTaskInfoEdge(
            stringBuilder: StringBuilder?,
            taskRuntimeInfo: TaskRuntimeInfo?
        ) {
            if (stringBuilder == null) {
                return
            }
            stringBuilder.append("\n")
            stringBuilder.append("=======================")
            taskRuntimeInfo?.let {
                // The header names the entry a project or a task depending on isProject, followed
                // by its task id.
                stringBuilder.append((if (it.isProject) " project (" else " task (") + it.taskId + " ) ")
            }
            stringBuilder.append("=======================")
        }

        private fun getDependenceInfo(taskRuntimeInfo: TaskRuntimeInfo): String {
            val builder = java.lang.StringBuilder()
            // Ids are joined with a trailing space each, so no dependencies give an empty string
            // and the row shows nothing after the colon.
            for (dependencyTaskId in taskRuntimeInfo.dependencies) {
                builder.append("$dependencyTaskId ")
            }
            return builder.toString()
        }
    }
}
