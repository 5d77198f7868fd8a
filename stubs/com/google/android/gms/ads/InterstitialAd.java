// Stand-in for Google Mobile Ads: an interstitial that loads at once and, when shown, closes again
// on the main looper, as a real ad does once the player dismisses it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd
{
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd( Context context )
	{
	}

	public void setAdUnitId( String adUnitId )
	{
	}

	public void setAdListener( AdListener adListener )
	{
		listener = adListener;
	}

	public void loadAd( AdRequest adRequest )
	{
		loaded = true;
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public boolean isLoading()
	{
		return false;
	}

	public void show()
	{
		if( !loaded )
		{
			return;
		}
		loaded = false;
		new Handler( Looper.getMainLooper() ).post( new Runnable()
		{
			@Override
			public void run()
			{
				if( listener != null )
				{
					listener.onAdClosed();
				}
			}
		} );
	}
}
