/*
 * Room data-access interface for the Question table: it reads all rows as a list or cursor, looks
 * up one row by key, bulk-inserts with replace-on-conflict and clears the table.
 */
package no.peldero.ticketco.models.question

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import no.peldero.ticketco.models.BaseDao

@Dao interface QuestionDao : BaseDao<QuestionEntity> {
    @Query("select * from Question")
    fun getAll() : List<QuestionEntity>

    @Query("select * from Question")
    fun getAllCursor() : Cursor

    /**
     * Returns null when no row has that questionId.
     */
    @Query("select * from Question where questionId = :id")
    fun getById(id: Long) : QuestionEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: Collection<QuestionEntity>)

    /**
     * Deletes every row but keeps the table.
     */
    @Query("DELETE FROM Question")
    fun truncate()
}
