// Stand-in for the channel login/pay SDK (sign-in and billing service): told of logins and logouts.
package com.belrevex.open.fastaccess.channel;

public interface LoginCallback {
	void onLoginSuccess(UserLoginResponse response, Object paramObject);

	void onLoginFailed(ReturnValue<?> returnValue, Object paramObject);

	void onLogout(Object paramObject);
}
