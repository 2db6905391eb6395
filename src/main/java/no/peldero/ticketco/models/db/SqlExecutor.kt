/*
 * Runs a SQL script from a raw resource one statement at a time. Non-empty lines build up until
 * one ends with a semicolon, and then that block is executed. A failing statement is logged and
 * skipped, so later statements still run.
 */
package no.peldero.ticketco.models.db

import android.content.Context
import android.util.Log
import androidx.annotation.IdRes
import androidx.annotation.RawRes
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.BufferedReader
import java.io.InputStreamReader

class SqlExecutor(val context: Context) {
    val TAG = javaClass.simpleName

    fun executeSqlScript(db:SupportSQLiteDatabase, @RawRes @IdRes fileResId:Int) {
        val input = context.resources.openRawResource(fileResId)

        val reader = BufferedReader(InputStreamReader(input))

        // useLines closes the reader when the loop ends, and text after the last semicolon is
        // never executed.
        reader.useLines {
            val sb = StringBuilder()
            for (oneLine in it) {
                if (oneLine.isNotEmpty()) {
                    sb.append(oneLine).append("\n")
                    if (oneLine.endsWith(";")) {
                        val createTable = sb.toString()
                        try {
                            Log.v(TAG, createTable)
                            db.execSQL(createTable)
                        } catch (e: Exception) {
                            Log.w(TAG, "error in sql:$createTable", e)
                        }
                        sb.setLength(0)
                    }
                }
            }
        }
    }
}
