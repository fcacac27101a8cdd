/*
 * Draws a horizontal row of oval dots on a half-transparent black bar, one dot per page, with the
 * dot at the selected index painted in a second drawable. The dots are built lazily on the first
 * measure pass, or rebuilt at once when the page count changes, and SetSelected repaints them
 * afterwards. All unselected dots share one GradientDrawable instance and all selected dots share
 * another, so a color or stroke setter changes that instance for every dot in that state.
 */
package customView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class PageControl extends LinearLayout
{
	/**
	 * Each PageControl keeps its own selected index and dot size.
	 */
	private int m_SelectedPos = 0;
	private int m_PageControlSize = 0;
	private int m_NbPage = 10;
	/**
	 * Field initializers run after the superclass constructor has set the context, so density can
	 * be read here; 5 dp at density 2.0 gives 10 px on each side of a dot.
	 */
	private int m_MarginBetweenPage = GetPxFromDp(5);
	/**
	 * Null until Init runs; onMeasure treats null as the signal to build the dots.
	 */
	private FrameLayout []m_FrameLayout = null;
	private GradientDrawable m_BackgroundUnselected = null;
	private GradientDrawable m_BackgroundSelected = null;
	
	public PageControl(Context context)
	{
		super(context);
		Create();
	}
	
	public PageControl(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		Create();
	}
	
	private void Create()
	{
		// ARGB color: black at alpha 0x80, about half opaque.
		setBackgroundColor(0x80000000);
		m_BackgroundUnselected = new GradientDrawable();
		m_BackgroundUnselected.setShape(GradientDrawable.OVAL);
		m_BackgroundUnselected.setColor(0xff575757);
		
		m_BackgroundSelected = new GradientDrawable();
		m_BackgroundSelected.setShape(GradientDrawable.OVAL);
		m_BackgroundSelected.setColor(0xffffffff);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Builds the dots only once; later measure passes reuse them.
		if (m_FrameLayout == null)
			Init();
	}
	
	public int GetNbPage()
	{
		return m_NbPage;
	}
	
	public void SetNbPage(int nbPage)
	{
		m_NbPage = nbPage;
		// Old dots are removed first so the rebuilt row does not sit beside the previous one.
		removeAllViews();
		Init();
	}
	
	public void SetMarginBetweenPage(int marginBetweenPage)
	{
		// Takes dp, and only affects dots created by a later Init.
		m_MarginBetweenPage = GetPxFromDp(marginBetweenPage);
	}
	
	public void SetPageControlSize(int pageControlSize)
	{
		// Pixels; 0 asks Init for the screen-width default, and the value only applies on the next
		// Init.
		m_PageControlSize = pageControlSize;
	}
	
	public void SetSelected(int pos)
	{
		m_SelectedPos = pos;
		if (m_FrameLayout != null && m_FrameLayout.length != 0)
		{
			// Every dot is reset first, so the previously selected one loses its highlight.
			for (int i = 0; i < m_NbPage; i++)
				m_FrameLayout[i].setBackgroundDrawable(m_BackgroundUnselected);
			m_FrameLayout[m_SelectedPos].setBackgroundDrawable(m_BackgroundSelected);
		}
	}
	
	public void SetBackgroundUnselectedColor(int color)
	{
		m_BackgroundUnselected.setColor(color);
	}
	
	public void SetBackgroundUnselectedStrokeColor(int px, int color)
	{
		m_BackgroundUnselected.setStroke(px, color);
	}

	public void SetBackgroundSelectedColor(int color)
	{
		m_BackgroundSelected.setColor(color);
	}

	public void SetBackgroundSelectedStrokeColor(int px, int color)
	{
		m_BackgroundSelected.setStroke(px, color);
	}

	private int GetPxFromDp(float dp)
	{
		// Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, which becomes 8.
		return (Math.round(getContext().getResources().getDisplayMetrics().density * dp));
	}

	private void Init()
	{
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// Default dot size: a fortieth of the screen width
		if (m_PageControlSize == 0)
			m_PageControlSize = (getContext().getResources().getDisplayMetrics().widthPixels / 40);
		// One LayoutParams object is reused for every dot, so all dots share the same size and
		// margins.
		LayoutParams params = new LayoutParams(m_PageControlSize, m_PageControlSize);
		
		m_FrameLayout = new FrameLayout[m_NbPage];
		for (int i = 0; i < m_NbPage; i++)
		{
			m_FrameLayout[i] = new FrameLayout(getContext());
			m_FrameLayout[i].setBackgroundDrawable(m_BackgroundUnselected);
			params.setMargins(m_MarginBetweenPage, 0, m_MarginBetweenPage, 0);
			addView(m_FrameLayout[i], params);
		}
		
		try
		{
			// Applies the stored selection once the dots exist, so SetSelected calls made before
			// the first measure still take effect.
			if (m_NbPage > 0 && m_FrameLayout.length > 0)
				m_FrameLayout[m_SelectedPos].setBackgroundDrawable(m_BackgroundSelected);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
		}
	}
}
