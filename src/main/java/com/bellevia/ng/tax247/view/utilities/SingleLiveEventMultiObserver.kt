package com.bellevia.ng.tax247.view.utilities

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData class that can work with multiple observers.
 * Multiple observers registered to the same owner or multiple owners can be set, but only one
 * update will be received, that previous value is clear.
 */
class SingleLiveEventMultiObserver<T> : MutableLiveData<T>() {

    private val TAG = "SingleLiveEventMultiObserver"

    /**
     * Set on each setValue and cleared on the first dispatch. A value re-delivered on lifecycle
     * restart is therefore dropped.
     */
    private val pending = AtomicBoolean(false)

    /**
     * Duplicate observers are ignored. Observers are notified in the order they were added.
     */
    private val observers: MutableSet<Observer<in T>> = LinkedHashSet()

    private val internalObserver: Observer<T> = object :
        Observer<T> {
        override fun onChanged(t: T) {
            // compareAndSet lets only one dispatch through per value set.
            if (pending.compareAndSet(true, false)) {

                observers.forEach { observer: Observer<in T> ->
                    observer.onChanged(t)
                }
            }
        }
    }

    @MainThread
    public override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        observers.add(observer)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                observers.remove(observer)
            }
        })

        // The internal observer is registered with LiveData only while it has no observers, so it
        // fans out to the set rather than being added repeatedly.
        if (!hasObservers()) {
            super.observe(owner, internalObserver)
        }
    }

    @MainThread
    override fun removeObservers(owner: LifecycleOwner) {
        // This clears observers from every owner, not just the given one.
        observers.clear()
        super.removeObservers(owner);
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
        super.removeObserver(observer)
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // This dispatches null to all observers.
        value = null
    }
}
