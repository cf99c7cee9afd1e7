package com.fenrorix.niu

import android.os.Bundle

class TextToolsActivity : BaseComposeActivity() {
    /**
     * 控制步骤：
     * 1) 创建文本工具箱页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Named arguments are used; the content lambda takes no activity reference.
        setFeatureContent(
            title = "文本工具箱",
            content = { FeatureToolboxPage() }
        )
    }
}
