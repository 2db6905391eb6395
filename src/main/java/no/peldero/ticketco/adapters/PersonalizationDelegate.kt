/*
 * Callback contract through which a host is asked to verify the identifier held in a
 * personalization view model.
 */
package no.peldero.ticketco.adapters

import no.peldero.ticketco.modules.sales.personalization.PersonalizationViewModel

interface PersonalizationDelegate {
  fun verifyIdentifier(personalizationViewModel: PersonalizationViewModel)
}
