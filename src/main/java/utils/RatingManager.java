/*
 * Runs the rating flow for one item. LaunchRate shows a non-cancelable dialog that is either open
 * for a new rating or read-only with the saved rating, and registers this object for its buttons.
 * A positive click in the open state starts a WSNotation request with the chosen rating, shows the
 * activity's progress bar and freezes the dialog. The result comes back through WSNotationOk,
 * which stores the rating locally and reports to the RatingManagerListener, or through
 * WSNotationError, which only tells the user. Both end by hiding the progress bar and dismissing
 * the dialog, so LaunchRate must have run first.
 */
package utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import dao.ATnotations;

import dialogFragment.RatingDialogFragment;

import fr.selreza.paysdethau.MainActivity;
import fr.selreza.paysdethau.MyApp;
import fr.selreza.paysdethau.R;

public class RatingManager implements RatingDialogFragment.RatingDialogFragmentListener, WSNotation.WSNotationListener
{
  private MainActivity mMainActivity = null;
  /**
   * Saved rating for the item. When it is null, or holds no user note, the dialog opens in rating
   * mode.
   */
  private ATnotations mNotation = null;
  private long mItemId = 0L;
  private String mItem = null;
  
  private RatingDialogFragment mRatingDialogFragment = null;
  private RatingManagerListener mRatingManagerListener = null;
  
  //---------------------------------------------------
  public RatingManager(MainActivity mainActivity, ATnotations notation, long itemId, String item, RatingManagerListener ratingManagerListener)
	{
    mMainActivity = mainActivity;
    mNotation = notation;
    mItemId = itemId;
    mItem = item;
    mRatingManagerListener = ratingManagerListener;
	}

  //----------------------------------------------------------------------
  public void LaunchRate(FragmentManager fragmentManager)
  {
    mRatingDialogFragment = new RatingDialogFragment();
    mRatingDialogFragment.setCancelable(false);

    if((mNotation == null) || (mNotation.getUser_note() == null))
    {
      // rating
      mRatingDialogFragment.SetTag(Const.RATING_DIALOG_READY_TO_RATE);
      mRatingDialogFragment.SetMessage(R.string.alert_rating_message_ready_to_rate);
      mRatingDialogFragment.SetNeutralButtonOnly(false);
      mRatingDialogFragment.SetPositiveButtonText(R.string.alert_rating_button_yes);
      mRatingDialogFragment.GetCustomRatingBar().setClickable(true);
      mRatingDialogFragment.GetCustomRatingBar().SetRating(Const.DEFAULT_RATING);
    }
    else
    {
      // item already rated
      mRatingDialogFragment.SetTag(Const.RATING_DIALOG_ITEM_RATED);
      mRatingDialogFragment.SetMessage(R.string.alert_rating_message_item_rated);
      mRatingDialogFragment.SetNeutralButtonOnly(true);
      mRatingDialogFragment.GetCustomRatingBar().setClickable(false);
      // Stored notes are on a scale four times the bar's: a note of 14 shows as 3.5 on the bar,
      // the reverse of the multiplication by 4.0 in WSNotationOk.
      mRatingDialogFragment.GetCustomRatingBar().SetRating((float)(mNotation.getUser_note() / 4.0));
    }   

    mRatingDialogFragment.SetListener(this);
    mRatingDialogFragment.show(fragmentManager, "");
  }
  
  //--------------------------------------------------------------------------------------
  @Override
  public void OnClickPositiveButton(RatingDialogFragment ratingDialogFragment)
  {
  	// The tag set in LaunchRate picks the action. Only the ready-to-rate dialog sends a rating;
  	// any other tag does nothing here.
  	switch((Integer) ratingDialogFragment.GetTag())
  	{
  	case Const.RATING_DIALOG_READY_TO_RATE: // rating
      mMainActivity.SetProgressBar(true);
      WSNotation wsNotation = new WSNotation(this);
      // The rating is sent in bar units. The request's result arrives later through WSNotationOk
      // or WSNotationError.
      wsNotation.Go(mItemId, mItem, ratingDialogFragment.GetCustomRatingBar().GetRating());
      
      // set to disable the notation dialogfragment
      mRatingDialogFragment.GetCustomRatingBar().setClickable(false);
      ((AlertDialog) mRatingDialogFragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
      ((AlertDialog) mRatingDialogFragment.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
      break;
      
  	default:
  		break;
  	}
  }
  
  //-----------------------------------------------------------------------------------------
  @Override
  public void OnClickNegativeButton(RatingDialogFragment ratingDialogFragment)
  {
    ratingDialogFragment.dismiss();
  }

//---------------------------------------------------------------------------
@Override
public void WSNotationOk(ATnotations notation)
{
  Toast.makeText(MyApp.APP_CONTEXT, R.string.M3_INFORMATION, Toast.LENGTH_SHORT).show();

  // save the item rated
  notation.setUser_note(mRatingDialogFragment.GetCustomRatingBar().GetRating() * 4.0);
  // The bar rating times four is saved, so 3.5 becomes 14.0, before the record is written through
  // the shared DAO session.
  WSUpdate.getDaoSession().insertOrReplace(notation);
  
  mMainActivity.SetProgressBar(false);
  mRatingDialogFragment.dismiss();
  // The listener is told only on success; WSNotationError does not call it.
  mRatingManagerListener.RatingFinished(notation);
}

  //------------------------------------
  @Override
  public void WSNotationError()
  {
    Toast.makeText(MyApp.APP_CONTEXT, R.string.M4_INFORMATION, Toast.LENGTH_SHORT).show();
    mMainActivity.SetProgressBar(false);
    mRatingDialogFragment.dismiss();
  }
  
  //-----------------------------------------------------
  public interface RatingManagerListener
  {
    public void RatingFinished(ATnotations notation);
  }
}
