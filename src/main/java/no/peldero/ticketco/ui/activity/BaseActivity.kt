package no.peldero.ticketco.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * Root of the app's activities. onCreate sets the content view through inflateLayout right after
 * super.onCreate, so subclasses find their views once their own super.onCreate returns. Injection
 * is not done here: AppInjector injects every activity that implements HasAndroidInjector when it
 * is created (during super.onCreate, before any fragment is restored).
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Subscriptions that live as long as the activity; disposed in onDestroy.
     */
    protected val compositeDisposable = CompositeDisposable()

    /**
     * The activity's own toolbar, for layouts that have one; screens hide it when they bring their
     * own (BaseFragment calls showCustomToolbar(false)).
     */
    protected var toolbar: View? = null

    /**
     * Sets the content view.
     */
    abstract fun inflateLayout()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateLayout()
    }

    override fun onDestroy() {
        // Subscriptions are disposed before super.onDestroy, so none of them keeps running while
        // the activity is torn down.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    fun showCustomToolbar(show: Boolean) {
        // Does nothing for layouts that have no toolbar.
        toolbar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun hideSoftKeyboard() {
        // If the input method service is not available, this returns without doing anything.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        // With no focused view, the decor view's window token is used, because the keyboard is
        // hidden per window.
        val view = currentFocus ?: window?.decorView ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * The injected view-model factory, for `by viewModels { getViewModelFactory() }`.
 */
fun AppBaseActivity.getViewModelFactory(): ViewModelProvider.Factory = viewModelFactory
