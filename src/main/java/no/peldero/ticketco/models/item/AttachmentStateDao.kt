/*
 * Room queries on attachment_state: lookups by id or reference number return null when nothing
 * matches, and the collection insert replaces rows whose id already exists.
 */
package no.peldero.ticketco.models.item

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import no.peldero.ticketco.models.BaseDao

@Dao
interface AttachmentStateDao : BaseDao<AttachmentState> {
    @Query("SELECT * FROM attachment_state WHERE id = :id LIMIT 1")
    fun getById(id: Long): AttachmentState?

    @Query("SELECT * FROM attachment_state WHERE ref_number = :refNumber LIMIT 1")
    fun getByRefNumber(refNumber: String): AttachmentState?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: Collection<AttachmentState>)

    /**
     * Removes every row.
     */
    @Query("DELETE FROM attachment_state")
    fun truncate()
}
