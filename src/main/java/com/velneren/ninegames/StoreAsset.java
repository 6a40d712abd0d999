/*
 * Supplies the credentials and item list that BillingNineGames.init reads.
 */
package com.velneren.ninegames;

public interface StoreAsset 
{
	public String getAppId();
	public String getAppName();
	public String getPrivateKey();
	public String getPublicKey();
	public StoreItem[] getStoreItems();
}
