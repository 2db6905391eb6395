/*
 * Base fragment that gets an injected ViewModel factory and routes system back presses to goBack,
 * which pops the navigation back stack unless a subclass overrides it.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import no.peldero.ticketco.di.Injectable

abstract class AppNavFragment : BaseFragment(), Injectable {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	private val onBackPressedCallback: OnBackPressedCallback =
		object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				goBack()
			}
		}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Bound to viewLifecycleOwner, so the callback is dropped when the view is destroyed and
		// added again for each new view; while added it takes every back press.
		requireActivity().onBackPressedDispatcher.addCallback(
			viewLifecycleOwner, onBackPressedCallback
		)
	}

	open fun goBack() {
		findNavController().popBackStack()
	}
}
