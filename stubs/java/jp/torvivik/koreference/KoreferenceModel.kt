// Stand-in for jp.torvivik.koreference (not served under that name), written from this app's
// callers: a model class over SharedPreferences whose properties are stored through delegates,
// each under the property's name as key.
package jp.torvivik.koreference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class KoreferenceModel(internal val sharedPreferences: SharedPreferences)

/** A String? property; reads null while the key is absent, and writing null removes the key. */
fun nullableStringPreference(): ReadWriteProperty<KoreferenceModel, String?> =
    object : ReadWriteProperty<KoreferenceModel, String?> {
        override fun getValue(thisRef: KoreferenceModel, property: KProperty<*>): String? =
            thisRef.sharedPreferences.getString(property.name, null)

        override fun setValue(thisRef: KoreferenceModel, property: KProperty<*>, value: String?) {
            val editor = thisRef.sharedPreferences.edit()
            if (value == null) editor.remove(property.name) else editor.putString(property.name, value)
            editor.apply()
        }
    }

/** A Boolean property; reads [default] while the key is absent. */
fun booleanPreference(default: Boolean): ReadWriteProperty<KoreferenceModel, Boolean> =
    object : ReadWriteProperty<KoreferenceModel, Boolean> {
        override fun getValue(thisRef: KoreferenceModel, property: KProperty<*>): Boolean =
            thisRef.sharedPreferences.getBoolean(property.name, default)

        override fun setValue(thisRef: KoreferenceModel, property: KProperty<*>, value: Boolean) {
            thisRef.sharedPreferences.edit().putBoolean(property.name, value).apply()
        }
    }
