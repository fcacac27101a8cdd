/*
 * Draws a horizontal row of mRateMax star images showing a rating, in half steps if allowed, and
 * lets a touch set it while the bar is clickable. Init takes its settings from the code
 * constructor or from XML attributes, builds a half star by joining the left half of the selected
 * image with the right half of the unselected one, adds one ImageView per star and sets the
 * minimum rating. onMeasure makes the bar as tall as one star cell and onLayout places the stars
 * once in equal square cells. onTouch maps the touch's x to a rating through SetRating, and the
 * listener hears only the final value on release.
 */
package customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fr.selreza.paysdethau.R;

public class CustomRatingBar extends LinearLayout implements View.OnTouchListener {

	private Drawable mDrawableSelected = null;
	private BitmapDrawable mDrawableHalfSelected = null;
	private Drawable mDrawableNotSelected = null;
	/**
	 * One view per star, mRateMax long.
	 */
	private ImageView [] mImageView = null;
	private CustomRatingBarListener mListener = null;
	/**
	 * Width of one star cell, set by the first onLayout and 0 until then.
	 */
	private int mImageSize = 0;
	//Parameters
	private boolean mHalfRateIsPossible = true;
	private boolean mRateMinIsZero = false;
	/**
	 * Lowest rating a touch may set; Init always overwrites it.
	 */
	private float mRateMin = 0.5f;
	private int mRateMax = 5;
	private float mRating = 1.0f;

	/* For interface implementation*/
	public static interface CustomRatingBarListener {
		public void RatingChange(float rate);
	}

	/* Used when construct desired object*/
	public CustomRatingBar(Context context, int resIdSelected, int resIdNotSelected, boolean halfRateIsPossible, boolean rateMinIsZero, int rateMax) {
		super(context);
		this.mDrawableSelected = context.getResources().getDrawable(resIdSelected);
		this.mDrawableNotSelected = context.getResources().getDrawable(resIdNotSelected);
		this.mHalfRateIsPossible = halfRateIsPossible;
		this.mRateMinIsZero = rateMinIsZero;
		this.mRateMax = rateMax;
		Init(context, null);
	}

	/* Used when inflated from a layout*/
	public CustomRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init(context, attrs);
	}	

	private void Init(Context context, AttributeSet attrs) {
		this.mListener = null;
		setOrientation(LinearLayout.HORIZONTAL);
		// Reflects the clickable state at construction; the setClickable override handles later
		// changes.
		if (isClickable()) {
			setOnTouchListener(this);
		}

		if (attrs != null) {//Not be used by code because there are already instance parameters field
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomRatingBar);
			this.mDrawableSelected = typedArray.getDrawable(R.styleable.CustomRatingBar_drawableSelected);
			this.mDrawableNotSelected = typedArray.getDrawable(R.styleable.CustomRatingBar_drawableNotSelected);
			this.mHalfRateIsPossible = typedArray.getBoolean(R.styleable.CustomRatingBar_ratingHalfIsPossible, true);
			this.mRateMinIsZero = typedArray.getBoolean(R.styleable.CustomRatingBar_rateMinIsZero, false);
			this.mRateMax = typedArray.getInt(R.styleable.CustomRatingBar_rateMax, 5);
		}

		//Create bitmap for half selected use
		if (mHalfRateIsPossible) {
			// Half stars need both drawables to be BitmapDrawables, or these casts throw.
			Bitmap image1 = ((BitmapDrawable)mDrawableSelected).getBitmap();
			Bitmap image2 = ((BitmapDrawable)mDrawableNotSelected).getBitmap();

			// Crop bitmap
			Bitmap cropped1 = Bitmap.createBitmap(image1, 0, 0, image1.getWidth()/2, image1.getHeight());
			Bitmap cropped2 = Bitmap.createBitmap(image2, image2.getWidth()/2, 0, image2.getWidth()/2, image2.getHeight());

			// Paste bitmaps to third
			Bitmap finalImage = Bitmap.createBitmap(image1.getWidth(), image1.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(finalImage);
			canvas.drawBitmap(cropped1, 0, 0, null);
			canvas.drawBitmap(cropped2, cropped1.getWidth(), 0, null);

			// Keep result as half selected drawable
			this.mDrawableHalfSelected = new BitmapDrawable(finalImage);
		}

		mImageView = new ImageView [mRateMax];
		for (int i = 0; i < mRateMax; ++i) {
			mImageView[i] = new ImageView(context);
			mImageView[i].setImageDrawable(mDrawableNotSelected);
			addView(mImageView[i]);
		}

		// The first star shows the minimum: empty, half or full.
		if (mRateMinIsZero) {
			this.mRating = 0f;
			this.mRateMin = 0.0f;
			this.mImageView[0].setImageDrawable(mDrawableNotSelected);
		} else if (mHalfRateIsPossible) {
			this.mRating = 0.5f;
			this.mRateMin = 0.5f;
			this.mImageView[0].setImageDrawable(mDrawableHalfSelected);
		} else {
			this.mRating = 1.0f;
			this.mRateMin = 1.0f;
			this.mImageView[0].setImageDrawable(mDrawableSelected);
		}
	}

	/**
	 * Not clamped; a fractional rating must stay below mRateMax, as Update indexes the star at its
	 * integer part.
	 */
	public void SetRating(float rating) {
		this.mRating = rating;
		Update();
	}

	public float GetRating() {
		return mRating;
	}

	public void SetListener(CustomRatingBarListener listener) {
		this.mListener = listener;
	}

	@Override
	public void setClickable(boolean clickable) {
		super.setClickable(clickable);
		if (clickable) {
			setOnTouchListener(this);
		} else {
			setOnTouchListener(null);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Runs only once, so later passes keep the first positions. A 250px wide bar with 5 stars
		// gets 50px cells, star i at left i*50, each 50x50.
		if (mImageSize == 0) {
			this.mImageSize = (r-l)/mRateMax;
			for (int i = 0; i < mRateMax; ++i) {
				int left = i*mImageSize;
				mImageView[i].layout(left,0,left+mImageSize,mImageSize);
			}
			invalidate();
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		// Height is width over star count, so each cell is square: 250 wide gives 50 tall. The
		// stars are placed by hand in onLayout.
		this.setMeasuredDimension(widthSpecSize, widthSpecSize/mRateMax);
	}

	@Override
	public boolean onTouch(View myView, MotionEvent event) { 
		int indexTouched;
		float floatIndexTouched;
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN: 
		case MotionEvent.ACTION_MOVE:
			if (mHalfRateIsPossible) {
				// Half steps: with 50px cells x=130 gives 130/25 = 5, then 5/2 + 0.5 = 3.0; x=10
				// gives 0.5.
				indexTouched = (int) (event.getX()/(mImageSize/2));
				floatIndexTouched = ((float)indexTouched/2)+0.5f;
			} else {
				// Whole steps: x=130 gives 130/50 = 2, then 3.0.
				indexTouched = (int) (event.getX()/mImageSize);
				floatIndexTouched = ((float)indexTouched)+ 1.0f;
			}
			// Values beyond the bar are ignored: x=260 gives 5.5, above a maximum of 5.
			if (floatIndexTouched>=mRateMin && floatIndexTouched<=mRateMax) {
				this.SetRating(floatIndexTouched);
			}
			break; 
		// Moves only redraw; the listener is told once, on release, with the last rating.
		case MotionEvent.ACTION_UP:
			if (mListener != null) {
				mListener.RatingChange(mRating);
			}
			break; 
		}    
		// Every event is consumed so the gesture keeps coming to this view.
		return true;
	}

	private void Update() {
		// Whole stars come from the integer part: 3.5 fills stars 0-2 and makes star 3 half; 3.7
		// fills star 3, 3.2 halves it. Without half mode 3.7 shows 3 stars.
		int intRating = (int)mRating;
		for (int i = 0; i < mImageView.length; ++i) {
			ImageView imageView = mImageView[i];
			if (intRating >= i+1) {
				imageView.setImageDrawable(mDrawableSelected);
			} else {
				 imageView.setImageDrawable(mDrawableNotSelected);
			}
		}
		if (mHalfRateIsPossible) {
			float floatRest = mRating-intRating;
			if ((floatRest != 0) && (floatRest != 1)) {
				ImageView imageView = mImageView[intRating];
				if (floatRest > 0.5f) {
					imageView.setImageDrawable(mDrawableSelected);
				} else {
					imageView.setImageDrawable(mDrawableHalfSelected);
				}
			}
		}
	}

}
