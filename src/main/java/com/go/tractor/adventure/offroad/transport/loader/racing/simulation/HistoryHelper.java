/*
 * Guesses whether the device is in a fixed list of country codes by checking, in order, the SIM
 * country, the network country on non-CDMA phones and the default time zone ID. It returns true on
 * the first code match or on a time zone ID containing "euro". When nothing matches, it returns
 * the regionUnknown flag, so a region that cannot be read also counts as true.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class HistoryHelper
{
	public static boolean isEU( Context context )
	{
		List<String> countries = new ArrayList<String>();
		countries.add( "AT" );
		countries.add( "BE" );
		countries.add( "BG" );
		countries.add( "HR" );
		countries.add( "CY" );
		countries.add( "CZ" );
		countries.add( "DK" );
		countries.add( "EE" );
		countries.add( "FI" );
		countries.add( "FR" );
		countries.add( "GF" );
		countries.add( "PF" );
		countries.add( "TF" );
		countries.add( "DE" );
		countries.add( "GR" );
		countries.add( "HU" );
		countries.add( "IE" );
		countries.add( "IT" );
		countries.add( "LV" );
		countries.add( "LT" );
		countries.add( "LU" );
		countries.add( "MT" );
		countries.add( "NL" );
		countries.add( "PL" );
		countries.add( "PT" );
		countries.add( "RO" );
		countries.add( "SK" );
		countries.add( "SI" );
		countries.add( "ES" );
		countries.add( "SE" );
		countries.add( "GB" );

		//Stays true when the region could not be determined
		boolean regionUnknown = true;
		try
		{
			TelephonyManager tm = (TelephonyManager)context.getSystemService( Context.TELEPHONY_SERVICE );
			String sim = tm.getSimCountryIso();
			if( sim != null && sim.length() == 2 )// SIM country code is available
			{
				sim = sim.toUpperCase();
				for( int i = 0; i < countries.size(); i++ )
				{
					if( countries.get( i ).equalsIgnoreCase( sim ) )
					{
						return true;
					}
				}
			}
			// Reached only when the SIM lookup did not throw; this is the only step that sets the
			// flag to false.
			regionUnknown = false;
		}
		catch( Exception ex )
		{
		}
		try
		{
			TelephonyManager manager = (TelephonyManager)context.getSystemService( Context.TELEPHONY_SERVICE );
			if( manager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA ) // Exclude CDMA
			{
				String countryCodeValue = manager.getNetworkCountryIso();
				if( countryCodeValue != null && countryCodeValue.length() == 2 ) // country code is available
				{
					countryCodeValue = countryCodeValue.toUpperCase();
					for( int i = 0; i < countries.size(); i++ )
					{
						if( countries.get( i ).equalsIgnoreCase( countryCodeValue ) )
						{
							return true;
						}
					}
				}
			}
		}
		catch( Exception ex )
		{
			regionUnknown = true;
		}
		try
		{
			String tz = TimeZone.getDefault().getID().toLowerCase();
			// Short IDs such as "GMT" or "UTC" mark the region unknown. "Europe/Warsaw" matches,
			// while "Asia/Tokyo", ten characters without "euro", leaves the flag as it was, which
			// gives false if the SIM step passed and the network step did not throw.
			if( tz.length() >= 10 )
			{
				if( tz.contains( "euro" ) )
					return true;
			}
			else
			{
				regionUnknown = true;
			}
		}
		catch( Exception ex )
		{
			regionUnknown = true;
		}
		return regionUnknown;
	}
}
