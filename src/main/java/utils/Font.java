/*
 * Loads four typefaces from the app's font assets on first request and keeps each in a static
 * field, so later calls return the same Typeface. MyApp.APP_CONTEXT must be set before the first
 * call.
 */
package utils;

import android.graphics.Typeface;

import fr.selreza.paysdethau.MyApp;

public class Font 
{
	private static Typeface		mFontBitterRegular					= null;
	private static Typeface		mFontBitterBold						= null;
	private static Typeface		mFontBitterItalic					= null;
	private static Typeface		mFontCenturyRegular					= null;
	
	public static Typeface getFontBitterRegular()
	{
		// The asset is read only while the field is null; a missing asset throws from
		// createFromAsset, and the field stays null.
		if (mFontBitterRegular == null)
			mFontBitterRegular	=	Typeface.createFromAsset(MyApp.APP_CONTEXT.getAssets(), "fonts/Bitter-Regular.otf");
		return mFontBitterRegular;
	}
	
	public static Typeface getFontBitterBold()
	{
		if (mFontBitterBold == null)
			mFontBitterBold	=	Typeface.createFromAsset(MyApp.APP_CONTEXT.getAssets(), "fonts/Bitter-Bold.otf");
		return mFontBitterBold;
	}
	
	public static Typeface getFontBitterItalic()
	{
		if (mFontBitterItalic == null)
			mFontBitterItalic	=	Typeface.createFromAsset(MyApp.APP_CONTEXT.getAssets(), "fonts/Bitter-Italic.otf");
		return mFontBitterItalic;
	}
		
	public static Typeface getFontCentury()
	{
		if (mFontCenturyRegular == null)
			mFontCenturyRegular	=	Typeface.createFromAsset(MyApp.APP_CONTEXT.getAssets(), "fonts/CenturyGothic-Regular.ttf");
		return mFontCenturyRegular;
	}
		
}
