/*
 * Shows one job's details: a title and description from the job's description record, a slider of
 * its images and videos, and a button that opens the address list for this job. newInstance stores
 * the job id in the fragment arguments, so it survives the fragment being recreated. onCreateView
 * reads the id back and loads the job from the DAO session. onClick swaps the activity's container
 * for AddressesListFragment and records the change on the back stack.
 */
package fr.selreza.paysdethau;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import customView.PageControl;

import dao.ATimages;
import dao.ATjobs;
import dao.ATvideos;

import daoManager.ATdaoManager;

import java.util.List;

import utils.Const;
import utils.Font;
import utils.ViewPagerImagesVideosManager;
import utils.WSUpdate;

public class JobDetailFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and read afterwards by onClick and DisplayImagesAndVideos, so both
     * depend on the view having been created first.
     */
    private ATjobs mJob = null;

    public static JobDetailFragment newInstance(long jobId) {
        Bundle args = new Bundle();
        args.putLong(Const.ARG_KEY_JOB_ID, jobId);
        JobDetailFragment f = new JobDetailFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.job_detail_fragment, container, false);

        // The argument is always present when the fragment was built through newInstance.
        long jobId = getArguments().getLong(Const.ARG_KEY_JOB_ID);
        mJob = WSUpdate.getDaoSession().getATjobsDao().load(jobId);

        setHasOptionsMenu(false);

        getActivity().setTitle(mJob.getNom());
        final TextView textTitle = (TextView) rootView.findViewById(R.id.text_title);
        textTitle.setTypeface(Font.getFontBitterBold());
        textTitle.setText(mJob.getATdescriptions().getTitre());
        final TextView textDesc = (TextView) rootView.findViewById(R.id.text_desc);
        textDesc.setText(mJob.getATdescriptions().getContenu());
        // ScrollingMovementMethod lets the description scroll inside its own TextView when the
        // text is longer than the view.
        textDesc.setMovementMethod(new ScrollingMovementMethod());
        textDesc.setTypeface(Font.getFontCentury());

        DisplayImagesAndVideos(rootView);

        ImageView buttonFind = (ImageView) rootView.findViewById(R.id.button_find_addresses);
        buttonFind.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_find_addresses:

                // Only the job id is passed as a real value. The other two arguments are given as
                // -1L.
                Fragment fragment = AddressesListFragment.newInstance(mJob.getId(), -1L, -1L);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // The first two animations play on entering and leaving. The last two play in
                // reverse when the back stack is popped.
                ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right,
                        R.anim.slide_out_right);
                ft.replace(R.id.container, fragment, AddressesListFragment.class.getName());
                // Adding the transaction to the back stack lets Back return to this detail
                // fragment.
                ft.addToBackStack(AddressesListFragment.class.getName());
                ft.commit();

                break;
        }
    }

    /**
     * Filling images and videos slider
     *
     * @param view The view
     */
    private void DisplayImagesAndVideos(View view) {
        // Each list is resolved from the job's join rows. ATdaoManager receives those rows, the
        // relationship kind and a method name given as a string, and the result is cast to the
        // typed list.
        List<ATimages> imagesList = (List<ATimages>) ATdaoManager.getInstance().getListByListToManyRelationship(mJob.getATjob_images(),
                Const.DAO_TO_MANY_RELATIONSHIP.IMAGES,
                "getImage_id");
        List<ATvideos> videosList = (List<ATvideos>) ATdaoManager.getInstance().getListByListToManyRelationship(mJob.getATjob_videos(),
                Const.DAO_TO_MANY_RELATIONSHIP.VIDEOS,
                "getVideo_id");
        PageControl pageControl = (PageControl) view.findViewById(R.id.page_control_images_videos);
        ViewPager viewPagerImagesVideos = (ViewPager) view.findViewById(R.id.view_pager_images_videos);

        // Both lists, the two child views and the activity's fragment manager are handed to
        // ViewPagerImagesVideosManager to fill the slider and its page control.
        new ViewPagerImagesVideosManager().Fill(true, imagesList, videosList, pageControl, viewPagerImagesVideos, getActivity().getSupportFragmentManager());
    }


}
