/*
 * Room data-access interface for QuestionAnswer rows, with the same read, lookup, replace-insert
 * and clear operations as the Question DAO.
 */
package no.peldero.ticketco.models.questionAnswer

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import no.peldero.ticketco.models.BaseDao

@Dao interface QuestionAnswerDao : BaseDao<QuestionAnswerEntity> {
    @Query("select * from QuestionAnswer")
    fun getAll() : List<QuestionAnswerEntity>

    @Query("select * from QuestionAnswer")
    fun getAllCursor() : Cursor

    /**
     * questionId is this table's primary key, so at most one row matches; null when none does.
     */
    @Query("select * from QuestionAnswer where questionId = :id")
    fun getById(id: Long) : QuestionAnswerEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: Collection<QuestionAnswerEntity>)

    /**
     * Deletes every answer row but keeps the table.
     */
    @Query("DELETE FROM QuestionAnswer")
    fun truncate()
}
