/*
 * Lists addresses for whichever of the job, category or label ids resolves to a stored row, tried
 * in that order. onCreateView loads all three and sets the title. It has ATaddressesManager
 * recompute distance and rating for the chosen addresses, then builds the list through
 * OnSortClicked. The options menu shows or hides an AddressesPopup child fragment. A choice in the
 * popup calls back OnSortClicked, which rebuilds the adapter with the new sort and removes the
 * popup. Tapping a row opens AddressDetailFragment on the back stack.
 */
package fr.selreza.paysdethau;

import adapter.AddressesListAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import dao.ATaddresses;
import dao.ATcategories;
import dao.ATjobs;
import dao.ATlabels;

import daoManager.ATaddressesManager;

import utils.Const;
import utils.MyLocation;
import utils.WSUpdate;

public class AddressesListFragment extends Fragment implements AdapterView.OnItemClickListener, AddressesPopup.AddressesPopupListener {

	private ListView mList = null;
	private AddressesListAdapter mAddressesListAdapter = null;
	/**
	 * Created once per list fragment and handed this fragment as its listener. Its stored index
	 * outlives onCreateView, so coming back from a detail screen keeps the user's sort.
	 */
	private AddressesPopup mAddressesPopupFragment = AddressesPopup.newInstance(this); 
	private MyLocation mMyLocation = MyLocation.getInstance(MyApp.APP_CONTEXT);
	
	private ATjobs	mJob = null;
	private ATcategories mCategory = null;
	private ATlabels mLabel = null;

	/**
	 * All three ids are always stored; ids that match no row load as null and are skipped.
	 */
	public static AddressesListFragment newInstance(long jobId, long categoryId, long labelId) {
		Bundle args = new Bundle();
		args.putLong(Const.ARG_KEY_JOB_ID, jobId);
		args.putLong(Const.ARG_KEY_CATEGORY_ID, categoryId);
		args.putLong(Const.ARG_KEY_LABEL_ID, labelId);
		
		AddressesListFragment fragment = new AddressesListFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.addresses_list_fragment, container, false);
	
		// Retrieve Job's id
		long jobId = getArguments().getLong(Const.ARG_KEY_JOB_ID);
		mJob = WSUpdate.getDaoSession().getATjobsDao().load(jobId);
		
		// Retrieve Category's id
		long categoryId = getArguments().getLong(Const.ARG_KEY_CATEGORY_ID);
		mCategory = WSUpdate.getDaoSession().getATcategoriesDao().load(categoryId);
		
		// Retrieve Label's id
		long labelId = getArguments().getLong(Const.ARG_KEY_LABEL_ID);
		mLabel = WSUpdate.getDaoSession().getATlabelsDao().load(labelId);
		
		setHasOptionsMenu(true);
		
		/*
		 * IMPORTANT
		 * On initialise la liste des Address de la DB avec la Job
		 * Cette liste reste csynchronise avec la DB
		 * Potentiellement mises a jour : distances, ratings
		 */
		if (mJob != null) {
			getActivity().setTitle(mJob.getNom());
			
			// On ajoute les distance pour les Address
			ATaddressesManager.getInstance().ComputeDistanceAndRate(ATaddressesManager.getInstance().getListByListAddressJobs(mJob.getATaddress_jobs()));
		} else if (mCategory != null) {
			getActivity().setTitle(mCategory.getLibelle());
			
			ATaddressesManager.getInstance().ComputeDistanceAndRate(ATaddressesManager.getInstance().getListByCategoryId(mCategory.getId()));
		} else if (mLabel != null) {
			getActivity().setTitle(mLabel.getLibelle());
			
			ATaddressesManager.getInstance().ComputeDistanceAndRate(ATaddressesManager.getInstance().getListByListAddressLabels(mLabel.getATaddress_labels()));
		}
		
		// Populate List
		mList = (ListView)rootView.findViewById(R.id.list);
		mList.setOnItemClickListener(this);
		mList.setClickable(true);
		// An index of -1 means the popup has never shown or recorded a choice, so the list starts
		// sorted by distance.
		if (mAddressesPopupFragment.getIndexClicked() == -1) {
			OnSortClicked(Const.ADDRESSES_POPUP_ADAPTER.DISTANCE);
		} else {
			// On garde le choix du user
			OnSortClicked(Const.ADDRESSES_POPUP_ADAPTER.values()[mAddressesPopupFragment.getIndexClicked()]);
		}
		
		return rootView;
	} 
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		inflater.inflate(R.menu.addresses_list, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
			case R.id.menu_item_sort:
				FragmentManager fragmentManager = getChildFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				// Avoid multiple call
				if (mAddressesPopupFragment.isVisible()) {
					ft.remove(mAddressesPopupFragment);
				} else {
					ft.add(R.id.popup_sort, mAddressesPopupFragment, AddressesPopup.class.getName());
				}
				ft.commit();
				// Run now, so a second tap already sees the popup shown.
				fragmentManager.executePendingTransactions();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	// Permet de gerer le clic sur le listener
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		ATaddresses address = mAddressesListAdapter.getItem(position);

		Fragment fragment = AddressDetailFragment.newInstance(address.getId());
		
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
		ft.replace(R.id.container, fragment, AddressDetailFragment.class.getName());
		ft.addToBackStack(AddressDetailFragment.class.getName());
		ft.commit();
	}

	@Override
	public void OnSortClicked(Const.ADDRESSES_POPUP_ADAPTER sort) {

		// Distance sort needs either a current or a last-known location. Without both, it falls
		// back to name, writes that index back so the popup ticks name, and shows a message.
		if (sort == Const.ADDRESSES_POPUP_ADAPTER.DISTANCE 
				&& mMyLocation.GetCurrentLocation() == null
				&& mMyLocation.GetBestLastKnownLocation() == null) {
			sort = Const.ADDRESSES_POPUP_ADAPTER.NAME;
			mAddressesPopupFragment.setIndexClicked(sort.ordinal());
			Toast.makeText(MyApp.APP_CONTEXT, R.string.M1_INFORMATION, Toast.LENGTH_SHORT).show();
		}
		// Uses the same job, category, label priority as onCreateView, so the adapter matches the
		// list whose distances were refreshed.
		if (mJob != null) {
			mAddressesListAdapter = new AddressesListAdapter(mJob, sort);
		} else if (mCategory != null) {
			mAddressesListAdapter = new AddressesListAdapter(mCategory, sort);
		} else if (mLabel != null) {
			mAddressesListAdapter = new AddressesListAdapter(mLabel, sort);
		}
		mList.setAdapter(mAddressesListAdapter);
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Closes the popup after a choice; when the sort was applied from onCreateView and the
		// popup is hidden, an empty transaction is committed.
		if (mAddressesPopupFragment.isVisible()) {
			ft.remove(mAddressesPopupFragment);
		}
		ft.commit();
	}
}
