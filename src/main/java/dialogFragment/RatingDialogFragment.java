/*
 * Shows an AlertDialog whose content view is a CustomRatingBar built once in the constructor, with
 * a title, icon, message and buttons set by setters before showing. onCreateDialog resolves each
 * text, giving a resource id priority over its string. onStart then replaces the positive button's
 * click handler so that pressing it calls the listener and the dialog stays open, which leaves
 * closing it to the listener. The negative button calls the listener and closes as usual.
 */
package dialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;

import customView.CustomRatingBar;

import fr.selreza.paysdethau.MyApp;
import fr.selreza.paysdethau.R;

public class RatingDialogFragment extends DialogFragment {

    private RatingDialogFragmentListener mRatingDialogFragmentListener = null;
    /**
     * A value of -1 means no resource id was set. Any other value overrides the matching string
     * field.
     */
    private int mTitleResId = -1;
    private int mIconResId = -1;
    private String mTitle = "";
    private int mMessageResId = -1;
    private String mMessage = "";
    private Object mTag = null;
    private int mNegativeButtonResId = -1;
    private String mNegativeButtonText = null;
    private int mPositiveButtonResId = -1;
    private String mPositiveButtonText = null;
    private CustomRatingBar mCustomRatingBar = null;
    private boolean mNeutralButtonOnly = false;

    public RatingDialogFragment() {
        super();
        // Built in the constructor, so GetCustomRatingBar returns the same view before the dialog
        // exists and from inside listener callbacks, where a caller reads the rating.
        mCustomRatingBar = new CustomRatingBar(MyApp.APP_CONTEXT, R.drawable.ic_star_big_on, R.drawable.ic_star_big_off, false, false, 5);
    }

    public void SetListener(RatingDialogFragmentListener pRatingDialogFragmentListener) {
        mRatingDialogFragmentListener = pRatingDialogFragmentListener;
    }

    public void SetTitle(int pTitleResId, int pIconResId) {
        mTitleResId = pTitleResId;
        mIconResId = pIconResId;
    }

    public void SetTitle(String pTitle, int pIconResId) {
        mTitle = pTitle;
        mIconResId = pIconResId;
    }

    public void SetMessage(int pMessageResId) {
        mMessageResId = pMessageResId;
    }

    public void SetMessage(String pMessage) {
        mMessage = pMessage;
    }

    public void SetNegativeButtonText(int pTextResId) {
        mNegativeButtonResId = pTextResId;
    }

    public void SetNegativeButtonText(String pText) {
        mNegativeButtonText = pText;
    }

    public void SetPositiveButtonText(int pTextResId) {
        mPositiveButtonResId = pTextResId;
    }

    public void SetPositiveButtonText(String pText) {
        mPositiveButtonText = pText;
    }

    public Object GetTag() {
        return mTag;
    }

    public void SetTag(Object pTag) {
        mTag = pTag;
    }

    /**
     * Gives the view shown in the dialog, so a listener can read the current rating from it.
     */
    public CustomRatingBar GetCustomRatingBar() {
        return (mCustomRatingBar);
    }

    public void SetNeutralButtonOnly(boolean pNeutralButtonOnly) {
        mNeutralButtonOnly = pNeutralButtonOnly;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The resource id wins over the string. For example, mTitle "Rate" together with a set
        // mTitleResId shows getString of the id.
        String title = mTitle;
        if (mTitleResId != -1) {
            title = getString(mTitleResId);
        }
        String message = mMessage;
        if (mMessageResId != -1) {
            message = getString(mMessageResId);
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // The rating bar is the dialog's custom content and appears along with the message.
        alertDialogBuilder.setView(mCustomRatingBar);
        alertDialogBuilder.setIcon(mIconResId).setTitle(title);
        // set dialog message
        alertDialogBuilder.setMessage(message).setCancelable(false);

        // Both labels are resolved even in neutral-only mode, where they are not used. Precedence
        // is resource id, then string, then the platform yes/no text.
        String strNo = getString(android.R.string.no);
        if (mNegativeButtonResId != -1) {
            strNo = getString(mNegativeButtonResId);
        } else {
            if (mNegativeButtonText != null) {
                strNo = mNegativeButtonText;
            }
        }
        String strYes = getString(android.R.string.yes);
        if (mPositiveButtonResId != -1) {
            strYes = getString(mPositiveButtonResId);
        } else {
            if (mPositiveButtonText != null) {
                strYes = mPositiveButtonText;
            }
        }
        if (mNeutralButtonOnly) {
            // With a null listener the OK button only closes the dialog, and no callback is made.
            alertDialogBuilder.setNeutralButton("OK", null);
        } else {
            // This is a placeholder. onStart replaces the button's View listener, so this handler
            // never takes part in the click.
            alertDialogBuilder.setPositiveButton(strYes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            alertDialogBuilder.setNegativeButton(strNo, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The listener is checked at click time, and the dialog closes after the
                    // callback returns.
                    if (mRatingDialogFragmentListener != null) {
                        mRatingDialogFragmentListener.OnClickNegativeButton(RatingDialogFragment.this);
                    }
                }
            });
        }
        return (alertDialogBuilder.create());
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, and the buttons can only be looked up after that, so
        // this lookup must come after it.
        super.onStart();

        //override onClickListener to prevent AlertDialog to dismiss
        AlertDialog alertDialog = (AlertDialog) getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and then nothing is
        // overridden.
        if (alertDialog != null) {
            Button positiveButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
            // Setting the View's own listener bypasses AlertDialog's internal handler, which would
            // close the dialog after the click.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRatingDialogFragmentListener != null) {
                        mRatingDialogFragmentListener.OnClickPositiveButton(RatingDialogFragment.this);
                    }
                }
            });
        }
    }

    //---------------
    // Interface(s)
    //---------------

    public interface RatingDialogFragmentListener {
        /**
         * The dialog stays open after this call, so the implementer closes it once the rating is
         * accepted.
         */
        public void OnClickPositiveButton(RatingDialogFragment pRatingDialogFragment);

        public void OnClickNegativeButton(RatingDialogFragment pRatingDialogFragment);
    }

}
