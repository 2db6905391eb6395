/*
 * Carries one error message string, readable only through its getter.
 */
package no.peldero.ticketco.network.responses;

public class ErrorResponse {

  /***** Variables *****/

  private String error;

  /***** Public methods *****/

  // Getters
  public String getError() {
    return error;
  }
}
