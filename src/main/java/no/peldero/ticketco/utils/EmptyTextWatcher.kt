package no.peldero.ticketco.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher that does nothing; used as a delegate so a listener only overrides the callback it
 * needs: `object : TextWatcher by EmptyTextWatcher() { override fun afterTextChanged(...) }`.
 */
class EmptyTextWatcher : TextWatcher {
    /**
     * All three bodies must stay empty; any code here would run for every delegating watcher,
     * ClearableEditText's included.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
