package com.alvito.maxstore_lib.buried.listener

//项目中要用到曝光打点的地方去实现这个接口
interface OnItemExposeListener {
    // position表示可见item的position
    //visible为true时表示页面可见，为false时表示页面不可见
    fun onItemViewVisible(visible: Boolean, position: Int)
}
