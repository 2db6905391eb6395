/*
 * Room entity for the Question table, keyed by questionId, with an optional event id and body
 * text; responses is @Ignore'd, so it is never stored and must be filled separately.
 */
package no.peldero.ticketco.models.question

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import no.peldero.ticketco.models.questionAnswer.QuestionAnswerEntity

/**
 * As a data class, its equality and hashCode also include responses, not only the stored columns.
 */
@Entity(tableName = "Question")
data class QuestionEntity(
        @ColumnInfo(name = "eventId")
        var eventId: Long? = null,

        @PrimaryKey()
        @ColumnInfo(name = "questionId")
        var questionId: Long = 0,

        @ColumnInfo(name = "body")
        var body: String? = null,

        @Ignore
        var responses: Collection<QuestionAnswerEntity>? = null)
