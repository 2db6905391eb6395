/*
 * Builds NavDirections for the two global actions that open the info screen, one as a full
 * fragment and one as a dialog. Each companion factory returns a private data class that reports
 * its action id and packs the InfoType array into a new Bundle under "infos" whenever navigation
 * calls getArguments.
 */
package no.peldero.ticketco

import android.os.Bundle
import androidx.navigation.NavDirections
import no.peldero.ticketco.ui.fragments.InfoType

/**
 * The private constructor leaves the companion factories as the only way in, and callers see only
 * the NavDirections interface.
 */
class MainNavGraphDirections private constructor() {
  private data class ActionGlobalInfoFragment(
    val infos: Array<InfoType>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_infoFragment

    override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        result.putParcelableArray("infos", this.infos)
        return result
      }
  }

  private data class ActionGlobalInfoFragmentDialog(
    val infos: Array<InfoType>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_infoFragmentDialog

    override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        result.putParcelableArray("infos", this.infos)
        return result
      }
  }

  companion object {
    fun actionGlobalInfoFragment(infos: Array<InfoType>): NavDirections =
        ActionGlobalInfoFragment(infos = infos)

    fun actionGlobalInfoFragmentDialog(infos: Array<InfoType>): NavDirections =
        ActionGlobalInfoFragmentDialog(infos = infos)
  }
}
