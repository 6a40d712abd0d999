// Stand-in for the 9Games payment SDK's Product; the stand-in lists none (see SDKCore).
package com.ninegame.payment.sdk;

public class Product {
	private String id;
	private String name;
	private String price;
	private int type;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public int getType() {
		return type;
	}
}
