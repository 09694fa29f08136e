// Stand-in for the channel login/pay SDK (sign-in and billing service): told how a payment went, by the order info it was given.
package com.belrevex.open.fastaccess.channel;

public interface PayCallback {
	void onSuccess(String cpOrderId);

	void onFail(String cpOrderId);
}
