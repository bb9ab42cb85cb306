package com.valrelia.core.compoent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * An event bus keyed by the event's class. with(..) gives the flow to emit an event into, on(..)
 * a LiveData that receives every event emitted after the class's channel was made, on the main
 * thread. remove(..) drops the channel, so later events of that class reach only the observers of
 * a new on(..).
 */
object SharedFlowBus {

    private class Channel<T>(val flow: MutableSharedFlow<T>, val liveData: MutableLiveData<T>, val job: Job)

    private val channels = ConcurrentHashMap<Class<*>, Channel<*>>()
    private val scope = MainScope()

    @Suppress("UNCHECKED_CAST")
    private fun <T> channel(clazz: Class<T>): Channel<T> = channels.computeIfAbsent(clazz) {
        // The buffer lets tryEmit succeed from any thread while the collector is busy.
        val flow = MutableSharedFlow<T>(extraBufferCapacity = Int.MAX_VALUE)
        val liveData = MutableLiveData<T>()
        // Undispatched, so the collector subscribes before with(..) returns and no event is lost.
        val job = scope.launch(start = CoroutineStart.UNDISPATCHED) { flow.collect { liveData.value = it } }
        Channel(flow, liveData, job)
    } as Channel<T>

    fun <T> with(clazz: Class<T>): MutableSharedFlow<T> = channel(clazz).flow

    fun <T> on(clazz: Class<T>): LiveData<T> = channel(clazz).liveData

    fun remove(clazz: Class<*>) {
        channels.remove(clazz)?.job?.cancel()
    }
}
