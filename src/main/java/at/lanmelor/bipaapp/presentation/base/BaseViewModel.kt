/*
 * Base class for view models that are also data-binding Observables. Listeners are kept in a
 * PropertyChangeRegistry, notifyPropertyChanged sends a field id to all of them, and subclasses
 * add to disposables, which are disposed when the ViewModel is cleared. The init block registers a
 * callback that passes every change to DependencyViewModelProcessor, which then notifies the
 * properties marked @Dependent on that id. notifyDelegate gives subclasses a property delegate
 * that notifies a @Bindable property by its BR id after each assignment.
 */
package at.lanmelor.bipaapp.presentation.base

import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

import at.lanmelor.bipaapp.presentation.binding.DependencyViewModelProcessor

import io.reactivex.disposables.CompositeDisposable

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class BaseViewModel : ViewModel(), Observable {

    protected val disposables: CompositeDisposable = CompositeDisposable()
    private val dependencyProcessor = DependencyViewModelProcessor(this)
    @Transient
    private var mCallbacks: PropertyChangeRegistry = PropertyChangeRegistry()

    /**
     * This works because mCallbacks and dependencyProcessor are declared above, so they are
     * already initialized when this registration runs.
     */
    init {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                dependencyProcessor.onPropertyChanged(sender, propertyId)
            }
        })
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        mCallbacks.remove(callback)
    }

    /**
     * The method is final, so the call from init can never reach a subclass override while the
     * object is still being constructed.
     */
    @Suppress("unused")
    final override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        mCallbacks.add(callback)
    }

    fun notifyChange() {
        // Field id 0 is the data-binding id for "all properties changed".
        mCallbacks.notifyCallbacks(this, 0, null)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        mCallbacks.notifyCallbacks(this, fieldId, null)
    }

    @Suppress("MemberVisibilityCanPrivate")
    protected fun <T> notifyDelegate(initialValue: T): ReadWriteProperty<Any, T> {
        return object : ObservableProperty<T>(initialValue) {
            override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
                // Only properties whose getter carries @Bindable send a notification; other
                // delegated properties change without telling listeners.
                property.getter.annotations.filterIsInstance<Bindable>().firstOrNull()?.let {
                    // Bindable properties are notified through the generated BR field of the same name
                    val fieldId = Class.forName("at.lanmelor.bipaapp.BR").getDeclaredField(property.name).getInt(null)
                    notifyPropertyChanged(fieldId)
                }
            }
        }
    }

    override fun onCleared() {
        // Subscriptions are disposed before the ViewModel finishes clearing, so none of them
        // outlive it.
        disposables.dispose()
        super.onCleared()
    }
}
