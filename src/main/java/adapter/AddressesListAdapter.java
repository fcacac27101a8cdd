/*
 * Supplies a list view with the addresses that belong to one category, job or label, and fills
 * each row through AddressViewHolder. The constructor chosen fixes the list once. A category is
 * queried directly with the sorting, while a job or label first resolves its address links to
 * addresses and then sorts them. getView reads that list by position and reuses row views through
 * their tag.
 */
package adapter;

import adapterViewHolder.AddressViewHolder;
import adapterViewHolder.ViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import dao.ATaddresses;
import dao.ATcategories;
import dao.ATjobs;
import dao.ATlabels;

import daoManager.ATaddressesManager;
import daoManager.ATdaoManager;

import fr.selreza.paysdethau.MyApp;
import fr.selreza.paysdethau.R;

import java.util.List;

import utils.Const;

public class AddressesListAdapter extends BaseAdapter 
{
	private LayoutInflater mInflater = null;
	/**
	 * Loaded once in the constructor and never refreshed, so getCount and getItem reflect the data
	 * as it was when the adapter was built.
	 */
	private List<ATaddresses> mList = null;
	
	public AddressesListAdapter(ATcategories category, Const.ADDRESSES_POPUP_ADAPTER sorting)
	{
		mInflater = LayoutInflater.from(MyApp.APP_CONTEXT);
		mList = ATaddressesManager.getInstance().getListByCategoryId(category.getId(), sorting);
	}
	
	public AddressesListAdapter(ATjobs job, Const.ADDRESSES_POPUP_ADAPTER sorting)
	{
		mInflater = LayoutInflater.from(MyApp.APP_CONTEXT);
		
		// Each address-job link is turned into its address through the link's getAddress_id value,
		// and the result is sorted in a separate step because this lookup takes no sorting.
		List<ATaddresses> jobAddresses = (List<ATaddresses>)ATdaoManager.getInstance().getListByListToManyRelationship(job.getATaddress_jobs(), Const.DAO_TO_MANY_RELATIONSHIP.ADDRESS_JOBS, "getAddress_id");
	    mList = ATaddressesManager.getInstance().ApplySorting(jobAddresses, sorting);
	}
	
	public AddressesListAdapter(ATlabels label, Const.ADDRESSES_POPUP_ADAPTER sorting)
	{
		mInflater = LayoutInflater.from(MyApp.APP_CONTEXT);
		
		List<ATaddresses> labelAddresses = (List<ATaddresses>)ATdaoManager.getInstance().getListByListToManyRelationship(label.getATaddress_labels(), Const.DAO_TO_MANY_RELATIONSHIP.ADDRESS_LABELS, "getAddress_id");
	    mList = ATaddressesManager.getInstance().ApplySorting(labelAddresses, sorting);
	}

	@Override
	public int getCount() 
	{
		return mList.size();
	}

	@Override
	public ATaddresses getItem(int position) 
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Ids are plain positions; no address id is exposed through the adapter.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewHolder = null;
		
		// A row is inflated and given a holder only when no recycled view is offered; a recycled
		// view already carries the holder that this branch stored in its tag.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.addresses_list_adapter, null);
			viewHolder = AddressViewHolder.GetViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		AddressViewHolder.FillViewHolder((AddressViewHolder)viewHolder, getItem(position), false);
		
		return convertView;
	}
}
