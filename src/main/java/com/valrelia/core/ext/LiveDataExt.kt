/*
 * The lambda gets only non-null values, whether it is bound to a lifecycle owner or observes
 * forever.
 */
package com.valrelia.core.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes only the non-null values.
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { it?.let(observer) }
}

@JvmName("observeNonNullOf")
fun <T> observeNonNull(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) =
    liveData.observeNonNull(owner, observer)

/**
 * Returns the registered observer, because removeObserver needs that same instance.
 */
fun <T> LiveData<T>.observeNonNullForever(observer: (T) -> Unit): Observer<T> =
    Observer<T> { it?.let(observer) }.also { observeForever(it) }
