/*
 * Room DAO for the events table: bulk upsert, lookup by id, full reads as entities or as a raw
 * cursor, clearing the table, and a Maybe-returning query for one organizer's events that end
 * after a given time, ordered by start time.
 */
package no.peldero.ticketco.models.event

import android.database.Cursor
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Maybe
import java.util.Date
import no.peldero.ticketco.models.BaseDao

interface EventDao : BaseDao<EventEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: Collection<EventEntity>)

    @Query("SELECT * FROM events WHERE id = :eventId")
    fun getById(eventId: Long): EventEntity?

    @Query("SELECT * FROM events")
    fun getAll(): List<EventEntity>

    /**
     * useEventTypes works as a flag: with 0, NOT is true and the type filter is skipped; with any
     * nonzero value, only rows whose eventType is in eventTypes are returned.
     */
    @Query(
        "SELECT * FROM events " +
                "WHERE organizerId = :organizerId " +
                "AND endAt > :endAt " +
                "AND (NOT :useEventTypes OR (:useEventTypes AND eventType IN (:eventTypes))) " +
                "ORDER BY startAt ASC"
    )
    fun getActiveEvents(
        organizerId: Long,
        endAt: Date,
        useEventTypes: Int,
        eventTypes: List<String?>
    ): Maybe<List<EventEntity>>

    @Query("SELECT * FROM events")
    fun getAllCursor(): Cursor

    @Query("DELETE FROM events")
    fun truncate()
}
