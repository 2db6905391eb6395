/*
 * Shows a report's image full-screen and lets the user send the report to a manager. The PosReport
 * comes in as an intent extra, and Picasso loads its image URL into the big image view. The send
 * button asks the view model for managers. Their emails fill a picker dialog, and picking one
 * sends the report to that manager. Errors posted by the view model are shown through showError.
 */
package no.peldero.ticketco.ui.activity

import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.squareup.picasso.Picasso
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.network.responses.PosReport

/**
 * Intent extra key under which callers put the PosReport parcelable this screen displays.
 */
const val REPORT_EXTRA = "report_extra"

class ImageViewerActivity : AppBaseActivity(), HasAndroidInjector {

    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun inflateLayout() {
        setContentView(R.layout.image_viewer_activity)
    }

    /**
     * Set in onCreate from the intent. It stays null if the extra is missing or is not a
     * PosReport, which stops both image loading and sending.
     */
    private var report: PosReport? = null


    private val imageViewerViewModel by viewModels<ImageViewerViewModel> { getViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //OBSERVE
        imageViewerViewModel.errorLiveData.observe(this) {
            val error = it.contentIfNotHandled ?: return@observe
            showError(error.message ?: "Error")
        }

        imageViewerViewModel.managersLiveData.observe(this) {
            // Managers without an email are dropped before the dialog is built, so the dialog
            // index maps straight onto managersList. For example, [A(no email), B(b@x)] becomes
            // [B], and which=0 picks B.
            val managersList =
                it?.contentIfNotHandled?.filter { manager -> manager.email != null } ?: return@observe
            val managersEmails = managersList.map { manager -> manager.email }.toTypedArray()
            AlertDialog.Builder(this)
                .setTitle(R.string.STR_SELECT_RECIPIENT)
                .setNegativeButton(R.string.STR_CANCEL) { dialog, _ -> dialog.dismiss() }
                .setItems(managersEmails) { _, which ->
                    val selectedManager = managersList[which]
                    // The report is read when the item is clicked, and nothing is sent if it is
                    // null.
                    report?.let { i ->
                        imageViewerViewModel.sendPosReport(i.id, selectedManager.id)
                    }
                }
                .create()
                .show()
        }


        //VALUES
        report = intent.getParcelableExtra<Parcelable>(REPORT_EXTRA) as? PosReport
        val urlPath = report?.image
        // Without an image URL nothing is loaded and an error is shown, so the image view stays
        // empty.
        if (urlPath != null) {
            Picasso.get()
                .load(urlPath)
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.ic_broken_image_grey_24dp)
                .into(findViewById<ImageView>(R.id.mBigImage))
        } else {
            showError("Intent doesn't have url for loading image!")
        }


        //CLICK
        findViewById<ImageButton>(R.id.btDone).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageButton>(R.id.btSendEmail).setOnClickListener {
            // Managers are fetched only when the report has an image, so a report without one
            // cannot be sent.
            if (report?.image != null) {
                imageViewerViewModel.getManagers()
            }
        }

    }
}
