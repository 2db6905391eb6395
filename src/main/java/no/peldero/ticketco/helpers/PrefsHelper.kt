package no.peldero.ticketco.helpers

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.JsonParseException
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * App settings in the default shared preferences, objects stored as Gson JSON under their key.
 * Writes are committed at once, so a value saved just before a restart is on disk.
 */
@Singleton
class PrefsHelper @Inject constructor(context: Context, private val gson: Gson) {

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Null when the key is absent or its JSON no longer fits the class.
     */
    fun <T> getObject(key: String, cls: Class<T>): T? {
        val json = prefs.getString(key, null) ?: return null
        // Only JSON errors are caught. A key holding a non-string value still makes getString
        // throw ClassCastException.
        return try {
            gson.fromJson(json, cls)
        } catch (e: JsonParseException) {
            Timber.w(e, "Can't read %s from preferences", key)
            null
        }
    }

    /**
     * A null value removes the key.
     */
    fun setObject(key: String, value: Any?) {
        val editor = prefs.edit()
        if (value == null) {
            editor.remove(key)
        } else {
            editor.putString(key, gson.toJson(value))
        }
        // commit blocks until the write reaches disk, so a call from the main thread waits on
        // storage.
        editor.commit()
    }

    /**
     * False when the key was never set.
     */
    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun setBoolean(key: String, value: Boolean) {
        // This is committed at once, like setObject, so the value is on disk when the call
        // returns.
        prefs.edit().putBoolean(key, value).commit()
    }

    /**
     * Removes every setting except the chosen server, which has to survive a logout (the server
     * screen saves it and then logs out).
     */
    fun clearPrefs() {
        val editor = prefs.edit()
        // Removals go through the editor, never into the map from prefs.all, and all of them land
        // in a single commit.
        prefs.all.keys.filter { it != SELECTED_SERVER }.forEach { editor.remove(it) }
        editor.commit()
    }

    private companion object {
        const val SELECTED_SERVER = "SELECTED_SERVER"
    }
}
