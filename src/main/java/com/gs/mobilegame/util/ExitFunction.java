/*
 * Handles the extension's exit call by asking the channel SDK's exit flow, on the main activity,
 * and reports the outcome to ActionScript as an "ExitSuccess" event, level "1" for a normal exit
 * and "2" for a custom one.
 */
package com.gs.mobilegame.util;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gs.mobilegame.ServiceExtension;
import com.gs.mobilegame.ServiceExtensionContext;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.FastSdk;

public class ExitFunction implements FREFunction
{

   
   protected Activity mainActivity;
   public void exit(){
	   
	   // getMainActivity() is evaluated here as an argument, so mainActivity is set before either
	   // callback uses the field.
	   FastSdk.getChannelInterface().exit(getMainActivity(), null, new ExitCallback(){  
			   @Override
			   	public void onExitSuccess(String oper){
	    	  Log.i("tag", "ExitSuccess");
	    	  ServiceExtension.extensionContext.dispatchStatusEventAsync("ExitSuccess" ,"1");
	    	  // After a successful exit the task is only moved to the background; the activity is
	    	  // not finished.
	    	  mainActivity.moveTaskToBack(true);

	      }

	   @Override
      	   public void onCustomExit(String oper) {
           Log.i("tag", "CustomExit");
           ServiceExtension.extensionContext.dispatchStatusEventAsync("ExitSuccess" ,"2");
			   }
	    });
	   
	   }
   
   
   @Override
   public FREObject call(FREContext context, FREObject[] args)
   {
	     Log.i("tag", "parpare pay");
	     exit();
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
