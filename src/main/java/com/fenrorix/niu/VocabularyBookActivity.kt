package com.fenrorix.niu

import android.os.Bundle

class VocabularyBookActivity : BaseComposeActivity() {
    /**
     * 控制步骤：
     * 1) 创建生词页面容器；
     * 2) 展示生词本页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("生词本管理 & 分类标签") {
            // Receives this activity instance, like the statistics and timer pages.
            VocabularyPage(this)
        }
    }
}
