/*
 * Reports whether the device has a connected network, using the application-wide context's
 * ConnectivityManager.
 */
package it.sh.wellness.network.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import it.sh.wellness.base.WellnessApplicationContext;

public class NetworkUtility 
{
		
	public static boolean isNetworkAvailable() 
    {		
        ConnectivityManager connectivityManager = (ConnectivityManager) WellnessApplicationContext.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network yields null, which counts as offline. Otherwise the result follows
        // isConnected. Both outcomes are logged at error level under the same tag.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
        {	
            Log.e("Network Testing", "***Available***");
            return true; 
        }
        else
        {            
            Log.e("Network Testing", "***Not Available***");
            return false;
        }
    }	
}
