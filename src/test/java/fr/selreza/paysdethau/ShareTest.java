/*
 * Checks what the share button hands to Android on the home screen, a ride and an event: a chooser
 * wrapping a mail intent, with one initial intent per app that answers a text send. share reads
 * the chooser into a map of texts keyed by package, and openRow opens the first real row of a
 * list. With no such app installed the mail intent carries no package; the second test registers
 * four apps with Robolectric's package manager so each gets its own text.
 */
package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dao.ATbalads;
import dao.ATbo_events;

/** Home, a ride and an event offered to the mail, SMS and social apps through a chooser. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestCase {

	/**
	 * Package names used both to register the apps and as keys of the texts.
	 */
	private static final String MAIL = "com.android.email", SMS = "com.android.mms", FACEBOOK = "com.facebook.katana", TWITTER = "com.twitter.android";

	/** Clicks the screen's share button; answers the texts offered, by package (the mail's subject under "subject"). */
	private Map<String, String> share() {
		find(R.id.button_share).performClick();
		Intent chooser = AppHost.nextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser's EXTRA_INTENT is the mail intent; with no mail app registered its package
		// is null, and the HashMap keeps its text under a null key.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Map<String, String> texts = new HashMap<>();
		texts.put(mail.getPackage(), mail.getStringExtra(Intent.EXTRA_TEXT));
		texts.put("subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		for (Parcelable p : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
			Intent intent = (Intent) p;
			// The other apps' intents are keyed by their component's package.
			texts.put(intent.getComponent().getPackageName(), intent.getStringExtra(Intent.EXTRA_TEXT));
		}
		return texts;
	}

	/** Opens the row of the drawer entry's list. */
	private Object openRow(int menuId, boolean skipSeparators) {
		ListView list = openList(menuId);
		int position = 0;
		// In the events list a year row comes first, so this moves from position 0 to 1.
		while (skipSeparators && !list.getAdapter().isEnabled(position)) {
			position++;
		}
		clickRow(position);
		return list.getAdapter().getItem(position);
	}

	@Test
	public void withNoAppNamedMailTheChoosersMailStillHasItsTexts() {
		Map<String, String> texts = share();
		assertEquals(mActivity.getString(R.string.share_home_mail_subject), texts.get("subject"));
		// No app named mail is registered here, so the mail text sits under null.
		assertEquals(mActivity.getString(R.string.share_home_mail_detail), texts.get(null));
	}

	@Test
	public void homeRideAndEventAreOfferedWithTheirTexts() throws Exception {
		for (String app : new String[] { MAIL, SMS, FACEBOOK, TWITTER }) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = app;
			info.activityInfo.name = app + ".Share";
			info.nonLocalizedLabel = app;
			shadowOf(mActivity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/*"), info);
		}

		Map<String, String> texts = share();
		assertEquals(mActivity.getString(R.string.share_home_mail_subject), texts.get("subject"));
		// Once a mail app is registered, the mail text is found under its package rather than
		// under null.
		assertEquals(mActivity.getString(R.string.share_home_mail_detail), texts.get(MAIL));
		assertEquals(mActivity.getString(R.string.share_home_sms_detail), texts.get(SMS));
		assertEquals(mActivity.getString(R.string.share_home_facebook_detail), texts.get(FACEBOOK));
		assertEquals(mActivity.getString(R.string.share_home_twitter_detail), texts.get(TWITTER));

		ATbalads ride = (ATbalads) openRow(R.id.menu_4, false);
		texts = share();
		assertTrue(texts.get("subject").contains(ride.getNom()));
		assertTrue(texts.get(MAIL).contains(ride.getATdescriptions().getContenu()));
		assertTrue(texts.get(SMS).contains(ride.getNom()));
		assertTrue(texts.get(TWITTER).contains(ride.getNom()));
		// Facebook gets one fixed text, not the ride's own.
		assertEquals(mActivity.getString(R.string.share_facebook_detail), texts.get(FACEBOOK));

		// Goes back from the ride's detail before opening the events list.
		mActivity.onBackPressed();
		ATbo_events event = (ATbo_events) openRow(R.id.menu_6, true);
		texts = share();
		// Events are shared by their description's title, not by a name.
		assertTrue(texts.get("subject").contains(event.getATdescriptions().getTitre()));
		assertTrue(texts.get(MAIL).contains(event.getATdescriptions().getContenu()));
		assertTrue(texts.get(SMS).contains(event.getATdescriptions().getTitre()));
		assertTrue(texts.get(TWITTER).contains(event.getATdescriptions().getTitre()));
	}
}
