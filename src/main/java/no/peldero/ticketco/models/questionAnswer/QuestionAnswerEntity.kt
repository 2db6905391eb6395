/*
 * Room entity for one answer row, linked by its questionId to a Question row.
 */
package no.peldero.ticketco.models.questionAnswer

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey
import no.peldero.ticketco.models.question.QuestionEntity

/**
 * questionId must match an existing Question.questionId; because it is also this table's primary
 * key, each question has at most one stored answer.
 */
@Entity(tableName = "QuestionAnswer", foreignKeys = arrayOf(
        ForeignKey(entity = QuestionEntity::class, parentColumns = arrayOf("questionId"), childColumns = arrayOf("questionId"))
))
class QuestionAnswerEntity (
        @ColumnInfo(name = "body")
        var body: String? = null,

        @Ignore
        var itemIds: List<Int> = listOf(),

        @PrimaryKey()
        @ColumnInfo(name = "questionId")
        var questionId: Long = 0)
