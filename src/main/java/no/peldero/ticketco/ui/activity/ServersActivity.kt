/*
 * Activity whose nav host fragment runs the login navigation graph; it also hands Dagger's
 * injector to fragments attached to it.
 */
package no.peldero.ticketco.ui.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import no.peldero.ticketco.R

class ServersActivity : AppBaseActivity(), HasAndroidInjector {

	@Inject
	internal lateinit var androidInjector: DispatchingAndroidInjector<Any>
	private lateinit var navController: NavController

	override fun inflateLayout() {
		setContentView(R.layout.servers_activity)
	}

	override fun androidInjector(): AndroidInjector<Any> = androidInjector

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		navController = findNavController(R.id.nav_host_fragment)
		// findNavController needs the nav_host_fragment view in the content view by now, so the
		// graph is set after super.onCreate.
		navController.setGraph(R.navigation.login_nav_graph)
	}
}
