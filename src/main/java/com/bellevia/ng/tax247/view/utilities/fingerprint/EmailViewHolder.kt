/*
 * Inflates one list row with a TextView for an email and reports the bound email to
 * didSelectCallback when that text is tapped.
 */
package com.bellevia.ng.tax247.view.utilities.fingerprint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellevia.ng.tax247.R

class EmailViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.biometric_email_list_item, parent, false)),
    View.OnClickListener {

    var didSelectCallback: ((email: String) -> Unit)? = null

    /**
     * This lookup is nullable: if the layout lacks the view, both binding and the tap listener are
     * skipped.
     */
    private val emailTextView = itemView.findViewById<TextView?>(R.id.email)
    private var email: String? = null

    init {
        emailTextView?.let {
            it.setOnClickListener {
                // email is null until bind runs, so a tap before binding reports nothing.
                email?.let{ email ->
                    didSelectCallback?.invoke(email)
                }
            }
        }
    }

    fun bind(email: String) {
        emailTextView?.setText(email)
        // The email is stored so the listener set in init reports the row's current binding, which
        // changes as RecyclerView reuses the holder.
        this.email = email
    }

    override fun onClick(v: View) {
    }

}
