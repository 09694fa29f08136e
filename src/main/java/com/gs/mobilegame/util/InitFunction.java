/*
 * Logs an "init" tag for the extension's init call and returns nothing; no SDK setup happens here.
 */
package com.gs.mobilegame.util;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class InitFunction implements FREFunction
{

   @Override
   public FREObject call(FREContext context, FREObject[] args)
   {
      Log.d("init","init"); 
      return null;
   }

	
   
   
}
