/*
 * Pairs a QuestionEntity list with a required lastUpdateAt string.
 */
package no.peldero.ticketco.network.responses

import no.peldero.ticketco.models.question.QuestionEntity

data class QuestionsResponse(
    var questions: List<QuestionEntity>,
    var lastUpdateAt: String
)
