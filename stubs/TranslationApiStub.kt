// A stand-in for the translation web API, for tests and local runs (not part of the app).
// GET /?key=..&text=..&to=zh|en answers {"result":{"src","dst","from","to"}}, translating word by
// word from a small English–Chinese table (source language: CJK characters → zh, else en), or
// {"error":".."} for a missing key or empty text. Point the app at it with -Dniu.translate.url=<url>.
package com.fenrorix.niu.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class TranslationApiStub(port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val url: String get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> answer(exchange) }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val text = query["text"].orEmpty().trim()
        val body = when {
            query["key"].isNullOrBlank() -> mapOf("error" to "缺少 key 参数")
            text.isEmpty() -> mapOf("error" to "text 不能为空")
            else -> {
                val from = if (text.any { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }) "zh" else "en"
                val to = query["to"] ?: "zh"
                mapOf("result" to mapOf("src" to text, "dst" to translate(text, from, to), "from" to from, "to" to to))
            }
        }
        val bytes = Gson().toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun translate(text: String, from: String, to: String): String {
        if (from == to) return text
        if (from == "en") {
            return text.lowercase().split(Regex("[^a-z']+")).filter { it.isNotEmpty() }
                .joinToString("") { englishToChinese[it] ?: it }
        }
        // Chinese has no spaces: take the longest table word at each position, pass others through.
        val words = mutableListOf<String>()
        var i = 0
        while (i < text.length) {
            val word = chineseToEnglish.keys.filter { text.startsWith(it, i) }.maxByOrNull { it.length }
            if (word != null) words += chineseToEnglish.getValue(word)
            else if (text[i].isLetterOrDigit()) words += text[i].toString()
            i += word?.length ?: 1
        }
        return words.joinToString(" ")
    }

    companion object {
        private val englishToChinese = mapOf(
            "hello" to "你好", "world" to "世界", "good" to "好", "morning" to "早上", "thank" to "谢谢",
            "you" to "你", "i" to "我", "love" to "爱", "study" to "学习", "english" to "英语",
            "apple" to "苹果", "book" to "书", "friend" to "朋友", "today" to "今天"
        )
        private val chineseToEnglish = englishToChinese.entries.associate { it.value to it.key }

        /** Starts the stand-in on the port given as the first argument (default 8787) and keeps running. */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = TranslationApiStub(args.firstOrNull()?.toInt() ?: 8787).start()
            println("Translation API stand-in running: -Dniu.translate.url=${stub.url}")
            Thread.currentThread().join()
        }
    }
}
