package com.app.unicaf.misc

import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * One OkHttp client shared by every request of the app.
 */
object OkHttpWrapper {
    /**
     * One client, so connections and threads are pooled across all requests.
     */
    private val client = OkHttpClient()

    /**
     * Sends a GET request with params as its query string; the callback gets the answer on
     * OkHttp's thread.
     */
    fun getRequest(url: String, params: Map<String, String?>, callback: Callback) {
        // A malformed url throws here, on the caller's thread, before anything is sent.
        val urlBuilder = HttpUrl.get(url).newBuilder()
        for ((key, value) in params) {
            // Names and values are encoded; a null value sends the name alone.
            urlBuilder.addQueryParameter(key, value)
        }
        client.newCall(Request.Builder().url(urlBuilder.build()).build()).enqueue(callback)
    }
}
