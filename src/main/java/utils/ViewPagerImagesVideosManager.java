/*
 * Sets up a ViewPager of images and videos together with its PageControl indicator. Fill counts
 * the items in both lists and works out how many pages they fill. It shows the indicator only when
 * there is more than one page and keeps its selection in step with swipes. Both lists are handed
 * to an ImagesVideosStatePagerAdapter.
 */
package utils;

import adapter.ImagesVideosStatePagerAdapter;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import customView.PageControl;

import dao.ATimages;
import dao.ATvideos;

import java.util.List;

public class ViewPagerImagesVideosManager
{
  //---------------------
	public void Fill
	(
		boolean fullScreenMode,
	  List<ATimages> imagesList,
	  List<ATvideos> videosList,
	  PageControl pageControl,
	  ViewPager viewPager,
	  FragmentManager fragmentManager
  )
	{
		// A null list counts as empty.
		int size = 0;
		if(imagesList != null)
		{
			size += imagesList.size();
		}
		if(videosList != null)
		{
			size += videosList.size();
		}

    // Rounds up: with NB_IMAGE_BY_PAGE of 4, 9 items give 9 / 4 = 2 plus one page for the
    // remainder, so 3 pages.
    int nbPage = size / Const.NB_IMAGE_BY_PAGE;
    if((size % Const.NB_IMAGE_BY_PAGE) != 0)
    {
    	nbPage++;
    }
    
    // With both lists empty, nbPage is 0, which takes the else branch.
    if(nbPage == 1)
    {
    	// No need to display the PageControl 
    	pageControl.setVisibility(View.INVISIBLE);
    }
    else
    {
			pageControl.setVisibility(View.VISIBLE);
			pageControl.SetSelected(0);
			pageControl.setBackgroundColor(Color.TRANSPARENT);
			pageControl.SetBackgroundSelectedColor(0xFF981C25);
			pageControl.SetBackgroundUnselectedColor(0xFF5C5C5C);
			pageControl.SetNbPage(nbPage);
    }
		// Set the listener on the ViewPager
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}
		
			// The selected page index goes straight to the PageControl, starting from the 0 set
			// above.
			@Override
			public void onPageSelected(int position)
			{
		  	// When the user swipe the ViewPager I have to send a message to the PageControl
	  	  // to set the new selected page
				pageControl.SetSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});

  	MyLog.LogInfo(getClass().getName() + "-Fill-size: " + size);
		ImagesVideosStatePagerAdapter imagesVideosStatePagerAdapter = new ImagesVideosStatePagerAdapter(fullScreenMode, imagesList, videosList, fragmentManager);
		viewPager.setAdapter(imagesVideosStatePagerAdapter);
	}
}
