/*
 * Runs the main dashboard screen: the VPN button calls startVPN on the host Dashboard activity,
 * and two buttons slide cached menu and locations fragments over the screen. Each of those
 * overlays is added to dynamicFragment with a back stack entry, so its own close button, or Back,
 * removes it with popBackStack. Each overlay button stays unclickable for 750 ms after a tap so
 * the same instance is not added twice. The exclude-applications entry only shows an informational
 * dialog.
 */
package se.lormetec.android.src.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import se.lormetec.android.R
import se.lormetec.android.src.ui.components.FlagClickableView

class DashboardFragment : Fragment(R.layout.fragment_dashboard_regular) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout id given to the Fragment constructor is inflated by the default onCreateView,
        // so the result is non-null.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        view.findViewById<Button>(R.id.vpn_button).setOnClickListener {
            clickButton()
        }

        view.findViewById<FlagClickableView>(R.id.excludeApplications).setOnClickListener {
            onDemand()
        }

        view.findViewById<ImageView>(R.id.extra_menu).also {
            it.setOnClickListener { _ ->
                openMenu()
                // Blocked for 750 ms like the locations button, so menuFrag is not added twice.
                it.isClickable = false

                // Re-enabled on the main thread after 750 ms.
                Handler(Looper.getMainLooper()).postDelayed({ it.isClickable = true }, 750)
            }
        }

        view.findViewById<FlagClickableView>(R.id.ShowLocations).also {
            it.setOnClickListener { _ ->
                selectLocationsButton();
                it.isClickable = false;

                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    it.isClickable = true;
                }, 750);
            }
        }

        return view;
    }

    private fun openMenu() {
        val ft: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()

        // The arguments are enter, exit, popEnter and popExit. The overlay slides down when added
        // and slides up when popped.
        ft.setCustomAnimations(R.anim.slide_down, R.anim.slide_up, R.anim.slide_down, R.anim.slide_up)
        // add keeps the dashboard underneath. Adding menuFrag again while it is still added
        // throws, which is why the button is blocked.
        ft.add(R.id.dynamicFragment, menuFrag)
        // The back stack entry lets popBackStack in the overlay undo this add.
        ft.addToBackStack(null).commit()
    }

    private fun selectLocationsButton() {
        val ft = requireActivity().supportFragmentManager.beginTransaction()

        ft.setCustomAnimations(R.anim.slide_down, R.anim.slide_up, R.anim.slide_down, R.anim.slide_up)
        ft.add(R.id.dynamicFragment, locationFrag);
        ft.addToBackStack(null).commit();
    }

    /**
     * The host activity must be Dashboard, or this cast throws ClassCastException.
     */
    private fun clickButton() {
        (activity as Dashboard).startVPN()
    }

    private fun onDemand() {
        AlertDialog.Builder(requireActivity())
        .setTitle("Exclude Applications")
        .setMessage("Available in next major version")
        .setNegativeButton(
            "Close"
        ) { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()
        }
        .setIcon(R.mipmap.ic_launcher)
        .create()
        .show()
    }

    /**
     * Each fragment is created once per DashboardFragment and reused on every open, and its
     * onCreateView runs again each time.
     */
    private val menuFrag: Fragment = DashboardExtraMenu()
    private val locationFrag = LocationsFragment();
}
