package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import customView.CustomRatingBar;

import dao.ATnotations;

import daoManager.ATnotationsManager;

import dialogFragment.RatingDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import utils.AsyncTaskTools;
import utils.Const;
import utils.HttpRequestAsyncTask;
import utils.RatingManager;
import utils.WSNotation;

/** Rating a ride, and the rating's error path. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest extends AppTestCase {

	private RatingDialogFragment dialog() {
		return dialog(RatingDialogFragment.class);
	}

	/** Opens the detail of the ride at this row of the rides list (sorted by name). */
	private View openRide(int row) {
		openList(R.id.menu_4);
		return clickRow(row).getView();
	}

	@Test
	public void ratingARideSendsTheNoteStoresTheAnswerAndShowsTheAverage() {
		// ride 2, note 15 (3.75 stars) in the bundled file
		View ride = openRide(0);
		ride.findViewById(R.id.button_rate).performClick();
		RatingDialogFragment dialog = dialog();
		dialog.GetCustomRatingBar().SetRating(4.5f);
		((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.waitFor(() -> dialog() == null);

		assertEquals(mActivity.getString(R.string.M3_INFORMATION), ShadowToast.getTextOfLatestToast());
		ATnotations notation = ATnotationsManager.getInstance().getItem(2, "balads");
		assertEquals(18.0, notation.getUser_note(), 0.001);
		// the web service's average of the file's note and this one
		assertTrue(notation.getNote() > 15.0 && notation.getNote() < 18.0);
		assertEquals(notation.getNote() / 4.0, ((CustomRatingBar) ride.findViewById(R.id.custom_rate)).GetRating(), 0.001);
		assertTrue(ride.findViewById(R.id.button_rate).isSelected());

		// rated: the dialog now only shows the user's note
		ride.findViewById(R.id.button_rate).performClick();
		AlertDialog shown = (AlertDialog) dialog().getDialog();
		assertEquals(4.5f, dialog().GetCustomRatingBar().GetRating(), 0.001f);
		assertEquals(View.GONE, shown.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.VISIBLE, shown.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
	}

	@Test
	public void aRefusedOrUnreadableAnswerShowsAMessageAndStoresNothing() {
		// ride 1, note 17, not rated by the user
		openRide(1);
		final boolean[] told = { false };
		String[][] calls = {
				// the web service cannot read the body: 400
				{ Const.URL_WS_RATING, "note=4" },
				// code 200 but no notation in the answer
				{ Const.URL_WS_UPDATE, "{\"server_time\":4102444800}" } };
		for (String[] call : calls) {
			RatingManager manager = new RatingManager(mActivity, null, 1L, "balads", notation -> told[0] = true);
			manager.LaunchRate(mActivity.getSupportFragmentManager());
			assertTrue(dialog() != null);
			ShadowToast.reset();
			AsyncTaskTools.execute(new HttpRequestAsyncTask(call[0], call[1].getBytes(), false, new WSNotation(manager)));
			AppHost.waitFor(() -> dialog() == null);

			assertEquals(call[1], mActivity.getString(R.string.M4_INFORMATION), ShadowToast.getTextOfLatestToast());
			assertFalse(told[0]);
			ATnotations notation = ATnotationsManager.getInstance().getItem(1, "balads");
			assertEquals(17.0, notation.getNote(), 0.001);
			assertNull(notation.getUser_note());
		}
		assertFalse(find(R.id.button_rate).isSelected());
	}
}
