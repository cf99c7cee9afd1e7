/*
 * Walks through the app's areas in four fixed steps. A row of chips, one per step, shows which
 * index is held in currentStep, and DemoTourStepAction receives that index and the state. The card
 * below shows the selected step's title and text.
 */
package com.fenrorix.niu

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class DemoTourActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent(title = "功能演示模式") { DemoTourPage(this@DemoTourActivity) }
    }
}

// Each step: a title and what it shows of the app.
private val demoTourSteps = listOf(
    "首页" to "首页分为学习、工具、趋势、我的四个标签，顶部横幅轮播提示，统计卡片展示词汇量与打卡天数。",
    "每日学习" to "生词本按等级分类收藏单词，每日打卡记录连续天数，短句收藏与每日一句积累常用表达。",
    "文本工具" to "文本翻译带缓存与历史，排版整理统一格式，音标查询与拼读练习帮助读准单词。",
    "计时与数据" to "学习计时提供番茄钟与学习计划，记忆曲线提醒推送复习通知，学习数据统计汇总成果。"
)

@Composable
fun DemoTourPage(activity: ComponentActivity) {
    // The tour starts at step 0 every time the page enters composition. The index is not written
    // to storage.
    val currentStep = remember { mutableIntStateOf(0) }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Building the chips from indices keeps them aligned with the steps: the chip for
            // index 2 reads "第3步".
            demoTourSteps.indices.forEach { idx ->
                FilterChip(
                    selected = currentStep.intValue == idx,
                    onClick = DemoTourStepAction(idx, currentStep),
                    label = { Text("第${idx + 1}步") }
                )
            }
        }
        // currentStep has to stay within demoTourSteps.indices, or this lookup throws.
        val (title, text) = demoTourSteps[currentStep.intValue]
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(title, fontWeight = FontWeight.Bold)
                Text(text)
            }
        }
    }
}
