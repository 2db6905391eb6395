/*
 * Hands back the same captured fragment on every call to invoke.
 */
package no.peldero.ticketco.modules.sales.payment

import androidx.fragment.app.Fragment

class FragmentProvider3(
        private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
