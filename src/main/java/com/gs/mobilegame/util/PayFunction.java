/*
 * Handles the extension's pay call. It reads three string arguments and calls the channel SDK's
 * pay, including the logged-in user id when LoginFunction has stored one. Results arrive through
 * the PayCallback registered in LoginFunction.
 */
package com.gs.mobilegame.util;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.gs.mobilegame.ServiceExtensionContext;
import com.belrevex.open.fastaccess.channel.FastSdk;

public class PayFunction implements FREFunction
{
    protected Activity mainActivity;
    /**
     * The amount must parse as an int. Otherwise Integer.valueOf throws NumberFormatException, which
     * call() does not catch.
     */
    void pay(String Data1,String amount, String callBackInfo){
    	   Log.i("tag", "pay  "+Integer.valueOf(amount));
    	  // Before a login succeeds Uid is "", so the overload without a user id is used.
    	  if(LoginFunction.Uid.equals(""))
    	   {
    		   FastSdk.getChannelInterface().pay( getMainActivity(),Data1,Integer.valueOf(amount),callBackInfo );
    		   Log.i("tag", "pay1  "+Integer.valueOf(amount));
    	   }
          else
          {
        	   FastSdk.getChannelInterface().pay( getMainActivity(),LoginFunction.Uid,Data1,Integer.valueOf(amount),callBackInfo );
        	   Log.i("tag", "pay2  "+Integer.valueOf(amount)); 
          }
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
   
   @Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		  try {
			    Log.i("tag", "parpare pay");
	   			// Expects args in the order product data, amount and callback info; fewer than
	   			// three throws ArrayIndexOutOfBoundsException, which is not caught.
	   			String Data1 = args[0].getAsString();
	   			String amount = args[1].getAsString();
				String callBackInfo = args[2].getAsString();
	    			pay(Data1,amount,callBackInfo); 

	        } catch (IllegalStateException e) {
	    	         e.printStackTrace();
	        } catch (FRETypeMismatchException e) {
	    	        e.printStackTrace();
	        } catch (FREInvalidObjectException e) {
			        e.printStackTrace();
			       } catch (FREWrongThreadException e) {
		              	e.printStackTrace();
			
		          }
	    
	    return null;
	}


}
