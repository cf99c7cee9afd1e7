package com.fenrorix.niu

import android.os.Bundle

class TranslationActivity : BaseComposeActivity() {
    /**
     * 控制步骤：
     * 1) 创建翻译页面容器；
     * 2) 展示翻译页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("文本翻译参考") {
            // The translation page takes no arguments, unlike the statistics page.
            TranslationPage()
        }
    }
}
