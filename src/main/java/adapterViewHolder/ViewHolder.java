package adapterViewHolder;

/**
 * Class which contains graphic components used in listview
 */
public abstract class ViewHolder {
	//Nothing common in all views
}
