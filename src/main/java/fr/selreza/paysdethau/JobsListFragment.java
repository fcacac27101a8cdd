/*
 * Builds a plain list of job names for the domain id held in the fragment's arguments and opens
 * JobDetailFragment for the tapped row. onCreateView fetches the jobs once into mJobs, and
 * onItemClick indexes that same list by row position. The detail replaces this fragment in
 * R.id.container and goes on the back stack, so back rebuilds this view and fetches again.
 */
package fr.selreza.paysdethau;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import dao.ATjobs;

import daoManager.ATjobsManager;

import java.util.ArrayList;
import java.util.List;

import utils.Const;

/**
 * Lists the jobs of one domain by name. A row opens the job's detail.
 */
public class JobsListFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Filled by onCreateView; the row positions of the ArrayAdapter index it directly.
	 */
	private List<ATjobs> mJobs = null;

	/**
	 * The domain id travels in the arguments because the framework keeps a fragment's arguments
	 * when it recreates it; a fragment built with the public constructor alone has no arguments,
	 * and onCreateView would fail on getArguments().
	 */
	public static JobsListFragment newInstance(long domainId) {
		Bundle args = new Bundle();
		args.putLong(Const.ARG_KEY_DOMAIN_ID, domainId);

		JobsListFragment fragment = new JobsListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public JobsListFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.jobs_list_fragment, container, false);

		setHasOptionsMenu(false);
		// The title is the main_menu entry at SKILLS' ordinal, so that array must list its items
		// in the enum's order.
		getActivity().setTitle(getResources().getStringArray(R.array.main_menu)[Const.MAIN_MENU.SKILLS.ordinal()]);

		// Bundle.getLong gives 0 when the key is absent.
		long domainId = getArguments().getLong(Const.ARG_KEY_DOMAIN_ID);
		mJobs = ATjobsManager.getInstance().getListByDomainId(domainId);

		// Rows show the job names, in the order of mJobs, so a position maps back to its job.
		List<String> names = new ArrayList<String>();
		for (ATjobs job : mJobs) {
			names.add(job.getNom());
		}

		ListView list = (ListView) rootView.findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);

		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// One row per job and no header row, so row 3 is mJobs.get(3).
		ATjobs job = mJobs.get(position);

		Fragment fragment = JobDetailFragment.newInstance(job.getId());

		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
		// The tag and the back-stack name are both the detail's class name.
		ft.replace(R.id.container, fragment, JobDetailFragment.class.getName());
		ft.addToBackStack(JobDetailFragment.class.getName());
		ft.commit();
	}
}
