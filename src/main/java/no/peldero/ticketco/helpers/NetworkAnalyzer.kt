package no.peldero.ticketco.helpers

import no.peldero.ticketco.bus.PingEventBus

/**
 * Rates the connection to the backend from the round-trip times of recent requests and posts the
 * rating (0 = offline .. 100 = good) to PingEventBus, where the scanner screens show it as signal
 * strength.
 */
object NetworkAnalyzer {

    private const val SAMPLES = 5
    private const val FAST_MS = 500.0
    private const val SLOW_MS = 5000.0

    /**
     * Scores of the last requests, newest last; a failed request scores 0.
     */
    private val scores = ArrayDeque<Int>()

    /**
     * A request that took up to FAST_MS scores 100, one that took SLOW_MS or more scores 20.
     */
    @Synchronized
    fun analyze(timeMs: Double) {
        // Scores fall linearly in between. For example, 2750 ms gives 100 - 80 * 2250 / 4500 = 60.
        val score = when {
            timeMs <= FAST_MS -> 100
            timeMs >= SLOW_MS -> 20
            else -> (100 - 80 * (timeMs - FAST_MS) / (SLOW_MS - FAST_MS)).toInt()
        }
        add(score)
    }

    @Synchronized
    fun error() {
        add(0)
    }

    private fun add(score: Int) {
        scores.addLast(score)
        while (scores.size > SAMPLES) {
            scores.removeFirst()
        }
        // This is the integer mean of at most SAMPLES scores: 100, 60 and 0 give 160 / 3 = 53. The
        // queue is never empty here because addLast runs first.
        PingEventBus.getInstance().post(scores.sum() / scores.size)
    }
}
