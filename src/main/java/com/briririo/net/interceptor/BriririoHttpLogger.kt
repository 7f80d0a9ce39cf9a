/*
 * Logs OkHttp traffic as an interceptor: each call first writes a request record with method,
 * decoded URL, headers and text body, then proceeds and writes a response record. The level field
 * picks which parts go in, and URLs matching a filter entry pass through unlogged. Both records
 * share one StringBuilder, cleared between them, and go through logText. Bodies are read from
 * copies, so the request still sends and the caller can still read the response.
 */
package com.briririo.net.interceptor

import lib.log.AppLogger
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import java.io.EOFException
import java.net.URLDecoder
import java.nio.charset.Charset

/**
 * describe：http日志
 */
class BriririoHttpLogger : Interceptor {
    /**
     * Substrings checked against the full request URL; any match skips all logging for that call.
     */
    var requestFilterList: ArrayList<String>? = null
    constructor()
    constructor(requestFilterMap: ArrayList<String>) {
        requestFilterList = requestFilterMap
    }
    interface Logger {
        companion object {
            @JvmField
            val defaultLogger: Logger = object : Logger {
                override fun log(message: String) {
                    AppLogger.print(message)
                }
            }
        }

        fun log(message: String)
    }

    /**
     * NONE logs nothing, HEADERS adds the method, URL and headers, BODY adds bodies as well, and
     * BODY_ONLY logs bodies without the header lines.
     */
    enum class Level {
        NONE,
        HEADERS,
        BODY,
        BODY_ONLY
    }

    /**
     * Judges from at most the first 64 bytes and 16 code points, read from a copy so the buffer
     * keeps its contents; a non-whitespace control character or a cut-off UTF-8 sequence means
     * binary.
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }
    /**
     * Sends text in pieces of 3000 characters, the last piece taking the rest: for 7000 characters
     * num is 2, giving 0–3000, 3000–6000 and 6000–7000.
     */
    private fun logText(text: String) {
        if (text.length > 3000) {
            val num = text.length / 3000
            for (index in 0..num) {
                logger.log(if (index == num) text.substring(index * 3000) else text.substring(index * 3000, (index + 1) * 3000))
            }
        } else {
            logger.log(text)
        }

    }

    val UTF8 = Charset.forName("UTF-8")
    var logger: Logger = Logger.defaultLogger
    /**
     * Read on each call, so another thread may change it while requests run; the setter is exposed
     * to Java as level().
     */
    @Volatile
    @set:JvmName("level")
    var level = Level.NONE

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) {
            return chain.proceed(request)
        }
        val url = request.url.toString()
        if (requestFilterList != null && requestFilterList!!.any { url.contains(it) }) {
            return chain.proceed(request)
        }

        val stringBuilder = StringBuilder()

        //请求头 log

        if(Level.HEADERS == level || Level.BODY == level){
            stringBuilder.append("\n" + request.method + " "+ URLDecoder.decode(url, "UTF-8") + "\n")
        }

        val logHeaders = level == Level.HEADERS || level == Level.BODY
        if(logHeaders){
            val headers = request.headers
            for (i in 0 until headers.size){
                stringBuilder.append("Header:" + headers.name(i) + ":" + headers.value(i) + "\n")
            }
        }


        //请求参数 log
        val logBody = level == Level.BODY_ONLY || level == Level.BODY
        if (logBody) {
            val requestBody = request.body
            if (requestBody != null) {
                val buffer = Buffer()
                // Copies the body into a local buffer, which is the only thing read for the log.
                requestBody.writeTo(buffer)
                var charset = UTF8
                val contentType = requestBody.contentType()
                if (contentType != null) {
                    charset = contentType.charset(UTF8)
                }
                // Text is logged only when a content type is present and the bytes look plain;
                // otherwise a length note is written.
                stringBuilder.append(if (contentType != null && isPlaintext(buffer)) {buffer.readString(charset)} else {"--> END " + request.method +
                        " (binary " +
                        requestBody.contentLength() +
                        "-byte body omitted)"} )
            }
        }
        logText(stringBuilder.toString())

        stringBuilder.clear()
        val response = chain.proceed(request)
        val responseBody = response.body
        // Is -1 when the length is unknown, which still passes the non-zero check below.
        val contentLength = responseBody!!.contentLength()


        //响应 log
        if(Level.HEADERS == level || Level.BODY == level){
            stringBuilder.append("\nResponse:" + response.code + ' ' + (if (response.message.isEmpty()) "" else " ") + ' ' + response.message + ' '+  URLDecoder.decode(response.request.url.toString(), "UTF-8") + " " +"\n")
        }
        val headers = response.headers
        val source = responseBody.source()
        // Buffers the whole body; later reads use clones, leaving the source bytes for the caller.
        source.request(Long.MAX_VALUE)
        var buffer = source.buffer
        if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
            // Unzips a copy into a fresh buffer, so the logged text is decoded while the response
            // keeps its gzip bytes.
            GzipSource(buffer.clone()).use { gzippedResponseBody ->
                buffer = Buffer()
                buffer.writeAll(gzippedResponseBody)
            }
        }
        var charset = UTF8
        val contentType = responseBody.contentType()
        if (contentType != null) {
            charset = contentType.charset(UTF8)
        }
        if (!isPlaintext(buffer)) {
            stringBuilder.append("<-- END HTTP (binary " + buffer.size + " -byte body omitted)")
        } else {
            // Response headers and body are added only when the body looks like text.
            if (logHeaders) {
                for (i in 0 until headers.size) {
                    stringBuilder.append("Header:" + headers.name(i) + ":" + headers.value(i) + "\n")
                }
            }

            //响应body   log
            if (logBody && contentLength != 0L) {
                val clone = buffer.clone()
                stringBuilder.append(clone.readString(charset))
            }
        }

        logText(stringBuilder.toString())
        return response
    }
}
