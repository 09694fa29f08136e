// Stand-in for the channel login/pay SDK (sign-in and billing service): the product id and channel label, from the settings fastsdk.productId and fastsdk.channel.
package com.belrevex.open.fastaccess.channel;

public class ChannelInfo {
	public int getProductId() {
		return Integer.getInteger("fastsdk.productId", 0);
	}

	public String getChannelLabel() {
		return System.getProperty("fastsdk.channel", "");
	}
}
