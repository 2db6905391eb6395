/*
 * Tracks how an order total is split across tagged payments (cash, card, discount) and gift-card
 * or voucher balance cards. Setting a tag replaces its earlier amount, and adding a card with a
 * known uuid replaces that card. getRest subtracts every payment and every card's used amount from
 * the total. The autoFill overloads use getRest to choose how much a tag or card covers.
 */
package no.peldero.ticketco.modules.sales.payment

import java.math.BigDecimal

import no.peldero.ticketco.network.responses.BalanceCard
import no.peldero.ticketco.network.responses.CardType

import timber.log.Timber

class PaymentHolder(val orderTotalSum: BigDecimal) {

    private val intBalanceCards = mutableMapOf<String, BalanceCard>()
    /**
     * Read-only view of the same map that addBalanceCard writes to.
     */
    val balanceCards: Map<String, BalanceCard> get() = intBalanceCards

    private val intPaymentsMap = mutableMapOf<String, BigDecimal>()


    private val allowedPaymentMethods = setOf(
        "cash",
        "card",
        "discount"
    )

    private val allowedBalanceCards = setOf(
        CardType.GIFT_CARD_TYPE,
        CardType.VOUCHER_TYPE
    )

    /**
     * Zero is accepted. An unknown tag or a negative amount throws, and nothing is stored.
     */
    fun addPayment(tag: String, value: BigDecimal) {

        if (!allowedPaymentMethods.contains(tag)) {
            throw IllegalArgumentException("Type can be only one of: $allowedPaymentMethods")
        }

        if (value < BigDecimal.ZERO) {
            throw IllegalArgumentException("Value can't be negative")
        }

        intPaymentsMap[tag] = value
    }

    fun addBalanceCard(balanceCard: BalanceCard) {

        // Cards of any other type are ignored without an error.
        if (allowedBalanceCards.contains(balanceCard.cardType)) {

            if (balanceCard.used == null) {

                throw IllegalArgumentException("User value can't be null")
            }

            if (balanceCard.used!! < BigDecimal.ZERO) {
                throw IllegalArgumentException("Used value can't be negative")
            }

            intBalanceCards[balanceCard.uuid] = balanceCard
        }
    }

    fun getBalanceCardsValue(): BigDecimal {

        // Uses used!! because addBalanceCard rejects cards whose used is null before storing them.
        return sequence {
            intBalanceCards.forEach { entry ->
                yield(entry.value.used!!)
            }
        }.fold(BigDecimal.ZERO, BigDecimal::add)
    }

    fun getValue(tag: String): BigDecimal? {
        return intPaymentsMap[tag]
    }

    fun getRest(): BigDecimal {

        val sequence = sequence {

            intPaymentsMap.forEach {
                yield(it.value)
            }
        }

        // For example, a total of 100 with cash 30 and a card using 50 leaves 20. An overpayment
        // gives a negative result.
        return orderTotalSum - sequence.fold(BigDecimal.ZERO, BigDecimal::add) - getBalanceCardsValue()
    }

    fun autoFill(tag: String) {

        // A negative rest is clamped to zero, because addPayment would throw on a negative amount.
        if (getRest() < BigDecimal.ZERO) {
            addPayment(tag, BigDecimal.ZERO)
        } else {
            addPayment(tag, getRest())
        }

    }

    fun autoFill(balanceCard: BalanceCard) {
        if (allowedBalanceCards.contains(balanceCard.cardType)) {

            val rest = getRest()

            // With nothing left to cover, the card is not added.
            if (rest == BigDecimal.ZERO) {
                return
            }

            Timber.v(
                "rest $rest card ${balanceCard.uuid} balance: ${balanceCard.balance} used: ${balanceCard.used}"
            )

            // A used amount that is already set and nonzero is kept. Otherwise the card covers the
            // rest up to its balance. With rest 30 and balance 50, used becomes 30. With rest 80
            // and balance 50, used becomes 50.
            if (balanceCard.used == null || balanceCard.used == BigDecimal.ZERO) {

                balanceCard.used = if (rest >= balanceCard.balance) {
                    balanceCard.balance
                } else {
                    // Reached only when rest is below the balance. max keeps a negative rest from
                    // becoming a negative used amount.
                    rest.max(BigDecimal.ZERO)
                }

            }

            addBalanceCard(balanceCard)

            Timber.v("rest ${getRest()} card ${balanceCard.uuid} used: ${balanceCard.used}")
        }
    }


}
