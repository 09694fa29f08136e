/*
 * Handles the extension's logout call by asking the channel SDK to log out on the main activity;
 * the result arrives through the LoginCallback's onLogout set up in LoginFunction.
 */
package com.gs.mobilegame.util;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gs.mobilegame.ServiceExtensionContext;
import com.belrevex.open.fastaccess.channel.FastSdk;

public class LogoutFunction implements FREFunction
{

    protected Activity mainActivity;
    
   /**
    * Passes null as the SDK's extra parameter.
    */
   public void logout(){
	   FastSdk.getChannelInterface().logout(getMainActivity(), null);
   }
	
   @Override
   public FREObject call(FREContext context, FREObject[] args)
   {
	     Log.i("tag", "logOut");
	     logout();
	     return null;
   }
   
   /**
    * Fetches the activity from the shared extension context on first use and caches it.
    */
   public Activity getMainActivity() {
       if (mainActivity == null) {
	       mainActivity = ServiceExtensionContext.instance.getMainActivity();
        }

        return mainActivity;
       }

}
