/*
 * Builds either a yes/no alert or a single OK alert inside a support DialogFragment, set up by
 * setter calls made before the fragment is shown. The setters only store values. onCreateDialog
 * reads them all at once and resolves each resource id ahead of its string, so a change made after
 * the dialog is built does not appear in it. Clicks go to one of two listener interfaces, and each
 * listener receives the fragment itself so a caller can tell dialogs apart by their tag.
 */
package dialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class MyAlertDialogFragment extends DialogFragment {

    private MyAlertDialogFragmentListenerYesNoButton m_MyAlertDialogFragmentListenerYesNoButton = null;
    private MyAlertDialogFragmentListenerNeutral m_MyAlertDialogFragmentListenerNeutral = null;
    /**
     * A value of -1 means no resource id. Any other value overrides the matching string field in
     * onCreateDialog.
     */
    private int m_TitleResId = -1;
    private int m_IconResId = -1;
    private String m_Title = "";
    private int m_MessageResId = -1;
    private String m_Message = "";
    private Object m_Tag = null;
    private int m_NegativeButtonResId = -1;
    /**
     * A null value makes the negative button fall back to a resource id or to the platform's "no"
     * text.
     */
    private String m_NegativeButtonText = null;
    private int m_PositiveButtonResId = -1;
    private String m_PositiveButtonText = null;
    /**
     * When true, only an OK button is shown, and the positive and negative settings and the yes/no
     * listener are ignored.
     */
    private boolean m_NeutralButtonOnly = false;

    public void SetListener(MyAlertDialogFragmentListenerYesNoButton pMyAlertDialogFragmentListener) {
        m_MyAlertDialogFragmentListenerYesNoButton = pMyAlertDialogFragmentListener;
    }

    /**
     * Both title overloads set the icon. A resource id set here is never cleared, so a later
     * SetTitle("A", icon) still shows the resource title.
     */
    public void SetTitle(int pTitleResId, int pIconResId) {
        m_TitleResId = pTitleResId;
        m_IconResId = pIconResId;
    }

    public void SetTitle(String pTitle, int pIconResId) {
        m_Title = pTitle;
        m_IconResId = pIconResId;
    }

    public void SetMessage(int pMessageResId) {
        m_MessageResId = pMessageResId;
    }

    public void SetMessage(String pMessage) {
        m_Message = pMessage;
    }

    public void SetNegativeButtonText(int pTextResId) {
        m_NegativeButtonResId = pTextResId;
    }

    public void SetNegativeButtonText(String pText) {
        m_NegativeButtonText = pText;
    }

    public void SetPositiveButtonText(int pTextResId) {
        m_PositiveButtonResId = pTextResId;
    }

    public void SetPositiveButtonText(String pText) {
        m_PositiveButtonText = pText;
    }

    public void SetNeutralButtonOnly(boolean pNeutralButtonOnly, MyAlertDialogFragmentListenerNeutral pMyAlertDialogFragmentListenerNeutral) {
        m_NeutralButtonOnly = pNeutralButtonOnly;
        m_MyAlertDialogFragmentListenerNeutral = pMyAlertDialogFragmentListenerNeutral;
    }

    public Object GetTag() {
        return m_Tag;
    }

    public void SetTag(Object pTag) {
        m_Tag = pTag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The resource id takes priority. For example, with m_Title "Hello" and m_TitleResId set
        // to a real id, the title is getString of that id and "Hello" is not used.
        String title = m_Title;
        if (m_TitleResId != -1) {
            title = getString(m_TitleResId);
        }
        String message = m_Message;
        if (m_MessageResId != -1) {
            message = getString(m_MessageResId);
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.getActivity());
        // The builder's setCancelable(false) is overridden: DialogFragment applies its own
        // cancelable flag, set by the caller, when the fragment starts.
        alertDialogBuilder.setIcon(m_IconResId).setTitle(title);
        // set dialog message
        alertDialogBuilder.setMessage(message).setCancelable(false);

        // The OK label is fixed and not localized. The neutral listener may be null, in which case
        // the click only closes the dialog.
        if (m_NeutralButtonOnly) {
            alertDialogBuilder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (m_MyAlertDialogFragmentListenerNeutral != null) {
                        m_MyAlertDialogFragmentListenerNeutral.OnClickNeutralButton(MyAlertDialogFragment.this);
                    }
                }
            });
            return (alertDialogBuilder.create());
        } else {
            // Precedence is resource id, then string, then the platform default. For example,
            // SetNegativeButtonText("Cancel") with no resource id gives "Cancel", and calling
            // neither setter gives android.R.string.no.
            String strNo = getString(android.R.string.no);
            if (m_NegativeButtonResId != -1) {
                strNo = getString(m_NegativeButtonResId);
            } else {
                if (m_NegativeButtonText != null) {
                    strNo = m_NegativeButtonText;
                }
            }
            String strYes = getString(android.R.string.yes);
            if (m_PositiveButtonResId != -1) {
                strYes = getString(m_PositiveButtonResId);
            } else {
                if (m_PositiveButtonText != null) {
                    strYes = m_PositiveButtonText;
                }
            }
            // Each handler checks the listener for null at click time, so SetListener may be
            // called after the dialog is built. AlertDialog closes itself after the callback.
            alertDialogBuilder.setPositiveButton(strYes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (m_MyAlertDialogFragmentListenerYesNoButton != null) {
                        m_MyAlertDialogFragmentListenerYesNoButton.OnClickPositiveButton(MyAlertDialogFragment.this);
                    }
                }
            });
            alertDialogBuilder.setNegativeButton(strNo, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (m_MyAlertDialogFragmentListenerYesNoButton != null) {
                        m_MyAlertDialogFragmentListenerYesNoButton.OnClickNegativeButton(MyAlertDialogFragment.this);
                    }
                }
            });
            return (alertDialogBuilder.create());
        }
    }

    //---------------
    // Interface(s)
    //---------------

    public interface MyAlertDialogFragmentListenerYesNoButton {
        /**
         * Called from the positive button, with the dialog already closing.
         */
        public void OnClickPositiveButton(MyAlertDialogFragment pMyAlertDialogFragment);

        public void OnClickNegativeButton(MyAlertDialogFragment pMyAlertDialogFragment);
    }

    /**
     * Used only when neutral-only mode is on. It is passed through SetNeutralButtonOnly, not
     * SetListener.
     */
    public interface MyAlertDialogFragmentListenerNeutral {
        public void OnClickNeutralButton(MyAlertDialogFragment pMyAlertDialogFragment);
    }

}
