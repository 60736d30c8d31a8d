/*
 * Turns data-binding change callbacks into RxJava streams. Each function wraps a callback in
 * Observable.create, registers it on the receiver when a subscriber arrives, and removes it when
 * the subscription is disposed. Values are emitted synchronously on whatever thread fires the
 * binding callback.
 */
package at.lanmelor.bipaapp.presentation.binding

import androidx.databinding.ObservableList
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import androidx.databinding.Observable as BindingObservable

/**
 * Emits the raw id of every property change without filtering, and emits nothing at subscribe
 * time.
 */
@Suppress("unused")
fun BindingObservable.observe(): Observable<Int> =
    Observable.create { emitter: ObservableEmitter<Int> ->
        val callback = object : BindingObservable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: BindingObservable?, propertyId: Int) {
                emitter.onNext(propertyId)
            }
        }

        // Disposing the subscription detaches the callback, so the observed object stops pushing
        // into a dead emitter.
        emitter.setCancellable { removeOnPropertyChangedCallback(callback) }

        addOnPropertyChangedCallback(callback)
    }

/**
 * Passes on only changes whose id equals propertyId, each mapped through getter. With triggerFirst
 * the current value, getter(propertyId), is emitted once right after registering, before any
 * change arrives.
 */
fun <T> BindingObservable.observe(
    propertyId: Int,
    getter: (Int) -> T,
    triggerFirst: Boolean = false
): Observable<T> =
    Observable.create { emitter: ObservableEmitter<T> ->
        val callback = object : BindingObservable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: BindingObservable?, id: Int) {
                if (propertyId == id) {
                    emitter.onNext(getter.invoke(id))
                }
            }
        }

        emitter.setCancellable { removeOnPropertyChangedCallback(callback) }

        addOnPropertyChangedCallback(callback)

        if (triggerFirst) {
            emitter.onNext(getter.invoke(propertyId))
        }
    }

/**
 * Emits the list size after whole-list changes, insertions and removals. Range changes and moves
 * keep the size the same, so they emit nothing, and nothing is emitted on subscribe.
 */
fun <T> ObservableList<T>.observeSize(): Observable<Int> =
    Observable.create { emitter: ObservableEmitter<Int> ->
        val callback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
            override fun onChanged(sender: ObservableList<T>?) {
                // Throws if the list reports a null sender.
                emitter.onNext(sender!!.size)
            }

            override fun onItemRangeChanged(
                sender: ObservableList<T>?,
                positionStart: Int,
                itemCount: Int
            ) {
            }

            override fun onItemRangeRemoved(
                sender: ObservableList<T>?,
                positionStart: Int,
                itemCount: Int
            ) {
                emitter.onNext(sender!!.size)
            }

            override fun onItemRangeInserted(
                sender: ObservableList<T>?,
                positionStart: Int,
                itemCount: Int
            ) {
                emitter.onNext(sender!!.size)
            }

            override fun onItemRangeMoved(
                sender: ObservableList<T>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
            }
        }

        emitter.setCancellable { removeOnListChangedCallback(callback) }

        addOnListChangedCallback(callback)
    }
