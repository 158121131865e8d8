// Stand-in for Anchors (not served here): callbacks on a task's states.
package com.effective.android.anchors.task.listener

import com.effective.android.anchors.task.Task

interface TaskListener {
    fun onStart(task: Task)
    fun onRunning(task: Task)
    fun onFinish(task: Task)
    fun onRelease(task: Task)
}
