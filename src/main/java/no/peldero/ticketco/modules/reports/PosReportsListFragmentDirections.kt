/*
 * Builds the navigation action from the POS reports list to the history screen. The companion
 * factory wraps the chosen report type in a private NavDirections data class, which supplies the
 * action id and an argument bundle. The private constructor means callers can only use the
 * factory.
 */
package no.peldero.ticketco.modules.reports

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import no.peldero.ticketco.R
import java.io.Serializable

class PosReportsListFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same reportType are equal.
   */
  private data class ActionPosReportsListFragmentToPosReportsHistoryFragment(
    val reportType: PosReportsHistoryFragment.Type
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_posReportsListFragment_to_posReportsHistoryFragment

    override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        // Parcelable is checked before Serializable. If Type is a plain enum, the check falls
        // through to the Serializable branch, because java.lang.Enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(PosReportsHistoryFragment.Type::class.java)) {
          result.putParcelable("reportType", this.reportType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PosReportsHistoryFragment.Type::class.java)) {
          result.putSerializable("reportType", this.reportType as Serializable)
        } else {
          // This is thrown when getArguments builds the bundle, not when the directions object is
          // created.
          throw UnsupportedOperationException(PosReportsHistoryFragment.Type::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionPosReportsListFragmentToPosReportsHistoryFragment(
      reportType: PosReportsHistoryFragment.Type
    ): NavDirections =
        ActionPosReportsListFragmentToPosReportsHistoryFragment(reportType)
  }
}
