/*
 * Holds a list of Organizer objects. The getter returns the stored list itself, or null if nothing
 * has assigned it.
 */
package no.peldero.ticketco.network.responses;

import java.util.List;

import no.peldero.ticketco.models.organizer.Organizer;

public class DivisionsOrganizersResponse {

  /***** Variables *****/

  List<Organizer> organizers;

  /***** Public methods *****/

  // Getters
  public List<Organizer> getOrganizers() {
    return organizers;
  }
}
