/*
 * Builds navigation actions for the validation events screen. One action leads to the tickets
 * screen and carries an optional event as its argument. The other delegates to the graph-wide
 * season pass action, which takes an optional item.
 */
package no.peldero.ticketco.modules.validation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import no.peldero.ticketco.R
import no.peldero.ticketco.VerifyNavGraphDirections
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.item.ItemEntity
import java.io.Serializable

class ValidationEventsFragmentDirections private constructor() {
  companion object {
    fun actionValidationEventsFragmentToTicketsFragment(
      event: EventEntity?
    ): NavDirections = ActionValidationEventsFragmentToTicketsFragment(event)

    fun actionGlobalSeasonPassListFragment(
      item: ItemEntity?
    ): NavDirections = VerifyNavGraphDirections.actionGlobalSeasonPassListFragment(item)

    private data class ActionValidationEventsFragmentToTicketsFragment(
      public val event: EventEntity?
    ) : NavDirections {
      override fun getActionId(): Int =
          R.id.action_validationEventsFragment_to_ticketsFragment

      override fun getArguments(): Bundle =
        run {
          val result = Bundle()
          // The branch depends on EventEntity's class, not on the value, so a null event is still
          // stored under "event" as null.
          if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.putParcelable("event", this.event as Parcelable?)
          } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.putSerializable("event", this.event as Serializable?)
          } else {
            // If EventEntity implements neither interface, building the arguments throws and
            // navigation does not happen.
            throw UnsupportedOperationException(EventEntity::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
        }
    }
  }
}
