/*
 * Generic Room DAO base: both inserts replace rows whose keys conflict, while update and delete
 * match existing rows by primary key.
 */
package no.peldero.ticketco.models

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<in T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj:T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg obj:T)

    @Update
    fun update(obj:T)

    @Delete
    fun delete(obj:T)
}
