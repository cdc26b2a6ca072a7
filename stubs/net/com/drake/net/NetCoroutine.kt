// Stand-in for Net's coroutine requests (com.drake.net, served by no registry): Post runs the request on the IO
// dispatcher and answers through a Deferred.
package com.drake.net

import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

inline fun <reified M> CoroutineScope.Post(path: String, noinline block: (BodyRequest.() -> Unit)? = null): Deferred<M> =
    async(Dispatchers.IO) {
        val request = BodyRequest(path)
        block?.invoke(request)
        request.execute(M::class.java)
    }
