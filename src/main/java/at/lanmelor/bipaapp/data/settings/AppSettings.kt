/*
 * Stores the app's credentials, tokens, an image URL and two flags in the injected
 * SharedPreferences, and exposes each one as an IAppSettings property delegated to a Koreference
 * preference.
 */
package at.lanmelor.bipaapp.data.settings

import android.content.SharedPreferences

import at.lanmelor.bipaapp.business.IAppSettings

import javax.inject.Inject

import jp.torvivik.koreference.KoreferenceModel
import jp.torvivik.koreference.booleanPreference
import jp.torvivik.koreference.nullableStringPreference

class AppSettings @Inject constructor(sharedPreferences: SharedPreferences)
    : KoreferenceModel(sharedPreferences), IAppSettings {
    /**
     * Each string preference is nullable and has no default value.
     */
    override var userName by nullableStringPreference()
    override var password by nullableStringPreference()
    override var reweAuthenticationToken by nullableStringPreference()
    override var reweRefreshToken by nullableStringPreference()
    override var reweClientToken by nullableStringPreference()
    override var sujetImageUrl by nullableStringPreference()

    override var upgradedToVersion333 by booleanPreference(false)
    /**
     * This reads as true until false is written, which is the opposite default of
     * upgradedToVersion333.
     */
    override var isFirstAppStart by booleanPreference(true)
}
