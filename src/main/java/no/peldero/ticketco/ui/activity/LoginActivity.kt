/*
 * Login screen that checks the email and password fields locally and then hands them to
 * LoginViewModel.login. When the view model's successLoginLiveData emits, showDashboard saves the
 * email to shared preferences and replaces this task with MainActivity. On the next launch that
 * saved email is put back into the email field. A separate button opens ServersActivity.
 */
package no.peldero.ticketco.ui.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import no.peldero.ticketco.BuildConfig
import no.peldero.ticketco.R
import no.peldero.ticketco.helpers.FieldsValidator
import no.peldero.ticketco.utils.SpannableFormatter
import no.peldero.ticketco.viewModels.LoginViewModel

class LoginActivity : AppBaseActivity(), HasAndroidInjector {

    /**
     * Created lazily with the factory from the base activity; its first access is the
     * subscribeActivity call in onCreate.
     */
    private val viewModel by viewModels<LoginViewModel> { getViewModelFactory() }
    /**
     * Assigned in onCreate before anything that reads it, including showDashboard, can run.
     */
    private lateinit var mPrefs: SharedPreferences

    /**
     * Dagger fills this so that injection requests from components hosted by this activity are
     * dispatched through it.
     */
    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.subscribeActivity(this)
        // The emitted value is ignored; every emission while the activity is started leads to
        // showDashboard.
        viewModel.successLoginLiveData
            .observe(this, Observer {
                showDashboard()
            })

        // Only IME_ACTION_SEND starts a login, but returning true marks every editor action as
        // handled.
        findViewById<EditText>(R.id.etPassword)
            .setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    attemptLogin()
                }
                return@setOnEditorActionListener true
            }

        // Uses a private preferences file named after the app_name string.
        mPrefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)

        // The "" default is never used, because the key is checked for first.
        if (mPrefs.contains(PREF_LAST_LOGIN)) {
            findViewById<EditText>(R.id.etEmail).setText(mPrefs.getString(PREF_LAST_LOGIN, ""))
        }
        findViewById<Button>(R.id.btSignIn).setOnClickListener {
            attemptLogin()
        }

        findViewById<Button>(R.id.btServer).setOnClickListener {
            showListOfServers()
        }

        // For example, if VERSION_NAME is 1.2 and VERSION_CODE is 12, flavor prod gives "label:
        // 1.2 (12)" and flavor dev gives "label: 1.2-dev (12)".
        val appVersion = "${getString(R.string.app_version)}: ${ if (BuildConfig.FLAVOR == "prod") BuildConfig.VERSION_NAME else "${BuildConfig.VERSION_NAME}-${BuildConfig.FLAVOR}"} (${BuildConfig.VERSION_CODE})"
        SpannableFormatter.size(16, SpannableFormatter.bold(), "\n", SpannableFormatter.size(14, SpannableFormatter.normal()))
        findViewById<TextView>(R.id.tvAppVersion).text = appVersion
    }

    private fun fillTestCredentials(view: View) {
        findViewById<EditText>(R.id.etEmail).setText("test.user@login.example")
        findViewById<EditText>(R.id.etPassword).setText("PASSWORD_PLACEHOLDER")
    }

    private fun clearFields(view: View): Boolean {
        findViewById<EditText>(R.id.etEmail).setText("")
        findViewById<EditText>(R.id.etPassword).setText("")
        return true
    }

    override fun inflateLayout() {
        setContentView(R.layout.activity_login)
    }

    private fun showListOfServers() {
        startActivity(Intent(this, ServersActivity::class.java))
    }

    /**
     * Old error messages are cleared first so that only the failures from this attempt are shown.
     */
    private fun attemptLogin() {

        // Reset errors.
        findViewById<EditText>(R.id.etEmail).error = null
        findViewById<EditText>(R.id.etPassword).error = null

        // Store values at the time of the login attempt.
        val email = findViewById<EditText>(R.id.etEmail).text.toString()
        val password = findViewById<EditText>(R.id.etPassword).text.toString()

        // focusView ends up on the last field that failed. When both fields are empty, both show
        // errors and focus goes to the password.
        var cancel = false
        var focusView: View? = null

        // Check that an email was entered.
        if (TextUtils.isEmpty(email)) {
            findViewById<EditText>(R.id.etEmail).error = getString(R.string.error_field_required)
            focusView = findViewById(R.id.etEmail)
            cancel = true
        }

        // An empty password is reported as required. Otherwise FieldsValidator decides whether the
        // password is invalid.
        if (TextUtils.isEmpty(password)) {
            findViewById<EditText>(R.id.etPassword).error = getString(R.string.error_field_required)
            focusView = findViewById(R.id.etPassword)
            cancel = true
        } else if (!FieldsValidator.isPasswordValid(password)) {
            findViewById<EditText>(R.id.etPassword).error = getString(R.string.error_invalid_password)
            focusView = findViewById(R.id.etPassword)
            cancel = true
        }

        // The !! holds because every branch that sets cancel also sets focusView.
        if (cancel) {
            // error in login
            focusView!!.requestFocus()
        } else {

            hideSoftKeyboard()

            // The fields are read again here. Nothing between validation and this call changes
            // them, so these are the same values that were validated.
            viewModel.login(findViewById<EditText>(R.id.etEmail).text.toString(), findViewById<EditText>(R.id.etPassword).text.toString())
        }
    }

    /**
     * Stores the email that is in the field at the moment of success, for prefilling later.
     */
    private fun showDashboard() {
        mPrefs.edit().putString(
            PREF_LAST_LOGIN,
            findViewById<EditText>(R.id.etEmail).text.toString()
        ).apply()
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK with CLEAR_TOP, plus finishAffinity, removes this screen so that Back does not
        // return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finishAffinity()
    }


    companion object {
        const val PREF_LAST_LOGIN = "LAST_LOGIN"

    }


}
