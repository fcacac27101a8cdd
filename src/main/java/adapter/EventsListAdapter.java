/*
 * Lists all events, with a year header placed before the first event of each year found in the
 * list; headers cannot be selected. The constructor builds a flat list in which each header
 * position holds a copy of the event that follows it. It records the header positions and their
 * year text in a sorted map. getItemViewType checks that map to choose between the two row
 * layouts, and getView fills either an EventViewHolder or a SeparatorViewHolder.
 */
package adapter;

import adapterViewHolder.EventViewHolder;
import adapterViewHolder.SeparatorViewHolder;
import adapterViewHolder.ViewHolder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import dao.ATbo_events;

import daoManager.ATbo_eventsManager;

import fr.selreza.paysdethau.MyApp;
import fr.selreza.paysdethau.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import utils.Const;

public class EventsListAdapter extends BaseAdapter 
{
	private LayoutInflater mInflater = null;
	/**
	 * Keys are positions in mAllEventsWithSeparator that show a header, and values are the year
	 * text drawn there.
	 */
	private TreeMap<Integer, String> mSeparatorMap = new TreeMap<Integer, String>();
	private ArrayList<ATbo_events> mAllEventsWithSeparator = new ArrayList<ATbo_events>();
	
	public EventsListAdapter() 
	{
		mInflater = LayoutInflater.from(MyApp.APP_CONTEXT);
		
		List<ATbo_events> events = ATbo_eventsManager.getInstance().getList();
		
		// key tracks the next position in the flat list. For example, two events in one year
		// followed by one in the next year give a header at 0, events at 1 and 2, a header at 3
		// and that event at 4.
		int key = 0;
		ATbo_events currentEvent;
		Calendar calendar;
		for (int i = 0; i < events.size(); i++)
		{
			currentEvent = events.get(i);
			
			calendar = Calendar.getInstance();
			calendar.setTime(currentEvent.getDebut_periode());
			String year = "" + calendar.get(Calendar.YEAR);
			
			// The year is matched against every header so far, so a year that comes back later in
			// the list gets no second header.
			if (mSeparatorMap.containsValue(year) == false)
			{
				// the event also fills the separator's slot so positions stay aligned
				mSeparatorMap.put(key++, year);
				mAllEventsWithSeparator.add(currentEvent);
			}
			mAllEventsWithSeparator.add(currentEvent);
			key++;
		}
	}
	
	@Override
	public int getItemViewType(int position) 
	{
        return mSeparatorMap.keySet().contains(position) ? Const.EVENTS_LIST_ADAPTER.TYPE_SEPARATOR.ordinal() : Const.EVENTS_LIST_ADAPTER.TYPE_EVENT.ordinal();
    }
	
	@Override
	public int getViewTypeCount() 
	{
		// One view type per enum constant, matching the ordinal values that getItemViewType
		// returns.
		return Const.EVENTS_LIST_ADAPTER.values().length;
	}
	
	@Override
	public boolean isEnabled(int position) 
	{
		return (getItemViewType(position) != Const.EVENTS_LIST_ADAPTER.TYPE_SEPARATOR.ordinal());
	}

	@Override
	public int getCount() 
	{
		return mAllEventsWithSeparator.size();
	}

	@Override
	public ATbo_events getItem(int position) 
	{
		return mAllEventsWithSeparator.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewHolder = null;
		
		if (convertView == null)
		{
			if (getItemViewType(position) == Const.EVENTS_LIST_ADAPTER.TYPE_EVENT.ordinal())
			{
				convertView = mInflater.inflate(R.layout.events_list_adapter, null);
				viewHolder = EventViewHolder.GetViewHolder(convertView);
			}
			else if (getItemViewType(position) == Const.EVENTS_LIST_ADAPTER.TYPE_SEPARATOR.ordinal())
			{
				convertView = mInflater.inflate(R.layout.list_separator_adapter, null);
				viewHolder = SeparatorViewHolder.GetViewHolder(convertView);
			}
			
			// A recycled view always matches the position's type because the list recycles by
			// getItemViewType, so casting its tag to the matching holder holds.
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		if (getItemViewType(position) == Const.EVENTS_LIST_ADAPTER.TYPE_EVENT.ordinal())
		{
			EventViewHolder.FillViewHolder((EventViewHolder)viewHolder, getItem(position), false);
		}
		else if (getItemViewType(position) == Const.EVENTS_LIST_ADAPTER.TYPE_SEPARATOR.ordinal())
		{
			SeparatorViewHolder.FillViewHolder((SeparatorViewHolder)viewHolder, mSeparatorMap.get(position), Color.rgb(107, 188, 212), R.drawable.ic_calendar);
		}
		
		return convertView;
	}
}
