package se.lormetec.android.src.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import se.lormetec.android.R

class LocationsFragment : Fragment(R.layout.fragment_locations) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        view.findViewById<Button>(R.id.close_location).setOnClickListener {
            closeLocation();
        }

        val locations = view.findViewById<ScrollView>(R.id.LocationScrollView);

        // The same location view is handed out on every opening, so it may still be attached from
        // a previous one.
        val locationView = (activity as Dashboard).locationView

        // If the view was previously added to another ScrollView, clear that ScrollView first.
        if (locationView.parent != null) {
            (locationView.parent as ScrollView).removeAllViewsInLayout();
        }

        // A ScrollView takes at most one direct child. addView throws if LocationScrollView
        // already has one or if locationView still has a parent.
        locations.addView(locationView);

        return view;
    }

    private fun closeLocation() {
        requireActivity().supportFragmentManager.popBackStack();
    }
}
