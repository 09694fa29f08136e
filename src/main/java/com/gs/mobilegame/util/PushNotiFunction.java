/*
 * Starts or stops the push service from ActionScript with the arguments (Boolean start, String
 * appKey).
 */
package com.gs.mobilegame.util;

import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.baidu.android.pushservice.PushManager;

public class PushNotiFunction implements FREFunction
{
   
   @Override
   public FREObject call(FREContext context, FREObject[] args)
   {
	   Context appContext = context.getActivity().getApplicationContext();
       
	   // Defaults used if reading the arguments fails.
	   Boolean isStart = true;
       String appKey = null;
       try {
			 isStart = args[0].getAsBool();
			 appKey = args[1].getAsString();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
       // Start happens only when both the flag is true and a key was read; every other case stops
       // the service.
       if(isStart&&appKey!=null)
    	   PushManager.startWork(appContext, 0, appKey);
       else 
    	   PushManager.stopWork(appContext);
	   

               
       return null;
   }
   


}
