/*
 * Shows a fixed list of email strings, one row for each entry, and passes a tapped row's email to
 * didSelectCallback.
 */
package com.bellevia.ng.tax247.view.utilities.fingerprint

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BiometricEmailAdapters(private val emailList: List<String>) :
    RecyclerView.Adapter<EmailViewHolder>() {

    var didSelectCallback: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return EmailViewHolder(inflater, parent).apply {
            // Each holder calls the adapter's current callback at tap time, so a callback assigned
            // after the holders exist is still used; while it is null, taps are ignored.
            didSelectCallback = {email -> this@BiometricEmailAdapters.didSelectCallback?.let { cb -> cb(email) } }
        }
    }

    override fun onBindViewHolder(holder: EmailViewHolder, position: Int) {
        holder.bind(emailList[position])
    }

    override fun getItemCount(): Int = emailList.size

}
