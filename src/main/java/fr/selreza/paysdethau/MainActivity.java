/*
 * Hosts the app's screens in one container under a custom action bar and a side drawer of menu
 * buttons, and opens a share chooser for the home page, a ride or an event. Drawer taps go through
 * onClick to MenuSelection, which highlights the tapped slot, stops the home video and swaps the
 * chosen fragment into the container. Back-stack changes lock the drawer while any entry exists
 * and restore the drawer indicator when none is left. LaunchSharing builds one targeted intent per
 * recognised share app, using a per-channel builder, and offers them beside a mail intent in a
 * system chooser.
 */
package fr.selreza.paysdethau;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import dao.ATbalads;
import dao.ATbo_events;

import java.util.HashMap;
import java.util.List;

import utils.Const;
import utils.Font;
import utils.Utils;

public class MainActivity extends ActionBarActivity implements
		View.OnClickListener, FragmentManager.OnBackStackChangedListener {

	/**
	 * Time of the last back press that only showed the exit toast; 0 until then, so the first
	 * press on the home screen never exits.
	 */
	private long doubleBackToExitTime = 0;

	/**
	 * Created eagerly and reused each time HOME is selected, so StopVideo always has an instance
	 * to call even before the home screen is shown.
	 */
	private HomeFragment mHomeFragment = HomeFragment.newInstance();

	private ActionBarDrawerToggle mDrawerToggle = null;

	private CharSequence mTitle = null;

	// TextView Title of Action bar
	private TextView mActionBarTitle = null;

	private DrawerLayout mDrawerLayout = null;

	private LinearLayout mDrawerLeft = null;

	/**
	 * Parallel arrays indexed by drawer slot; MenuSelection walks every slot of mView, so each one
	 * must be filled in onCreate, while image and text entries stay null for the three extra
	 * buttons.
	 */
	private View mView[] = null;
	private ImageView mImageView[] = null;
	private TextView mTextView[] = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window feature must be requested before setContentView, otherwise SetProgressBar has
		// no progress indicator to show.
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		setContentView(R.layout.main_activity);

		SetProgressBar(false);
		// Registered before any fragment is shown, so the drawer lock state follows every later
		// back-stack change.
		getSupportFragmentManager().addOnBackStackChangedListener(this);

		// Set custom action bar view
		View actionBarView = LayoutInflater.from(MyApp.APP_CONTEXT).inflate(
				R.layout.action_bar_view, null);

		mActionBarTitle = (TextView) actionBarView.findViewById(R.id.title);
		mActionBarTitle.setTypeface(Font.getFontBitterRegular());

		// Title display is turned off below and the custom view shows titles instead; setTitle
		// writes to it.
		mTitle = getTitle();
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_action_bar));

		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(actionBarView);

		// Side menu
		// Side navigation menu takes 90% of the screen width
		mDrawerLeft = (LinearLayout) findViewById(R.id.left_drawer);
		// Example: on a screen 1080 px wide the drawer gets (int)(1080 * 0.9f) = 972 px.
		mDrawerLeft.getLayoutParams().width = (int) (Utils.getScreenWidth() * 0.9f);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Slot count: the loop fills indexes 0 to MAIN_MENU_COUNT - 1 and three extra buttons
		// follow, so MAIN_MENU_COUNT + 3 must equal this length, or MenuSelection hits a null slot
		// or the extra buttons overflow the array.
		mView = new View[11];
		mImageView = new ImageView[mView.length];
		mTextView = new TextView[mView.length];

		// Find buttons of side navigation menu (entries with numbered ids)
		int i = 0;
		int resourceId = 0;
		// Ids are looked up by name, so the layout must define menu_i, menu_text_i and
		// menu_image_i for each i; a missing name gives id 0, findViewById returns null and the
		// calls below throw.
		for (i = 0; i < Const.MAIN_MENU_COUNT; i++) {
			String idName = "menu_" + i;
			resourceId = getResources().getIdentifier(idName, "id",
					MyApp.APP_CONTEXT.getPackageName());

			mView[i] = findViewById(resourceId);
			// The tag is the slot index, which onClick passes on as the MAIN_MENU ordinal, so slot
			// order must match the enum order and the main_menu string array.
			mView[i].setTag(i);
			mView[i].setOnClickListener(this);

			// Set menu texts
			idName = "menu_text_" + i;
			resourceId = getResources().getIdentifier(idName, "id",
					MyApp.APP_CONTEXT.getPackageName());
			mTextView[i] = (TextView) findViewById(resourceId);
			mTextView[i].setText(getResources().getStringArray(
					R.array.main_menu)[i]);

			mTextView[i].setTypeface(Font.getFontBitterRegular());

			// Set image view
			idName = "menu_image_" + i;

			resourceId = getResources().getIdentifier(idName, "id",
					MyApp.APP_CONTEXT.getPackageName());
			mImageView[i] = (ImageView) findViewById(resourceId);
		}

		// After the loop i equals MAIN_MENU_COUNT; these buttons take that slot and the two after
		// it, but their tags are enum ordinals, not their own indexes, so MenuSelection highlights
		// the slot whose index equals that ordinal.
		mView[i] = findViewById(R.id.button_about_2);
		mView[i].setTag(Const.MAIN_MENU.ABOUT.ordinal());
		mView[i].setOnClickListener(this);

		i++;
		mView[i] = findViewById(R.id.button_vineyard);
		mView[i].setTag(Const.MAIN_MENU.VINEYARD.ordinal());
		mView[i].setOnClickListener(this);

		i++;
		mView[i] = findViewById(R.id.button_about);
		mView[i].setTag(Const.MAIN_MENU.ABOUT.ordinal());
		mView[i].setOnClickListener(this);

		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.btn_menu, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close) {
			/** Called when a drawer has settled in a completely closed state. */
			@Override
			public void onDrawerClosed(View view) {
				supportInvalidateOptionsMenu();
			}

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				// Opening the drawer stops any playing home video before the menu covers it.
				mHomeFragment.StopVideo();

				supportInvalidateOptionsMenu();
			}
		};

		// Show the drawer indicator in the action bar
		mDrawerToggle.setDrawerIndicatorEnabled(true);

		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// A fresh start selects the ordinal-0 entry through the normal click path; on restore the
		// fragment manager brings back the last fragment, and only a restored home screen replaces
		// the eager instance.
		if (savedInstanceState == null) {
			onClick(mView[0]);
		} else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment) {
			// The restored home screen is the one whose video StopVideo must reach.
			mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home button only while the drawer indicator is enabled;
		// otherwise the press falls through and reaches onSupportNavigateUp.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		mActionBarTitle.setText(mTitle);
		// Sets the custom view's text, since the built-in title is hidden.
		mActionBarTitle.requestFocus();
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Pops one back-stack entry; onBackStackChanged then re-enables the drawer once the stack
		// is empty.
		getSupportFragmentManager().popBackStack();
		supportInvalidateOptionsMenu();

		return super.onSupportNavigateUp();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the indicator with the drawer state after restoration has run.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackStackChanged() {
		// MenuSelection never adds to the back stack, so entries come only from screens pushed
		// elsewhere; while any exist the drawer cannot be swiped open.
		boolean backStackInUse = getSupportFragmentManager()
				.getBackStackEntryCount() > 0;

		if (backStackInUse) {
			// Disable side navigation menu
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		} else {
			// Show side navigation menu
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		}

		// Drawer indicator only when there is nothing to go back to
		mDrawerToggle.setDrawerIndicatorEnabled(!backStackInUse);
	}

	@Override
	public void onBackPressed() {
		// With an empty back stack the activity would close, so a second press within 1000 ms is
		// required; e.g. presses at t and t + 800 exit, t and t + 1500 only show the toast again.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			// Home screen
			long currentTime = System.currentTimeMillis();
			if ((currentTime - doubleBackToExitTime) <= 1000) {
				super.onBackPressed();
			} else {
				Toast.makeText(this, R.string.exit_press_back_twice_message,
						Toast.LENGTH_SHORT).show();

				doubleBackToExitTime = currentTime;
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer ordinal set in onCreate; an untagged view would fail the
		// unboxing.
		MenuSelection((Integer) v.getTag());
	}

	/**
	 * Shows or hides the indeterminate progress requested in onCreate.
	 */
	public void SetProgressBar(boolean show) {
		setSupportProgressBarIndeterminateVisibility(show);
	}

	/**
	 * Depending on which menu item is selected, fragment is created and it
	 * displays.
	 * 
	 * @param position ordinal of the selected main menu entry
	 */
	public void MenuSelection(int position) {
		// Stopped on every selection, including HOME, so switching screens never leaves the video
		// playing.
		mHomeFragment.StopVideo();

		// Only the slot whose index equals position is highlighted; image and text views are
		// absent for the extra buttons, hence the null checks.
		for (int i = 0; i < mView.length; i++) {
			if (i == position) {
				// Selected button
				mView[i].setBackgroundResource(R.drawable.bg_menu_pressed);
				mView[i].setSelected(true);

				if (mImageView[i] != null) {
					mImageView[i].setSelected(true);
				}

				if (mTextView[i] != null) {
					mTextView[i].setSelected(true);
				}
			} else {
				// Unselect normal button
				mView[i].setBackgroundDrawable(null);
				mView[i].setSelected(false);

				if (mImageView[i] != null) {
					mImageView[i].setSelected(false);
				}

				if (mTextView[i] != null) {
					mTextView[i].setSelected(false);
				}
			}
		}

		Fragment fragment = null;
		// position must be a valid MAIN_MENU ordinal, otherwise values() throws
		// ArrayIndexOutOfBoundsException; an enum value with no case leaves fragment null and
		// nothing changes.
		switch (Const.MAIN_MENU.values()[position]) {
		case HOME:
			fragment = mHomeFragment;
			break;

		case SKILLS:
			fragment = DomainsListFragment.newInstance();
			break;

		case ADDRESSES:
			fragment = CategoriesListFragment.newInstance();
			break;

		case MAPS:
			fragment = MapsFragment
					.newInstance(Const.MAPS_COMES_FROM.MAPS.ordinal());
			break;

		case RIDES:
			fragment = RidesListFragment.newInstance();
			break;

		case TOURISM:
			fragment = TourismsListFragment.newInstance();
			break;

		case EVENTS:
			fragment = EventsListFragment.newInstance();
			break;

		case VINEYARD:
			fragment = VineyardFragment.newInstance();
			break;

		case ABOUT:
			// ABOUT keeps its selected state but drops the pressed background just set in the
			// loop.
			mView[position].setBackgroundDrawable(null);
			fragment = AboutFragment.newInstance();
			break;

		default:
			break;
		}

		if (fragment != null) {
			// Create fragment
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			// Replace without addToBackStack, so menu switches never lock the drawer and Back from
			// here goes to the double-press exit check.
			ft.replace(R.id.container, fragment);
			ft.commit();

			// Close drawer after 100 milliseconds
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mDrawerLayout.closeDrawer(mDrawerLeft);
				}
			}, 100);
		}
	}

	/**
	 * Launch sharing of application home page by email, Facebook, Twitter etc.
	 */
	public void LaunchSharingForHome() {
		LaunchSharing(Const.SHARE_TYPE.HOME, null, null);
	}

	/**
	 * Launch sharing of ride by email, Facebook, Twitter etc.
	 */
	public void LaunchSharingForRide(ATbalads ride) {
		LaunchSharing(Const.SHARE_TYPE.RIDE, ride, null);
	}

	/**
	 * Launch sharing of event by email, Facebook, Twitter etc.
	 */
	public void LaunchSharingForEvent(ATbo_events event) {
		LaunchSharing(Const.SHARE_TYPE.EVENT, null, event);
	}

	private void LaunchSharing(Const.SHARE_TYPE shareType, ATbalads ride,
			ATbo_events event) {

		// The chooser's base target: any app handling message/rfc822 appears in the list with
		// these extras.
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("message/rfc822");
		// The mail's subject and text, also for the mail apps that no package name below finds.
		email.putExtras(GetGmailIntent(getPackageName(), getClass().getName(), shareType, ride, event));
		Intent openInChooser = Intent.createChooser(email,
				getString(R.string.share_title));

		Intent sendText = new Intent(Intent.ACTION_SEND);

		sendText.setType("text/*");
		// Every app accepting plain text sharing is inspected and sorted by substrings of its
		// package name.
		List<ResolveInfo> resolveInfoList = getPackageManager()
				.queryIntentActivities(sendText, 0);

		HashMap<String, LabeledIntent> intentList = new HashMap<String, LabeledIntent>();

		for (ResolveInfo resolveInfo : resolveInfoList) {
			String packageName = resolveInfo.activityInfo.packageName;
			// Checked first, so a package containing "mail" lands here even if it would also match
			// a later branch; each match overwrites the package and extras, so the last one listed
			// wins.
			if (packageName.contains("mail") || packageName.contains("email")) {
				email.setPackage(packageName);

				switch (shareType) {
				case HOME:
					email.putExtra(Intent.EXTRA_SUBJECT,
							getString(R.string.share_home_mail_subject));
					email.putExtra(Intent.EXTRA_TEXT,
							getString(R.string.share_home_mail_detail));

					break;

				case RIDE:
					// RIDE needs a non-null ride and EVENT a non-null event. Each share passes null
					// only for what its own branch does not read.
					email.putExtra(Intent.EXTRA_SUBJECT, String.format(
							getString(R.string.share_mail_subject),
							getString(R.string.share_ride_title),
							ride.getNom()));

					email.putExtra(Intent.EXTRA_TEXT, String.format(
							getString(R.string.share_mail_detail),
							ride.getATdescriptions().getContenu()));

					break;

				case EVENT:
					email.putExtra(Intent.EXTRA_SUBJECT, String.format(
							getString(R.string.share_mail_subject),
							getString(R.string.share_event_title), event
									.getATdescriptions().getTitre()));

					email.putExtra(Intent.EXTRA_TEXT, String.format(
							getString(R.string.share_mail_detail), event
									.getATdescriptions().getContenu()));

					break;

				default:
					break;
				}
			} else if (packageName.contains("google")
					&& packageName.contains("gm")) {
				Intent intent = GetGmailIntent(packageName,
						resolveInfo.activityInfo.name, shareType, ride, event);

				// Keyed by package name, so a package with several matching activities keeps only
				// its last one.
				intentList.put(packageName, new LabeledIntent(intent,
						packageName, resolveInfo.loadLabel(getPackageManager()),
						resolveInfo.icon));
			} else if (packageName.contains("facebook")) {
				Intent intent = GetFacebookIntent(packageName,
						resolveInfo.activityInfo.name, shareType, ride, event);
				intentList.put(packageName, new LabeledIntent(intent,
						packageName, resolveInfo.loadLabel(getPackageManager()),
						resolveInfo.icon));
			} else if (packageName.contains("twitter")) {
				Intent intent = GetTwitterIntent(packageName,
						resolveInfo.activityInfo.name, shareType, ride, event);
				intentList.put(packageName, new LabeledIntent(intent,
						packageName, resolveInfo.loadLabel(getPackageManager()),
						resolveInfo.icon));
			} else if (packageName.contains("google")
					&& packageName.contains("plus")) {
				Intent intent = GetGooglePlusIntent(packageName,
						resolveInfo.activityInfo.name, shareType, ride, event);
				intentList.put(packageName, new LabeledIntent(intent,
						packageName, resolveInfo.loadLabel(getPackageManager()),
						resolveInfo.icon));
			} else if (packageName.contains("mms")
					|| packageName.contains("sms")
					|| (packageName.contains("google") && packageName
							.contains("talk"))) {
				Intent intent = GetSmsIntent(packageName,
						resolveInfo.activityInfo.name, shareType, ride, event);
				intentList.put(packageName, new LabeledIntent(intent,
						packageName, resolveInfo.loadLabel(getPackageManager()),
						resolveInfo.icon));
			}
		}

		// HashMap iteration order is unspecified, so the extra entries appear in no fixed order in
		// the chooser.
		LabeledIntent[] extraIntents = intentList.values().toArray(
				new LabeledIntent[intentList.size()]);

		openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
		startActivity(openInChooser);
	}

	/**
	 * Builds an explicit send intent for one activity; RIDE reads ride and EVENT reads event, so
	 * each must be non-null for its type.
	 */
	private Intent GetGmailIntent(String packageName, String activityName,
			Const.SHARE_TYPE shareType, ATbalads ride, ATbo_events event) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(packageName, activityName));
		intent.setAction(Intent.ACTION_SEND);

		switch (shareType) {
		case HOME:
			intent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.share_home_mail_subject));
			intent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.share_home_mail_detail));

			break;

		case RIDE:
			// share_mail_subject takes two arguments: the kind title and the ride's name; the body
			// takes only the description content.
			intent.putExtra(Intent.EXTRA_SUBJECT, String.format(
					getString(R.string.share_mail_subject),
					getString(R.string.share_ride_title), ride.getNom()));

			intent.putExtra(Intent.EXTRA_TEXT, String.format(
					getString(R.string.share_mail_detail), ride
							.getATdescriptions().getContenu()));

			break;

		case EVENT:
			intent.putExtra(Intent.EXTRA_SUBJECT, String.format(
					getString(R.string.share_mail_subject),
					getString(R.string.share_event_title), event
							.getATdescriptions().getTitre()));

			intent.putExtra(Intent.EXTRA_TEXT, String.format(
					getString(R.string.share_mail_detail), event
							.getATdescriptions().getContenu()));

			break;

		default:
			break;
		}

		intent.setType("text/plain");

		return intent;
	}

	private Intent GetFacebookIntent(String packageName, String activityName,
			Const.SHARE_TYPE shareType, ATbalads ride, ATbo_events event) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(packageName, activityName));
		intent.setAction(Intent.ACTION_SEND);

		// RIDE and EVENT get the same fixed text, so no ride or event data reaches this channel.
		switch (shareType) {
		case HOME:
			intent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.share_home_facebook_detail));

			break;

		case RIDE:
		case EVENT:
			intent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.share_facebook_detail));

			break;

		default:
			break;
		}

		intent.setType("text/plain");

		return intent;
	}

	private Intent GetTwitterIntent(String packageName, String activityName,
			Const.SHARE_TYPE shareType, ATbalads ride, ATbo_events event) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(packageName, activityName));
		intent.setAction(Intent.ACTION_SEND);

		switch (shareType) {
		case HOME:
			intent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.share_home_twitter_detail));

			break;

		case RIDE:
			// One short line of kind title plus name or event title, without the description.
			intent.putExtra(Intent.EXTRA_TEXT, String.format(
					getString(R.string.share_twitter_detail),
					getString(R.string.share_ride_title), ride.getNom()));

			break;

		case EVENT:
			intent.putExtra(Intent.EXTRA_TEXT, String.format(
					getString(R.string.share_twitter_detail),
					getString(R.string.share_event_title), event
							.getATdescriptions().getTitre()));

			break;

		default:
			break;
		}

		intent.setType("text/plain");

		return intent;
	}

	private Intent GetGooglePlusIntent(String packageName, String activityName,
			Const.SHARE_TYPE shareType, ATbalads ride, ATbo_events event) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(packageName, activityName));
		intent.setAction(Intent.ACTION_SEND);

		switch (shareType) {
		case HOME:
			intent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.share_home_google_plus_detail));

			break;

		// share_google_plus_detail takes three arguments: kind title, name or event title, then
		// the description content.
		case RIDE:
			intent.putExtra(Intent.EXTRA_TEXT, String.format(
					getString(R.string.share_google_plus_detail),
					getString(R.string.share_ride_title), ride.getNom(), ride
							.getATdescriptions().getContenu()));

			break;

		case EVENT:
			intent.putExtra(Intent.EXTRA_TEXT, String.format(
					getString(R.string.share_google_plus_detail),
					getString(R.string.share_event_title),
					event.getATdescriptions().getTitre(), event
							.getATdescriptions().getContenu()));

			break;

		default:
			break;
		}

		intent.setType("text/plain");

		return intent;
	}

	private Intent GetSmsIntent(String packageName, String activityName,
			Const.SHARE_TYPE shareType, ATbalads ride, ATbo_events event) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(packageName, activityName));
		intent.setAction(Intent.ACTION_SEND);

		switch (shareType) {
		case HOME:
			intent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.share_home_sms_detail));

			break;

		// Same two arguments as the Twitter text, but formatted with the SMS string.
		case RIDE:
			intent.putExtra(Intent.EXTRA_TEXT, String.format(
					getString(R.string.share_sms_detail),
					getString(R.string.share_ride_title), ride.getNom()));

			break;

		case EVENT:
			intent.putExtra(Intent.EXTRA_TEXT, String.format(
					getString(R.string.share_sms_detail),
					getString(R.string.share_event_title), event
							.getATdescriptions().getTitre()));

			break;

		default:
			break;
		}

		intent.setType("text/plain");

		return intent;
	}
}
