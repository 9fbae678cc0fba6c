/*
 * Shows an extra settings menu over the dashboard. It holds a local-network exclusion switch
 * loaded from the stored account package, the device name, and buttons to close the menu, open
 * debugging, or remove the client. Toggling the switch updates the shared settings object, sends
 * the new value to the tunnel through ObservableTunnel.observer, and then saves the account
 * package. The close button pops the back stack entry that DashboardFragment added when it opened
 * this menu.
 */
package se.lormetec.android.src.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.materialswitch.MaterialSwitch
import se.lormetec.android.R
import se.lormetec.android.src.module.StorageSingleton
import se.lormetec.android.src.utils.datainterfacesclasses.encryption.AccountPackage
import se.lormetec.android.src.utils.datainterfacesclasses.tunnelObservable.ObservableTunnel

class DashboardExtraMenu : Fragment(R.layout.fragment_dashboard_extra_menu) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The Fragment constructor's layout id makes the default onCreateView inflate
        // fragment_dashboard_extra_menu, so the result is non-null here.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        view.findViewById<Button>(R.id.close_location).setOnClickListener {
            closeLocation()
        }

        val accountPackage = StorageSingleton.getAccountPackage(requireActivity().application)

        val settings: AccountPackage.SettingPackage? = accountPackage?.settings

        val excludeLanEnabled: Boolean? = settings?.excludeLocalNetworks

        val excludeLanEnabledSwitch = view.findViewById<MaterialSwitch>(R.id.exclude_lan_switch)

        // With no stored package or settings, the switch keeps its state from the layout.
        if (excludeLanEnabled != null) {
            excludeLanEnabledSwitch.isChecked = excludeLanEnabled
        }

        val textView = view.findViewById<TextView>(R.id.device_name)
        // A missing user or device name sets null text, which shows as empty.
        textView.text = accountPackage?.user?.device_name
        textView.visibility = View.VISIBLE

        excludeLanEnabledSwitch.setOnClickListener {
            if (settings != null) {
                // settings refers to the same object as accountPackage.settings, so saving
                // accountPackage below stores this change.
                settings.excludeLocalNetworks = excludeLanEnabledSwitch.isChecked
            }

            // The tunnel receives the flag as the string "true" or "false".
            applyTunnel(excludeLanEnabledSwitch.isChecked);

            if (accountPackage != null) {
                StorageSingleton.setAccountPackage(this.requireActivity(), accountPackage)
            }
        }


        view.findViewById<RelativeLayout>(R.id.debug).setOnClickListener {
            openDebug()
        }
        view.findViewById<RelativeLayout>(R.id.close).setOnClickListener {
            removeClient()
        }
        return view
    }

    private fun applyTunnel(exclude: Boolean) {
        // The emit is suspended until the fragment's lifecycle is at least STARTED.
        lifecycleScope.launchWhenStarted {
            ObservableTunnel.observer.emit(
                Pair(
                    "ExcludeLan",
                    exclude.toString()
                )
            );
        }
    }

    private fun openDebug() {
        // If the fragment is detached, activity is null and nothing is started.
        val activity = activity
        activity?.startActivity(Intent(activity, DebuggingView::class.java))
    }

    private fun closeLocation() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun removeClient() {
        try {
            // The tunnel listener receives the key "RemoveEverything" with the value "True".
            lifecycleScope.launchWhenStarted {
                ObservableTunnel.observer.emit(
                    Pair(
                        "RemoveEverything",
                        "True"
                    )
                );
            }
        } catch (e: Throwable) { }

    }
}
