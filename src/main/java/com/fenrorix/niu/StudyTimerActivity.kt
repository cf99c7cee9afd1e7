package com.fenrorix.niu

import android.os.Bundle

class StudyTimerActivity : BaseComposeActivity() {
    /**
     * 控制步骤：
     * 1) 创建计时页面容器；
     * 2) 展示计时页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("学习计时") {
            // The timer page receives this activity instance as its only argument.
            StudyTimerPage(this)
        }
    }
}
