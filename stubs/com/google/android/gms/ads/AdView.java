// Stand-in for Google Mobile Ads: a banner view that shows no ad; loading completes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	public AdView( Context context )
	{
		super( context );
	}

	public void setAdSize( AdSize adSize )
	{
		setMinimumWidth( adSize.width );
		setMinimumHeight( adSize.height );
	}

	public void setAdUnitId( String adUnitId )
	{
	}

	public void loadAd( AdRequest adRequest )
	{
	}

	public boolean isLoading()
	{
		return false;
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void destroy()
	{
	}
}
