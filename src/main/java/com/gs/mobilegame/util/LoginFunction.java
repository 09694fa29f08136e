/*
 * Handles the extension's login call. It initialises the channel SDK with three callback sets and
 * starts login only once init reports success. Login, logout and payment results come back as
 * status events to ActionScript. A successful login stores the user id in Uid and role data in
 * userExtData for use by other functions.
 */
package com.gs.mobilegame.util;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.alibaba.fastjson.JSON;
import com.gs.mobilegame.ServiceExtension;
import com.gs.mobilegame.ServiceExtensionContext;
import com.belrevex.open.fastaccess.channel.FastSdk;
import com.belrevex.open.fastaccess.channel.InitCallback;
import com.belrevex.open.fastaccess.channel.LoginCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.ReturnValue;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;

import java.util.HashMap;
import java.util.Map;

public class LoginFunction implements FREFunction
{

    protected Activity mainActivity;
    protected  FREObject platLoginProxy;
	protected static int Max_Length = 3;
    public static Map<String,String> userExtData ;   //保存登录返回的角色信息
	/**
	 * Empty until a login succeeds; PayFunction checks it to choose a pay overload.
	 */
	protected static String Uid = "";
   @Override
   public FREObject call(FREContext context, FREObject[] args)
   {
	      try {
	    	    // SDK setup on the context runs before applicationInit is called in login().
	    	    ServiceExtensionContext.instance.FastSdkInit();
				mainActivity = ServiceExtensionContext.instance.getMainActivity();
	    	 	login();	    	
      			Log.i("Logining","Logining");
	        } catch (IllegalStateException e) {
	    	    e.printStackTrace();
	    	    Log.i("Error","IllegalStateException");
	        } catch (IllegalArgumentException e) {
		       e.printStackTrace();
		       Log.i("Error","IllegalArgumentException");
	        }
		  
		return null;
   }
   
   /**
    * Login is not called directly: applicationInit runs first, and onInitSuccess then calls login,
    * so a failed init only logs and sends no event.
    */
   private void login(){
	 
     InitCallback initCallback = new InitCallback(){
	    	   @Override  
	        public void onInitSuccess(String oper) {
	        Log.i("tag", "onInitSuccess");
	        FastSdk.getChannelInterface().login(getMainActivity(), null);  
	        }
	    	   
	    	   @Override  
	    	   public void onInitFail(String msg) {  
	    		   Log.e("tag", "onInitFailed," + msg);  
	    	   }  
	       };

	       LoginCallback loginCallback = new LoginCallback()  {   
				   @Override  
				       public void onLoginSuccess(UserLoginResponse response, Object paramObject){    
					     Log.d("tag", "登陆成功:"+response.getUid());    
					     try {  
					    	   userExtData = new HashMap<String, String>();  
					    	   userExtData.put("ACTION", "1");  //1是用户登录
		                       userExtData.put("ROLE_ID", response.getChannelUid());  //角色id
		                       userExtData.put("ROLE_NAME", response.getNickName());  //角色名
					           // Appending "" turns the product id into a String for encoding.
					           String productId = FastSdk.getChannelInterface().getChannelInfo().getProductId() + "";  
		                       String accessToken = response.getAccessToken();  
		              
		                       String uid = response.getUid() + "";  
		                       String channel = response.getChannel();  
		                       String channelUid = response.getChannelUid();  
		                       boolean bindPhone = response.isBindPhone();  
		                       boolean bindEmail = response.isBindEmail();  
			                   Uid = uid;
					           //把登录信息编码后交给AS端
					           String loginInfo = StringCode.encode(productId,accessToken,uid,channel,channelUid);
		       		           int bindPhoneValue = 0,bindEmailValue = 0;
		       		           if(bindPhone == true)
		       		        	  bindPhoneValue = 1;
		       		           if(bindEmail == true)
		       		        	  bindEmailValue = 1; 
		       		           // String concatenation runs left to right, so phone bound and email
		       		           // not bound append "10"; with five fields "002ab..." followed by
		       		           // "10".
		       		           loginInfo = loginInfo + bindPhoneValue +bindEmailValue;
		       		           ServiceExtension.extensionContext.dispatchStatusEventAsync("LoginSuccess" ,loginInfo);

					    	} catch (Exception e) {  
					    		Log.e("tag", "验证access出现异常", e);  
					    		}    
					    }    

					   @Override  
					   public void onLoginFailed(ReturnValue<?> returnValue, Object paramObject){    
					      ServiceExtension.extensionContext.dispatchStatusEventAsync("LoginFailed" ,"");
						  Log.d("tag", "登陆失败:"+JSON.toJSONString(returnValue));    
					   }    

					   @Override  
					   public void onLogout(Object paramObject) {  
						   Log.d("tag", "登出");  
						   ServiceExtension.extensionContext.dispatchStatusEventAsync("logoutSuccess", "");  
					 
					   }    
			     };  
	    // Pay results are reported with an empty level; the order id is only logged.
	    PayCallback payCallback = new PayCallback(){    
		   @Override    
		 	public void onSuccess(String cpOrderId) {   
	 		  ServiceExtension.extensionContext.dispatchStatusEventAsync("PaySuccess" ,"");   
		      Log.i("tag", "客户端支付调用成功,"+cpOrderId);    
		    }  
			
		  @Override    
		  public void onFail(String cpOrderId) {   
			  ServiceExtension.extensionContext.dispatchStatusEventAsync("PayFailed" ,"");
			 Log.i("tag", "客户端支付调用失败,"+cpOrderId);  
		  }};  
		  
		FastSdk.getChannelInterface().applicationInit(getMainActivity(), initCallback, loginCallback, payCallback);   
		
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
