/*
 * Propagates property changes to derived properties. BaseViewModel registers it as a change
 * callback, and on every notification it scans the view model's members. For each member annotated
 * @Dependent whose list contains the changed id, it notifies that member's own BR field. The BR
 * name is the member name with a get, set or is prefix removed from functions and the next letter
 * lowercased.
 */
package at.lanmelor.bipaapp.presentation.binding

import androidx.databinding.Observable

import at.lanmelor.bipaapp.presentation.base.BaseViewModel

import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.full.valueParameters
import kotlin.reflect.jvm.jvmErasure

class DependencyViewModelProcessor(private val viewModel: BaseViewModel) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
        // Reflection runs over all members on every change. Each notification sent here calls this
        // callback again, so dependents of dependents are notified in turn.
        viewModel::class.members.forEach { member ->
            val dependencyAnnotation = member.annotations.filterIsInstance<Dependent>().firstOrNull()
            // notifyChange sends id 0, which matches only when 0 is listed in value.
            if (dependencyAnnotation != null && propertyId in dependencyAnnotation.value) {
                // For example, getTotalPrice becomes totalPrice and isValid becomes valid. A
                // Kotlin property is not a KFunction, so its name is used unchanged.
                val fieldId = Class.forName("at.lanmelor.bipaapp.BR").getDeclaredField(stripPrefixFromMethod(member)).getInt(null)
                viewModel.notifyPropertyChanged(fieldId)
            }
        }
    }

    /**
     * The match is by name and signature only: any non-generic function that starts with get and
     * returns something other than Unit counts.
     */
    private fun isGetter(method: KCallable<*>)
        = method is KFunction<*>
            && method.name.startsWith("get")
            && method.typeParameters.isEmpty()
            && method.returnType.jvmErasure != Unit::class

    private fun isSetter(method: KCallable<*>)
        = method is KFunction<*>
            && method.name.startsWith("set")
            && method.valueParameters.size == 1
            && method.returnType.jvmErasure == Unit::class

    private fun isBooleanGetter(method: KCallable<*>)
        = method is KFunction<*>
            && method.name.startsWith("is")
            && method.typeParameters.isEmpty()
            && method.returnType.jvmErasure == Boolean::class

    private fun makeBrName(memberName: String, prefixLength: Int)
        = memberName.substring(prefixLength).let { it[0].toLowerCase() + it.substring(1) }

    private fun stripPrefixFromMethod(method: KCallable<*>): String {
        return if (isGetter(method) || isSetter(method)) {
            // strip "get" or "set" from the member name
            makeBrName(method.name, 3)
        } else if (isBooleanGetter(method)) {
            // strip "is" from the member name
            makeBrName(method.name, 2)
        } else {
            method.name
        }
    }
}
