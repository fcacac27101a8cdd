/*
 * Shows the events through EventsListAdapter and, on a tap, replaces the main container with
 * EventDetailFragment for the tapped event, kept on the back stack so Back returns to the list.
 */
package fr.selreza.paysdethau;

import adapter.EventsListAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import dao.ATbo_events;

import utils.Const;

/**
 * Lists the events under their year rows, which the adapter disables. A row opens the event's detail.
 */
public class EventsListFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Null until onCreateView builds it; onItemClick reads items through it.
	 */
	private EventsListAdapter mEventsListAdapter = null;

	public static EventsListFragment newInstance() {
		EventsListFragment fragment = new EventsListFragment();
		return fragment;
	}

	public EventsListFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.events_list_fragment, container, false);

		setHasOptionsMenu(false);
		// Title from the main_menu array at the EVENTS ordinal, so array order must match the
		// enum.
		getActivity().setTitle(getResources().getStringArray(R.array.main_menu)[Const.MAIN_MENU.EVENTS.ordinal()]);

		mEventsListAdapter = new EventsListAdapter();
		ListView list = (ListView) rootView.findViewById(R.id.list);
		list.setAdapter(mEventsListAdapter);
		list.setOnItemClickListener(this);

		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The position is passed to the adapter as it stands, so the adapter's getItem must
		// resolve it to the tapped event.
		ATbo_events item = mEventsListAdapter.getItem(position);

		Fragment fragment = EventDetailFragment.newInstance(item.getId());

		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
		ft.replace(R.id.container, fragment, EventDetailFragment.class.getName());
		// Back stack entry named after the detail class, so Back pops the detail and shows this
		// list again.
		ft.addToBackStack(EventDetailFragment.class.getName());
		ft.commit();
	}
}
